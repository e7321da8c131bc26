/*
 * Turns a layout resource id plus an inflated root view into the matching generated binding, and
 * translates between root tags, layout ids and variable names. getDataBinder first maps the
 * resource id to a small private number through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the
 * root view's tag to be that layout's exact "layout/<name>_0" string before it builds the binding.
 * getLayoutId goes the other way, from tag to resource id, and convertBrIdToString goes from a BR
 * id to its name; both tables sit in nested holder classes that Java initialises only on first
 * use.
 */
package com.enterprise.sapientia_movil;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.enterprise.sapientia_movil.databinding.EstadoCuentaFragmentBindingImpl;
import com.enterprise.sapientia_movil.databinding.InscripcionDialogBindingImpl;
import com.enterprise.sapientia_movil.databinding.InscripcionExamenFragmentBindingImpl;
import com.enterprise.sapientia_movil.databinding.ListItemDebitoEstadoCuentaBindingImpl;
import com.enterprise.sapientia_movil.databinding.ListItemExamenBindingImpl;

import java.util.HashMap;

/**
 * Maps each data-binding layout of the app to its BindingImpl. The root tag must be
 * layout/<name>_0, the form the kept BindingImpl classes read.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * only mean "not one of these layouts".
   */
  private static final int LAYOUT_ESTADOCUENTAFRAGMENT = 1;

  private static final int LAYOUT_INSCRIPCIONDIALOG = 2;

  private static final int LAYOUT_INSCRIPCIONEXAMENFRAGMENT = 3;

  private static final int LAYOUT_LISTITEMDEBITOESTADOCUENTA = 4;

  private static final int LAYOUT_LISTITEMEXAMEN = 5;

  /**
   * The initial capacity of 5 matches the five layouts put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.estado_cuenta_fragment, LAYOUT_ESTADOCUENTAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inscripcion_dialog, LAYOUT_INSCRIPCIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inscripcion_examen_fragment, LAYOUT_INSCRIPCIONEXAMENFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_debito_estado_cuenta, LAYOUT_LISTITEMDEBITOESTADOCUENTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_examen, LAYOUT_LISTITEMEXAMEN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.inscripcion_dialog yields 2 here, so only a root tagged
    // "layout/inscripcion_dialog_0" gets an InscripcionDialogBindingImpl. Any resource id not put
    // in the static block yields 0 and falls through to the null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view with no tag fails with RuntimeException before any case is chosen. A tag that is
      // present but different reaches the IllegalArgumentException of its own case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ESTADOCUENTAFRAGMENT: {
          if ("layout/estado_cuenta_fragment_0".equals(tag)) {
            return new EstadoCuentaFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for estado_cuenta_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INSCRIPCIONDIALOG: {
          if ("layout/inscripcion_dialog_0".equals(tag)) {
            return new InscripcionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inscripcion_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_INSCRIPCIONEXAMENFRAGMENT: {
          if ("layout/inscripcion_examen_fragment_0".equals(tag)) {
            return new InscripcionExamenFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inscripcion_examen_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDEBITOESTADOCUENTA: {
          if ("layout/list_item_debito_estado_cuenta_0".equals(tag)) {
            return new ListItemDebitoEstadoCuentaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_debito_estado_cuenta is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEXAMEN: {
          if ("layout/list_item_examen_0".equals(tag)) {
            return new ListItemExamenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_examen is invalid. Received: " + tag);
        }
      }
    }
    // Reached for every layout id absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * No layout of the app has a merge root, so a set of views never maps to a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0, the same value an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag returns 0 instead of unboxing a null Integer.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id outside the five keys, so an unknown id comes back as
    // null. For example, BR.viewmodel (4) gives "viewmodel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.debito, "debito");
      sKeys.put(BR.examen, "examen");
      sKeys.put(BR.inscripcionInterface, "inscripcionInterface");
      sKeys.put(BR.viewmodel, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings getDataBinder compares against, so a tag accepted there
     * resolves here to the layout id it came from.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/estado_cuenta_fragment_0", R.layout.estado_cuenta_fragment);
      sKeys.put("layout/inscripcion_dialog_0", R.layout.inscripcion_dialog);
      sKeys.put("layout/inscripcion_examen_fragment_0", R.layout.inscripcion_examen_fragment);
      sKeys.put("layout/list_item_debito_estado_cuenta_0", R.layout.list_item_debito_estado_cuenta);
      sKeys.put("layout/list_item_examen_0", R.layout.list_item_examen);
    }
  }
}
