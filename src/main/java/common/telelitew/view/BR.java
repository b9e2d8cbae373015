/*
 * Integer ids for bindable properties, which the mapper turns back into the names "_all" and
 * "darkTheme".
 */
package common.telelitew.view;

public class BR {
  public static final int _all = 0;

  public static final int darkTheme = 1;
}
