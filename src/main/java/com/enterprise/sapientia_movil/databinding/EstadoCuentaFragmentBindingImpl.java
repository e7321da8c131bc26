/*
 * Concrete binding that keeps the amount view and its label in step with the viewmodel's current
 * statement. Changes arrive by two paths: setViewmodel marks flag 0x2, and a LiveData emission
 * marks flag 0x1 through onFieldChange. executeBindings takes and clears the flags under the
 * object lock, reads the LiveData once, re-registers it as local field 0 and pushes the statement
 * and its amount into the BindingUtilKt adapters. mDirtyFlags is read and written under the lock
 * in every method that touches it.
 */
package com.enterprise.sapientia_movil.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.enterprise.sapientia_movil.BR;
import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.extras.BindingUtilKt;
import com.enterprise.sapientia_movil.fragments.estadocuentas.EstadoCuentaViewModel;
import com.enterprise.sapientia_movil.models.EstadoCuenta;

/**
 * Binds the statement's amount and its label from viewmodel.estadoCuenta. The LiveData is local
 * field 0: each new statement sets flag 0x1 and rebinds both views.
 */
public class EstadoCuentaFragmentBindingImpl extends EstadoCuentaFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 are the bound label and amount; the id-only views take slots 3 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBarEstadoCuentas, 3);
        sViewsWithIds.put(R.id.debitosList, 4);
        sViewsWithIds.put(R.id.emtpy_estado_cuenta_view, 5);
        sViewsWithIds.put(R.id.empty_estado_cuenta_textView, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public EstadoCuentaFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6, and the root is slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EstadoCuentaFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the LiveData that executeBindings registers as id 0.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[4]
            , (TextView) bindings[6]
            , (LottieAnimationView) bindings[5]
            , (ProgressBar) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a bind. Flag 0x4 alone passes the 0x7 test in executeBindings, so the views
        // are filled even before any viewmodel is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Flag 0x4 forces a full pass by itself and
                // replaces the all-ones initial value.
                mDirtyFlags = 0x4L;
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
        // Lets generic code set the variable by BR id. Any other id is reported as not set instead
        // of throwing.
        if (BR.viewmodel == variableId) {
            setViewmodel((EstadoCuentaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable EstadoCuentaViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        // Example: setViewmodel(vm) on clean flags leaves 0x2. The next pass sees 0x2 & 0x7 = 0x2,
        // reads vm.getEstadoCuenta() and moves the LiveData registration to it.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelEstadoCuenta((LiveData<EstadoCuenta>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelEstadoCuenta(LiveData<EstadoCuenta> ViewmodelEstadoCuenta, int fieldId) {
        // LiveData changes are reported with field id BR._all. Any other id is ignored and returns
        // false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that lands during the pass sets
            // fresh flags and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<EstadoCuenta> viewmodelEstadoCuenta = null;
        EstadoCuenta viewmodelEstadoCuentaGetValue = null;
        String viewmodelEstadoCuentaMonto = null;
        EstadoCuentaViewModel viewmodel = mViewmodel;

        // 0x7 covers all three flags, so any change leads to the same full read; there is no
        // narrower path.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.estadoCuenta
                    viewmodelEstadoCuenta = viewmodel.getEstadoCuenta();
                }
                // Observes the LiveData while the lifecycle owner is started.
                updateLiveDataRegistration(0, viewmodelEstadoCuenta);

                // A null viewmodel or LiveData leaves the statement null, and so does a LiveData
                // that has no value yet.
                if (viewmodelEstadoCuenta != null) {
                    // read viewmodel.estadoCuenta.getValue()
                    viewmodelEstadoCuentaGetValue = viewmodelEstadoCuenta.getValue();
                }
                // Monto stays null when there is no statement, so the amount view is formatted
                // from null.
                if (viewmodelEstadoCuentaGetValue != null) {
                    // read viewmodel.estadoCuenta.getValue().monto
                    viewmodelEstadoCuentaMonto = viewmodelEstadoCuentaGetValue.getMonto();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both views receive the same statement, so the label and the amount are treated
            // alike. The amount's text is set after that call.
            BindingUtilKt.hideDatosEstadoCUenta(this.mboundView1, viewmodelEstadoCuentaGetValue);
            BindingUtilKt.hideDatosEstadoCUenta(this.mboundView2, viewmodelEstadoCuentaGetValue);
            BindingUtilKt.setNumericFormatGerman(this.mboundView2, viewmodelEstadoCuentaMonto);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.estadoCuenta
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
