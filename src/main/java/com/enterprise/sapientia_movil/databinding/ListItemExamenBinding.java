/*
 * Gives typed access to the views of list_item_examen and holds two bindable variables: an Examen
 * that supplies the row's data and an InscripcionInterface that receives enrollment clicks. The
 * static inflate and bind methods resolve the layout through ViewDataBinding, which builds the
 * concrete subclass. That subclass implements both setters and connects the enroll button's click
 * to the interface.
 */
package com.enterprise.sapientia_movil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.fragments.inscripcionexamen.InscripcionInterface;
import com.enterprise.sapientia_movil.models.Examen;

public abstract class ListItemExamenBinding extends ViewDataBinding {
  @NonNull
  public final TextView asignatura;

  @NonNull
  public final TextView carrera;

  @NonNull
  public final LinearLayout contenedor1;

  @NonNull
  public final LinearLayout contenedor2;

  @NonNull
  public final Button inscribirseButton;

  @NonNull
  public final TextView requisitos;

  /**
   * Null until setExamen is called; the subclass then shows null text and treats habilitado as
   * false.
   */
  @Bindable
  protected Examen mExamen;

  /**
   * Receives clicks from inscribirseButton; while it is null, the subclass ignores those clicks.
   */
  @Bindable
  protected InscripcionInterface mInscripcionInterface;

  /**
   * The parameter order must match the subclass's super call, which passes inscribirseButton from
   * slot 10 and requisitos from slot 9.
   */
  protected ListItemExamenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView asignatura, @NonNull TextView carrera, @NonNull LinearLayout contenedor1,
      @NonNull LinearLayout contenedor2, @NonNull Button inscribirseButton,
      @NonNull TextView requisitos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asignatura = asignatura;
    this.carrera = carrera;
    this.contenedor1 = contenedor1;
    this.contenedor2 = contenedor2;
    this.inscribirseButton = inscribirseButton;
    this.requisitos = requisitos;
  }

  /**
   * The subclass stores the exam, sets its dirty bit and requests a rebind so every row field is
   * written again.
   */
  public abstract void setExamen(@Nullable Examen examen);

  @Nullable
  public Examen getExamen() {
    return mExamen;
  }

  /**
   * This can be set before or after setExamen, because the click handler reads both fields only
   * when the click happens.
   */
  public abstract void setInscripcionInterface(
      @Nullable InscripcionInterface inscripcionInterface);

  @Nullable
  public InscripcionInterface getInscripcionInterface() {
    return mInscripcionInterface;
  }

  public static ListItemExamenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemExamenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.list_item_examen into parent and attaches it only when attachToParent is
    // true.
    return ViewDataBinding.<ListItemExamenBinding>inflateInternal(inflater, R.layout.list_item_examen, parent, attachToParent, component);
  }

  public static ListItemExamenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemExamenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place the returned root view.
    return ViewDataBinding.<ListItemExamenBinding>inflateInternal(inflater, R.layout.list_item_examen, null, false, component);
  }

  public static ListItemExamenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemExamenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class that matches the view before the
    // cast.
    return (ListItemExamenBinding)bind(component, view, R.layout.list_item_examen);
  }
}
