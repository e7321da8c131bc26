// Stand-in for MPAndroidChart (com.github.mikephil.charting, v2 API), written from this app's calls only.
package com.github.mikephil.charting.components;

/** The line and grid settings both axes take; the stand-in keeps them and draws no grid. */
public abstract class AxisBase {
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected float gridLineWidth = 1f;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    /**
     * Kept as given; MPAndroidChart converts it from dp.
     */
    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }
}
