/*
 * Holds the class name string used as the key of KeyModule's map entry for
 * SelectKeySourceViewModel.
 */
package com.valranix.debifi.android.feature.action.ui.source;

public final class SelectKeySourceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static SelectKeySourceViewModel keepFieldType;

  /**
   * Identical to the string in the BindsModule key holder, so both map entries use the same key.
   */
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.action.ui.source.SelectKeySourceViewModel";
}
