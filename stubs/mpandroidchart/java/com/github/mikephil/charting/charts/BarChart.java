// Stand-in for MPAndroidChart (com.github.mikephil.charting, v2 API), written from this app's calls only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A plain bar chart: one slot per x index, a bar per entry drawn with Canvas rects, the x labels
 * under the bars, limit lines of the left axis, and the data set labels below. A tap selects the
 * bar of the tapped slot and is reported to the listener. No animation, zoom or shadows.
 */
public class BarChart extends View {

    private BarData data;
    private String description = "";
    private String noDataText = "No chart data available.";
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private int maxVisibleValueCount = 100;
    private boolean pinchZoom;
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    private Highlight[] highlighted;
    private OnChartValueSelectedListener listener;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Bars grow to the right, one slot per row, instead of upwards. */
    protected boolean isHorizontal() {
        return false;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * Stored but never drawn. MPAndroidChart draws the description text in a corner of the chart.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /**
     * Never read. Values are always drawn above the bar, whereas MPAndroidChart draws them inside
     * the top of the bar when this is false.
     */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /**
     * Never read, so every value label is drawn. MPAndroidChart hides the value labels once more
     * entries than this count are visible.
     */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /**
     * Never read, so no grid background is filled. MPAndroidChart fills the grid area with a
     * background color when this is enabled.
     */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        // Returned but never drawn: this stub draws no axis lines, axis labels or grid lines,
        // unlike MPAndroidChart.
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Draws the bars at once; there is no animation. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        // The easing is ignored here as well. MPAndroidChart uses it to shape the bar growth over
        // the duration.
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        highlighted = highs;
        invalidate();
    }

    // ---- layout of the drawing ----

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Number of slots: the x labels, or more if an entry's x index lies past them. */
    private int slotCount() {
        int count = data.getXVals().size();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                count = Math.max(count, set.getEntryForIndex(i).getXIndex() + 1);
            }
        }
        return count;
    }

    private float maxValue() {
        if (axisLeft.getAxisMaxValue() != null) {
            return axisLeft.getAxisMaxValue();
        }
        float max = 0f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getVal());
            }
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            max = Math.max(max, line.getLimit());
        }
        max = max * (1f + axisLeft.getSpaceTop() / 100f);
        return max > 0f ? max : 1f;
    }

    /** The area the bars use: left, top, right, bottom. */
    private float[] content() {
        float legendBand = dp(legend.getTextSize()) * 2f;
        float labelBand = isHorizontal() ? 0f : dp(data.getValueTextSize()) * 2f;
        float left = isHorizontal() ? dp(4) : 0f;
        return new float[]{left, dp(4), getWidth(), getHeight() - labelBand - legendBand};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(12));
        if (data == null || slotCount() == 0) {
            canvas.drawText(noDataText, dp(8), getHeight() / 2f, textPaint);
            return;
        }
        float[] c = content();
        int slots = slotCount();
        float max = maxValue();
        float slot = (isHorizontal() ? c[3] - c[1] : c[2] - c[0]) / slots;
        textPaint.setTextSize(dp(data.getValueTextSize()));

        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            float inset = slot * set.getBarSpacePercent() / 200f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float start = e.getXIndex() * slot + inset;
                float end = (e.getXIndex() + 1) * slot - inset;
                barPaint.setColor(set.getColor(i));
                String value = String.valueOf(e.getVal());
                if (isHorizontal()) {
                    float length = (c[2] - c[0]) * Math.min(e.getVal(), max) / max;
                    canvas.drawRect(c[0], c[1] + start, c[0] + length, c[1] + end, barPaint);
                    canvas.drawText(value, c[0] + length + dp(2), c[1] + (start + end) / 2f, textPaint);
                } else {
                    float top = c[3] - (c[3] - c[1]) * Math.min(e.getVal(), max) / max;
                    canvas.drawRect(c[0] + start, top, c[0] + end, c[3], barPaint);
                    canvas.drawText(value, c[0] + start, top - dp(2), textPaint);
                }
            }
        }

        // x labels: under each slot, or at the start of each row when horizontal
        textPaint.setColor(Color.BLACK);
        for (int i = 0; i < data.getXVals().size(); i++) {
            String label = data.getXVals().get(i);
            if (isHorizontal()) {
                canvas.drawText(label, c[0], c[1] + i * slot + slot / 2f + dp(4), textPaint);
            } else {
                canvas.drawText(label, c[0] + i * slot, c[3] + dp(data.getValueTextSize()) * 1.5f, textPaint);
            }
        }

        for (LimitLine line : axisLeft.getLimitLines()) {
            linePaint.setColor(Color.RED);
            linePaint.setStrokeWidth(dp(line.getLineWidth()));
            textPaint.setTextSize(dp(line.getTextSize()));
            if (isHorizontal()) {
                float x = c[0] + (c[2] - c[0]) * line.getLimit() / max;
                canvas.drawLine(x, c[1], x, c[3], linePaint);
                canvas.drawText(line.getLabel(), x + dp(2), c[1] + dp(line.getTextSize()), textPaint);
            } else {
                float y = c[3] - (c[3] - c[1]) * line.getLimit() / max;
                canvas.drawLine(c[0], y, c[2], y, linePaint);
                canvas.drawText(line.getLabel(), c[2] - textPaint.measureText(line.getLabel()), y - dp(2), textPaint);
            }
        }

        // legend: each data set's label under the chart
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(legend.getTextSize()));
        float y = getHeight() - dp(legend.getTextSize()) * 0.5f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            String label = data.getDataSetByIndex(s).getLabel();
            if (label != null) {
                canvas.drawText(label, dp(4), y, textPaint);
                y -= dp(legend.getTextSize()) * 1.2f;
            }
        }
    }

    // ---- selection ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            selectAt(event.getX(), event.getY());
        }
        return true;
    }

    /** Reports the bar in the slot under the point, or that nothing was selected. */
    private void selectAt(float x, float y) {
        int slots = slotCount();
        if (slots == 0) {
            return;
        }
        float[] c = content();
        float position = isHorizontal() ? y - c[1] : x - c[0];
        float length = isHorizontal() ? c[3] - c[1] : c[2] - c[0];
        int xIndex = (int) Math.floor(position / (length / slots));
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.getXIndex() == xIndex) {
                    Highlight h = new Highlight(xIndex, s);
                    highlighted = new Highlight[]{h};
                    if (listener != null) {
                        listener.onValueSelected(e, s, h);
                    }
                    return;
                }
            }
        }
        highlighted = null;
        if (listener != null) {
            listener.onNothingSelected();
        }
    }
}
