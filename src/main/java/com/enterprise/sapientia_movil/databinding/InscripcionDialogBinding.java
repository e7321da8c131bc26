/*
 * Abstract typed access to the four id-bearing views of the inscripcion_dialog layout, three
 * buttons and an alert text, plus the bindable examen variable. Instances come from the static
 * inflate and bind methods. Their overloads without a component fill in DataBindingUtil's default
 * one before forwarding. InscripcionDialogBindingImpl supplies the views to the constructor and
 * implements setExamen, which stores into mExamen and schedules a rebind.
 */
package com.enterprise.sapientia_movil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.models.Examen;

/**
 * Typed views of the inscription dialog. The exam is shown as on its card; the buttons get their
 * listeners from InscripcionDialog.
 */
public abstract class InscripcionDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertaTextview;

  @NonNull
  public final Button inscribirseButtonFinal;

  @NonNull
  public final Button noInscribirseButton;

  @NonNull
  public final Button siInscribirseButton;

  /**
   * Written only by setExamen in the subclass. Null is allowed and makes the next pass bind null
   * to every exam field.
   */
  @Bindable
  protected Examen mExamen;

  /**
   * The subclass passes 0 for _localFieldCount. The exam is a plain object, not an observable one,
   * so nothing is watched for changes.
   */
  protected InscripcionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView alertaTextview, @NonNull Button inscribirseButtonFinal,
      @NonNull Button noInscribirseButton, @NonNull Button siInscribirseButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertaTextview = alertaTextview;
    this.inscribirseButtonFinal = inscribirseButtonFinal;
    this.noInscribirseButton = noInscribirseButton;
    this.siInscribirseButton = siInscribirseButton;
  }

  public abstract void setExamen(@Nullable Examen examen);

  @Nullable
  public Examen getExamen() {
    return mExamen;
  }

  public static InscripcionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InscripcionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates inscripcion_dialog, adds it to parent only when attachToParent is true, and returns
    // the binding for its root.
    return ViewDataBinding.<InscripcionDialogBinding>inflateInternal(inflater, R.layout.inscripcion_dialog, parent, attachToParent, component);
  }

  public static InscripcionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InscripcionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InscripcionDialogBinding>inflateInternal(inflater, R.layout.inscripcion_dialog, null, false, component);
  }

  public static InscripcionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InscripcionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from inscripcion_dialog; the cast expects that layout.
    return (InscripcionDialogBinding)bind(component, view, R.layout.inscripcion_dialog);
  }
}
