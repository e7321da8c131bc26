// Stand-in for MPAndroidChart (com.github.mikephil.charting, v2 API), written from this app's calls only.
package com.github.mikephil.charting.animation;

/** Only the easing names the app passes to animateY. */
public class Easing {
    public enum EasingOption {
        EaseOutBack
    }
}
