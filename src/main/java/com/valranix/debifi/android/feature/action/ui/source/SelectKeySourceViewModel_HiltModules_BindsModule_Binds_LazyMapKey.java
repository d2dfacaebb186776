/*
 * Holds the class name string that stands in for the SelectKeySourceViewModel key of the
 * BindsModule map entry.
 */
package com.valranix.debifi.android.feature.action.ui.source;

public final class SelectKeySourceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static SelectKeySourceViewModel keepFieldType;

  /**
   * Spelled as the fully qualified name of SelectKeySourceViewModel in this package.
   */
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.action.ui.source.SelectKeySourceViewModel";
}
