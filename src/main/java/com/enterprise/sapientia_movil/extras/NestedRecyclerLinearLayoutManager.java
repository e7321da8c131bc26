package com.enterprise.sapientia_movil.extras;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for a list inside a row of another list: it does not scroll by
 * itself, so the inner list shows all its rows and the outer list scrolls.
 */
public class NestedRecyclerLinearLayoutManager extends LinearLayoutManager {

    /**
     * Uses LinearLayoutManager's default vertical orientation. This constructor takes none.
     */
    public NestedRecyclerLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical drags and flings go to the outer scrolling view instead of this list.
        return false;
    }
}
