package com.enterprise.sapientia_movil;

/**
 * Ids of the layout variables, as the data-binding compiler numbers them: _all is 0, the rest
 * follow in alphabetical order.
 */
public class BR {
  public static final int _all = 0;

  public static final int debito = 1;

  public static final int examen = 2;

  public static final int inscripcionInterface = 3;

  public static final int viewmodel = 4;
}
