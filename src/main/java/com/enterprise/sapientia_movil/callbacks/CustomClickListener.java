/*
 * Callback that receives the clicked View together with its position.
 */
package com.enterprise.sapientia_movil.callbacks;

import android.view.View;

public interface CustomClickListener {
    public void onItemClickListener(View view, int pos);
}
