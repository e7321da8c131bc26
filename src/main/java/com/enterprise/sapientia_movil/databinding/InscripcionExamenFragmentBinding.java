/*
 * Gives typed access to the views of the inscripcion_examen_fragment layout and holds its one
 * bindable variable, the view model. Every static inflate and bind entry point ends in
 * ViewDataBinding.inflateInternal or bind with this layout's id, using DataBindingUtil's default
 * component when the caller gives none. The library then returns an instance of a concrete
 * subclass, which fills the final view fields through the protected constructor. The view fields
 * are fixed from then on; only the view model can change later, through the abstract setter.
 */
package com.enterprise.sapientia_movil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.fragments.inscripcionexamen.InscripcionExamenViewModel;

public abstract class InscripcionExamenFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final LottieAnimationView emtpyView;

  @NonNull
  public final RecyclerView listadoExamenes;

  @NonNull
  public final ProgressBar progressBarInscripcionExamen;

  @NonNull
  public final Spinner spinnerPeriodoLectivo;

  @NonNull
  public final TextView textView2;

  /**
   * Backing field for the layout variable "viewmodel". Subclasses write it in setViewmodel and
   * getViewmodel reads it back. It is null until a view model is set.
   */
  @Bindable
  protected InscripcionExamenViewModel mViewmodel;

  /**
   * Receives views that the subclass has already located and cast; _localFieldCount is passed
   * unchanged to ViewDataBinding.
   */
  protected InscripcionExamenFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView emptyTextView, @NonNull LottieAnimationView emtpyView,
      @NonNull RecyclerView listadoExamenes, @NonNull ProgressBar progressBarInscripcionExamen,
      @NonNull Spinner spinnerPeriodoLectivo, @NonNull TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTextView = emptyTextView;
    this.emtpyView = emtpyView;
    this.listadoExamenes = listadoExamenes;
    this.progressBarInscripcionExamen = progressBarInscripcionExamen;
    this.spinnerPeriodoLectivo = spinnerPeriodoLectivo;
    this.textView2 = textView2;
  }

  /**
   * Each implementation decides whether setting the view model marks the binding dirty and
   * schedules a rebind.
   */
  public abstract void setViewmodel(@Nullable InscripcionExamenViewModel viewmodel);

  @Nullable
  public InscripcionExamenViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Convenience overload that supplies the default binding component so callers need not pass one.
   */
  public static InscripcionExamenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InscripcionExamenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.inscripcion_examen_fragment, adding it to parent only when attachToParent
    // is true, and returns the binding for the inflated root.
    return ViewDataBinding.<InscripcionExamenFragmentBinding>inflateInternal(inflater, R.layout.inscripcion_examen_fragment, parent, attachToParent, component);
  }

  public static InscripcionExamenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InscripcionExamenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root comes back detached and the caller must add it
    // to a view hierarchy.
    return ViewDataBinding.<InscripcionExamenFragmentBinding>inflateInternal(inflater, R.layout.inscripcion_examen_fragment, null, false, component);
  }

  public static InscripcionExamenFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InscripcionExamenFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the layout id is what lets the library pick the
    // matching binding class for the cast.
    return (InscripcionExamenFragmentBinding)bind(component, view, R.layout.inscripcion_examen_fragment);
  }
}
