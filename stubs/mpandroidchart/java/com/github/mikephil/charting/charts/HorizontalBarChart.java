// Stand-in for MPAndroidChart (com.github.mikephil.charting, v2 API), written from this app's calls only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/** The bar chart with its bars lying down: one row per x index, values growing to the right. */
public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
