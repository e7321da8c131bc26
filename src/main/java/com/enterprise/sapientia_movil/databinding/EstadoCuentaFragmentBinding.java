/*
 * Abstract typed access to the id-bearing views of the estado_cuenta_fragment layout, plus the
 * bindable viewmodel variable that the generated subclass EstadoCuentaFragmentBindingImpl
 * consumes. Callers get an instance through the static inflate or bind methods. The overloads
 * without a component fill in DataBindingUtil's default component and forward to the deprecated
 * ones, which hand the layout id to ViewDataBinding. The subclass passes the four views to the
 * constructor and implements setViewmodel, which writes mViewmodel and schedules a rebind.
 */
package com.enterprise.sapientia_movil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.fragments.estadocuentas.EstadoCuentaViewModel;

/**
 * Typed view references for the account statement layout. The statement's amount is bound from
 * the viewmodel's estadoCuenta LiveData, so a lifecycle owner must be set.
 */
public abstract class EstadoCuentaFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView debitosList;

  @NonNull
  public final TextView emptyEstadoCuentaTextView;

  @NonNull
  public final LottieAnimationView emtpyEstadoCuentaView;

  @NonNull
  public final ProgressBar progressBarEstadoCuentas;

  @Bindable
  protected EstadoCuentaViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 1,
   * for the estadoCuenta LiveData.
   */
  protected EstadoCuentaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RecyclerView debitosList, @NonNull TextView emptyEstadoCuentaTextView,
      @NonNull LottieAnimationView emtpyEstadoCuentaView,
      @NonNull ProgressBar progressBarEstadoCuentas) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debitosList = debitosList;
    this.emptyEstadoCuentaTextView = emptyEstadoCuentaTextView;
    this.emtpyEstadoCuentaView = emtpyEstadoCuentaView;
    this.progressBarEstadoCuentas = progressBarEstadoCuentas;
  }

  public abstract void setViewmodel(@Nullable EstadoCuentaViewModel viewmodel);

  @Nullable
  public EstadoCuentaViewModel getViewmodel() {
    return mViewmodel;
  }

  public static EstadoCuentaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent can still supply the root's layout params without the
    // root being added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EstadoCuentaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<EstadoCuentaFragmentBinding>inflateInternal(inflater, R.layout.estado_cuenta_fragment, parent, attachToParent, component);
  }

  public static EstadoCuentaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EstadoCuentaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EstadoCuentaFragmentBinding>inflateInternal(inflater, R.layout.estado_cuenta_fragment, null, false, component);
  }

  public static EstadoCuentaFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EstadoCuentaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one; the cast expects a
    // view from estado_cuenta_fragment.
    return (EstadoCuentaFragmentBinding)bind(component, view, R.layout.estado_cuenta_fragment);
  }
}
