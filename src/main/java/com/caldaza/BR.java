package com.caldaza;

/**
 * Ids of the observable properties and layout variables of the app's bindings, as the bindings
 * pass them to notifyPropertyChanged() and compare them in onChange*() (ids 3 and 7 are used by
 * no binding left in this source).
 */
public class BR {
  /**
   * _all is the "everything changed" id. The bindings' onChange methods test for it before marking
   * themselves dirty, so each id must stay unique.
   */
  public static final int _all = 0;

  public static final int isRequest = 1;

  public static final int item = 2;

  public static final int limitAtAll = 4;

  public static final int courseColorNumTeacher = 5;

  public static final int skin = 6;

  public static final int title = 8;

  public static final int detailNonNull = 9;

  public static final int url = 10;
}
