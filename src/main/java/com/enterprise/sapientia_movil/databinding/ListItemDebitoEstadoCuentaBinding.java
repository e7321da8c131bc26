package com.enterprise.sapientia_movil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.enterprise.sapientia_movil.R;
import com.enterprise.sapientia_movil.models.Debito;

/**
 * Typed views for one debit row of an account statement. The subclass writes values only to the
 * six text fields; ll1 to ll5 and textView3 are exposed as plain views.
 */
public abstract class ListItemDebitoEstadoCuentaBinding extends ViewDataBinding {
  @NonNull
  public final TextView descripcion;

  @NonNull
  public final TextView descuento;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final TextView recargo;

  @NonNull
  public final TextView saldo;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView vencimiento;

  /**
   * Backing field for the layout variable "debito". It is read only when bindings execute, not
   * observed.
   */
  @Bindable
  protected Debito mDebito;

  protected ListItemDebitoEstadoCuentaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull TextView descripcion, @NonNull TextView descuento,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
      @NonNull LinearLayout ll4, @NonNull LinearLayout ll5, @NonNull TextView recargo,
      @NonNull TextView saldo, @NonNull TextView textView3, @NonNull TextView total,
      @NonNull TextView vencimiento) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descripcion = descripcion;
    this.descuento = descuento;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.recargo = recargo;
    this.saldo = saldo;
    this.textView3 = textView3;
    this.total = total;
    this.vencimiento = vencimiento;
  }

  /**
   * The implementation marks the row dirty and schedules a rebind on every call, even when the
   * same Debito is set again.
   */
  public abstract void setDebito(@Nullable Debito debito);

  @Nullable
  public Debito getDebito() {
    return mDebito;
  }

  /**
   * For list rows, pass attachToParent false: the list adds the view itself, and attaching here as
   * well would fail.
   */
  public static ListItemDebitoEstadoCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDebitoEstadoCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ListItemDebitoEstadoCuentaBinding>inflateInternal(inflater, R.layout.list_item_debito_estado_cuenta, parent, attachToParent, component);
  }

  public static ListItemDebitoEstadoCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDebitoEstadoCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemDebitoEstadoCuentaBinding>inflateInternal(inflater, R.layout.list_item_debito_estado_cuenta, null, false, component);
  }

  /**
   * The view must be the root of list_item_debito_estado_cuenta, or the cast to this type fails.
   */
  public static ListItemDebitoEstadoCuentaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDebitoEstadoCuentaBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemDebitoEstadoCuentaBinding)bind(component, view, R.layout.list_item_debito_estado_cuenta);
  }
}
