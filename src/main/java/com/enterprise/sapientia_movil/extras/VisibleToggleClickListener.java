package com.enterprise.sapientia_movil.extras;

import android.view.View;

/**
 * Click listener that flips a visibility flag on every click; the flag starts false, so the first
 * click asks to show.
 */
public abstract class VisibleToggleClickListener implements View.OnClickListener {

    private boolean mIsVisible = false;

    @Override
    public void onClick(View v) {
        // The flag flips before the callback, so changeVisibility gets the new state: true on odd
        // clicks, false on even ones.
        mIsVisible = !mIsVisible;
        changeVisibility(mIsVisible);
    }

    protected abstract void changeVisibility(boolean isVisible);
}
