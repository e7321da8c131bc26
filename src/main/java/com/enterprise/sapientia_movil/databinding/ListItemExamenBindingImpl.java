/*
 * Fills an exam row from an Examen and sends the enroll button's click to an InscripcionInterface.
 * Each setter stores its variable, sets its own dirty bit (0x1 for the interface, 0x2 for the
 * exam) and requests a rebind. executeBindings copies and clears the bits, reads nine Examen
 * properties when bit 0x2 or 0x4 is set, and writes them through TextViewBindingAdapter and the
 * BindingUtilKt helpers. The click listener is attached only when bit 0x4 is set. At click time
 * _internalCallbackOnClick reads the current fields, so later setter calls need no new listener.
 * The class itself implements the OnClickListener.Listener that mCallback1 is built from.
 */
package com.enterprise.sapientia_movil.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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
import com.enterprise.sapientia_movil.fragments.inscripcionexamen.InscripcionInterface;
import com.enterprise.sapientia_movil.generated.callback.OnClickListener;
import com.enterprise.sapientia_movil.models.Examen;

import java.util.List;

public class ListItemExamenBindingImpl extends ListItemExamenBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two containers that have no bound expression get id slots (11 and 12); the root
        // takes slot 0 and the bound views take slots 1 to 10.
        sViewsWithIds.put(R.id.contenedor_1, 11);
        sViewsWithIds.put(R.id.contenedor_2, 12);
    }
    @NonNull
    private final CardView mboundView0;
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
    /**
     * Created once in the constructor from this binding and source id 1, then installed on the
     * enroll button.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public ListItemExamenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are the root at index 0, the bound views at 1 to 10 and the two containers
        // at 11 and 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ListItemExamenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, inscribirseButton is slot 10 and requisitos is slot 9. Slots 3 to 8 become
        // the private mboundView fields because they have no public field.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (Button) bindings[10]
            , (TextView) bindings[9]
            );
        this.asignatura.setTag(null);
        this.carrera.setTag(null);
        this.inscribirseButton.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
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
        this.requisitos.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets flag 0x4, so the first executeBindings writes the empty exam fields and installs
        // mCallback1 on the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The interface id is checked before the exam id, and any other id returns false. A value
        // of the wrong type throws ClassCastException at the cast.
        if (BR.inscripcionInterface == variableId) {
            setInscripcionInterface((InscripcionInterface) variable);
        }
        else if (BR.examen == variableId) {
            setExamen((Examen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInscripcionInterface(@Nullable InscripcionInterface InscripcionInterface) {
        this.mInscripcionInterface = InscripcionInterface;
        synchronized(this) {
            // Bit 0x1 is in neither the 0x6 mask nor the 0x4 mask in executeBindings, so the pass
            // it triggers changes no view. The new interface takes effect because the click
            // handler reads the field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inscripcionInterface);
        super.requestRebind();
    }
    public void setExamen(@Nullable Examen Examen) {
        this.mExamen = Examen;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6, so the next pass reads every Examen property again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.examen);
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock keeps any bits set during this pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        // A local copy keeps a single Examen for every read in this pass.
        Examen examen = mExamen;
        Boolean examenHabilitado = null;
        String examenFechaExamen = null;
        List<String> examenRequisitos = null;
        String examenCarrera = null;
        String examenAsignatura = null;
        String examenCodigoAsignatura = null;
        String examenOportunidad = null;
        String examenHorario = null;
        String examenSeccion = null;
        boolean examenSafeUnboxHabilitado = false;

        // Mask 0x6 means either the exam changed (0x2) or everything was invalidated (0x4). For
        // example, after only setInscripcionInterface the flags are 0x1, and 0x1 & 0x6 = 0, so
        // nothing is read or written. safeUnbox turns a null habilitado, or a missing exam, into
        // false.
        if ((dirtyFlags & 0x6L) != 0) {
                if (examen != null) {
                    // read examen.habilitado
                    examenHabilitado = examen.getHabilitado();
                    // read examen.fechaExamen
                    examenFechaExamen = examen.getFechaExamen();
                    // read examen.requisitos
                    examenRequisitos = examen.getRequisitos();
                    // read examen.carrera
                    examenCarrera = examen.getCarrera();
                    // read examen.asignatura
                    examenAsignatura = examen.getAsignatura();
                    // read examen.codigoAsignatura
                    examenCodigoAsignatura = examen.getCodigoAsignatura();
                    // read examen.oportunidad
                    examenOportunidad = examen.getOportunidad();
                    // read examen.horario
                    examenHorario = examen.getHorario();
                    // read examen.seccion
                    examenSeccion = examen.getSeccion();
                }

                // read safeUnbox(examen.habilitado)
                examenSafeUnboxHabilitado = ViewDataBinding.safeUnbox(examenHabilitado);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.asignatura, examenAsignatura);
            TextViewBindingAdapter.setText(this.carrera, examenCarrera);
            // showInscribirse and setExamenHabilitado receive the same unboxed flag, so a missing
            // habilitado value counts as false for both.
            BindingUtilKt.showInscribirse(this.inscribirseButton, examenSafeUnboxHabilitado);
            TextViewBindingAdapter.setText(this.mboundView3, examenCodigoAsignatura);
            BindingUtilKt.trimSpaces(this.mboundView4, examenSeccion);
            BindingUtilKt.setExamenHabilitado(this.mboundView5, examenSafeUnboxHabilitado);
            BindingUtilKt.pyDateFormat(this.mboundView6, examenFechaExamen);
            TextViewBindingAdapter.setText(this.mboundView7, examenOportunidad);
            TextViewBindingAdapter.setText(this.mboundView8, examenHorario);
            // The requisitos list is passed as it is, and it is null when there is no exam.
            BindingUtilKt.mostrarRequisitos(this.requisitos, examenRequisitos);
        }
        // Only a full invalidate installs the listener. mCallback1 never changes, so variable
        // changes do not need to install it again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.inscribirseButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        InscripcionInterface inscripcionInterface = mInscripcionInterface;
        // Both fields are read at click time rather than captured when binding, so the latest
        // values set are used. examen may be null and is passed on as it is.
        Examen examen = mExamen;
        // inscripcionInterface != null
        boolean inscripcionInterfaceJavaLangObjectNull = false;

        inscripcionInterfaceJavaLangObjectNull = (inscripcionInterface) != (null);
        // When no interface has been set, the click does nothing.
        if (inscripcionInterfaceJavaLangObjectNull) {
            inscripcionInterface.onInscribirseClicked(examen);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inscripcionInterface
        flag 1 (0x2L): examen
        flag 2 (0x4L): null
    flag mapping end*/
}
