/*
 * Concrete binding that copies one Examen into eight TextViews of the inscription dialog each time
 * the exam is replaced. setExamen stores the exam, marks flag 0x1 and requests a rebind, while
 * invalidateAll marks 0x2. executeBindings takes and clears the flags under the lock, reads all
 * eight exam properties at once and writes them through TextViewBindingAdapter or the
 * BindingUtilKt adapters. Nothing is observed, so an edit made inside the same Examen after
 * binding appears only after setExamen or invalidateAll runs again.
 */
package com.enterprise.sapientia_movil.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.enterprise.sapientia_movil.BR;
import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.extras.BindingUtilKt;
import com.enterprise.sapientia_movil.models.Examen;

import java.util.List;

/**
 * Writes the exam into the dialog with the same adapters as its list card (slots 1 to 8).
 */
public class InscripcionDialogBindingImpl extends InscripcionDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four ids without bound expressions take slots 9 to 12. They come after the root at 0
        // and the eight bound TextViews.
        sViewsWithIds.put(R.id.si_inscribirse_button, 9);
        sViewsWithIds.put(R.id.alerta_textview, 10);
        sViewsWithIds.put(R.id.no_inscribirse_button, 11);
        sViewsWithIds.put(R.id.inscribirse_button_final, 12);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;

    public InscripcionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private InscripcionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (Button) bindings[12]
            , (Button) bindings[11]
            , (Button) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Schedules the first pass; if no exam has been set by then, every field binds as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 only forces a pass. It carries no data, and no other method sets it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.examen returns false and leaves the binding unchanged.
        if (BR.examen == variableId) {
            setExamen((Examen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExamen(@Nullable Examen Examen) {
        this.mExamen = Examen;
        synchronized(this) {
            // Example: after setExamen(e) on clean flags, the flags are 0x1. Since 0x1 & 0x3 is
            // nonzero, all eight views are rewritten from e.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.examen);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no field change can arrive. Returning false never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed together, so a setExamen during the pass schedules
            // another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Examen examen = mExamen;
        String examenAsignatura = null;
        String examenCarrera = null;
        String examenCodigoAsignatura = null;
        String examenSeccion = null;
        String examenFechaExamen = null;
        String examenOportunidad = null;
        String examenHorario = null;
        List<String> examenRequisitos = null;

        // 0x3 covers both flags, so either a new exam or an invalidation rewrites every view.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null exam leaves all eight locals null, and those nulls are what the adapters
                // receive.
                if (examen != null) {
                    // read examen.asignatura
                    examenAsignatura = examen.getAsignatura();
                    // read examen.carrera
                    examenCarrera = examen.getCarrera();
                    // read examen.codigoAsignatura
                    examenCodigoAsignatura = examen.getCodigoAsignatura();
                    // read examen.seccion
                    examenSeccion = examen.getSeccion();
                    // read examen.fechaExamen
                    examenFechaExamen = examen.getFechaExamen();
                    // read examen.oportunidad
                    examenOportunidad = examen.getOportunidad();
                    // read examen.horario
                    examenHorario = examen.getHorario();
                    // read examen.requisitos
                    examenRequisitos = examen.getRequisitos();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, examenAsignatura);
            TextViewBindingAdapter.setText(this.mboundView2, examenCarrera);
            TextViewBindingAdapter.setText(this.mboundView3, examenCodigoAsignatura);
            BindingUtilKt.trimSpaces(this.mboundView4, examenSeccion);
            BindingUtilKt.pyDateFormat(this.mboundView5, examenFechaExamen);
            TextViewBindingAdapter.setText(this.mboundView6, examenOportunidad);
            TextViewBindingAdapter.setText(this.mboundView7, examenHorario);
            // Requisitos is a List, so it goes through an adapter that takes the list;
            // TextViewBindingAdapter.setText takes a CharSequence.
            BindingUtilKt.mostrarRequisitos(this.mboundView8, examenRequisitos);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): examen
        flag 1 (0x2L): null
    flag mapping end*/
}
