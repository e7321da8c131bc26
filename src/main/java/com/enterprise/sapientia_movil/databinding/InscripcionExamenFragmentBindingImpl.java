/*
 * Concrete binding for the exam enrollment fragment layout. A static table maps six view ids to
 * slots 1 to 6 of a seven slot array that mapBindings fills from the root view; slot 0 holds the
 * root ConstraintLayout. The private constructor casts those slots into the parent's view fields.
 * A long dirty flag word, read and written under a lock on this, tracks pending work:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it. No expression in
 * this layout reads the view model, so setting it only stores the reference.
 */
package com.enterprise.sapientia_movil.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.enterprise.sapientia_movil.BR;
import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.fragments.inscripcionexamen.InscripcionExamenViewModel;

public class InscripcionExamenFragmentBindingImpl extends InscripcionExamenFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indices into the array that mapBindings returns, and the constructor
        // depends on exactly these indices; for example, spinnerPeriodoLectivo is read from index
        // 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView2, 1);
        sViewsWithIds.put(R.id.spinnerPeriodoLectivo, 2);
        sViewsWithIds.put(R.id.listado_examenes, 3);
        sViewsWithIds.put(R.id.progressBarInscripcionExamen, 4);
        sViewsWithIds.put(R.id.emtpy_view, 5);
        sViewsWithIds.put(R.id.empty_textView, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public InscripcionExamenFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 covers the root at index 0 plus the six id-mapped views at indices 1 to
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InscripcionExamenFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (LottieAnimationView) bindings[5]
            , (RecyclerView) bindings[3]
            , (ProgressBar) bindings[4]
            , (Spinner) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Resets the root layout's tag to null before setRootTag records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind request leads to one executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, the general invalidate flag rather than a variable flag; any
                // nonzero value makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers use, so a flag set on another thread
            // is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel is accepted, and any other id returns false. A non-null value of
        // another type throws ClassCastException at the cast.
        if (BR.viewmodel == variableId) {
            setViewmodel((InscripcionExamenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable InscripcionExamenViewModel Viewmodel) {
        // Sets no dirty flag and requests no rebind, since no view in this layout depends on the
        // view model.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, running the bindings only consumes the pending flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
