// Stand-in for MPAndroidChart (com.github.mikephil.charting, v2 API), written from this app's calls only.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private int labelCount = 6;
    private float spaceTop = 10f;
    private Float axisMinValue;
    private Float axisMaxValue;
    private final List<LimitLine> limitLines = new ArrayList<>();

    /**
     * Force is ignored and count unclamped; MPAndroidChart keeps force and limits count to 2–25.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    /** Room above the highest bar, in percent of it, when no maximum is set. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    /** Null when the maximum follows the data. */
    public Float getAxisMaxValue() {
        return axisMaxValue;
    }

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
