/*
 * Fills one row of an account statement list from a Debito. setDebito stores the object, sets
 * dirty flag 0x1 and requests a rebind. executeBindings later copies and clears the flags under
 * the lock, reads six string properties once and writes them to the views. The description goes in
 * as plain text, the four amounts go through setNumericFormatGerman, and the due date goes through
 * pyDateFormat. When there is no Debito, all six strings stay null and those nulls are still
 * passed to the setters. The slot indices that mapBindings fills tie each view to its constructor
 * parameter.
 */
package com.enterprise.sapientia_movil.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.enterprise.sapientia_movil.BR;
import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.extras.BindingUtilKt;
import com.enterprise.sapientia_movil.models.Debito;

public class ListItemDebitoEstadoCuentaBindingImpl extends ListItemDebitoEstadoCuentaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the views that have no bound expression appear here, in slots 7 to 12. The six
        // bound text views fill slots 1 to 6 and the root fills slot 0, none of them listed in
        // this table.
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.ll1, 8);
        sViewsWithIds.put(R.id.ll2, 9);
        sViewsWithIds.put(R.id.ll3, 10);
        sViewsWithIds.put(R.id.ll4, 11);
        sViewsWithIds.put(R.id.ll5, 12);
    }
    @NonNull
    private final CardView mboundView0;

    public ListItemDebitoEstadoCuentaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are the root at index 0, the bound text views at 1 to 6 and the id-only
        // views at 7 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ListItemDebitoEstadoCuentaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order; for example, descuento comes from slot
        // 5, saldo from slot 3 and total from slot 6.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        // Clears the tag on each bound view and on the root before setRootTag records this binding
        // on the root.
        this.descripcion.setTag(null);
        this.descuento.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.recargo.setTag(null);
        this.saldo.setTag(null);
        this.total.setTag(null);
        this.vencimiento.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first pass writes the views while mDebito is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.debito is accepted and other ids return false. A non-null value of the wrong
        // type throws ClassCastException.
        if (BR.debito == variableId) {
            setDebito((Debito) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDebito(@Nullable Debito Debito) {
        this.mDebito = Debito;
        synchronized(this) {
            // Flag 0 marks debito as changed. It is ORed into the word so flags that are already
            // pending stay set.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this bindable property about the change; requestRebind then schedules
        // executeBindings rather than running it immediately.
        notifyPropertyChanged(BR.debito);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and zeroing them under the lock means a setter that runs during
            // this pass raises flags for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String debitoDescripcion = null;
        String debitoVencimiento = null;
        String debitoDescuento = null;
        String debitoRecargo = null;
        String debitoTotal = null;
        String debitoSaldo = null;
        // A local copy keeps one Debito for every read, even if setDebito replaces the field
        // during the pass.
        Debito debito = mDebito;

        // Mask 0x3 covers both the debito flag and the invalidate flag. For example, right after
        // construction the flags are 0x2, and 0x2 & 0x3 = 2, so the views are written even though
        // no Debito has been set.
        if ((dirtyFlags & 0x3L) != 0) {
                if (debito != null) {
                    // read debito.descripcion
                    debitoDescripcion = debito.getDescripcion();
                    // read debito.vencimiento
                    debitoVencimiento = debito.getVencimiento();
                    // read debito.descuento
                    debitoDescuento = debito.getDescuento();
                    // read debito.recargo
                    debitoRecargo = debito.getRecargo();
                    // read debito.total
                    debitoTotal = debito.getTotal();
                    // read debito.saldo
                    debitoSaldo = debito.getSaldo();
                }
        }
        // Uses the same mask as the read block, so the reads and the view writes always happen in
        // the same pass.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.descripcion, debitoDescripcion);
            // The amounts reach this helper as Strings straight from the Debito getters, or as
            // null.
            BindingUtilKt.setNumericFormatGerman(this.descuento, debitoDescuento);
            BindingUtilKt.setNumericFormatGerman(this.recargo, debitoRecargo);
            BindingUtilKt.setNumericFormatGerman(this.saldo, debitoSaldo);
            BindingUtilKt.setNumericFormatGerman(this.total, debitoTotal);
            BindingUtilKt.pyDateFormat(this.vencimiento, debitoVencimiento);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): debito
        flag 1 (0x2L): null
    flag mapping end*/
}
