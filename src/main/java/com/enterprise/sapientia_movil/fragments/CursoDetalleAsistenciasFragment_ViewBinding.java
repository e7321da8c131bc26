/*
 * Binds the three view fields of CursoDetalleAsistenciasFragment for ButterKnife.bind. The
 * constructor looks each view up by id in the inflated layout and casts it to the field's type.
 * unbind clears those fields and the target so the views can be released.
 */
package com.enterprise.sapientia_movil.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.enterprise.sapientia_movil.R;
import com.google.android.material.tabs.TabLayout;

public class CursoDetalleAsistenciasFragment_ViewBinding implements Unbinder {

    private CursoDetalleAsistenciasFragment target;

    public CursoDetalleAsistenciasFragment_ViewBinding(CursoDetalleAsistenciasFragment target,
            View source) {
        this.target = target;

        // Each lookup is required, so a layout lacking one of these ids fails at bind time instead
        // of leaving a null field.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.bar = Utils.findRequiredViewAsType(source, R.id.progress_bar_detalle_horario, "field 'bar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        CursoDetalleAsistenciasFragment target = this.target;
        // A second unbind throws because the first one already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPager = null;
        target.mTabLayout = null;
        target.bar = null;
    }
}
