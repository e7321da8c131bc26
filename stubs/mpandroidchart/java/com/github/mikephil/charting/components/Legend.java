// Stand-in for MPAndroidChart (com.github.mikephil.charting, v2 API), written from this app's calls only.
package com.github.mikephil.charting.components;

/** Legend settings; the stand-in keeps them and draws the data set label under the bars. */
public class Legend {
    public enum LegendPosition {
        BELOW_CHART_LEFT
    }

    public enum LegendForm {
        SQUARE
    }

    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float textSize = 10f;
    private float xEntrySpace = 6f;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    /**
     * Kept as given, unlike MPAndroidChart, which clamps to 6–24 and converts dp.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }
}
