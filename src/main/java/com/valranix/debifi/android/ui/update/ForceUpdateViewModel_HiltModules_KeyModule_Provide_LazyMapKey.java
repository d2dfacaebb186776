/*
 * Holds the class-name string that keys the KeyModule entry, with a field typed as the view model.
 */
package com.valranix.debifi.android.ui.update;

public final class ForceUpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ForceUpdateViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.valranix.debifi.android.ui.update.ForceUpdateViewModel";
}
