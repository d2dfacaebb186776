/*
 * Holds BaseUrlViewModel's fully qualified class name as the lazy map key for the BindsModule
 * binding.
 */
package com.valranix.debifi.android.ui.common;

public final class BaseUrlViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BaseUrlViewModel keepFieldType;

  public static String lazyClassKeyName = "com.valranix.debifi.android.ui.common.BaseUrlViewModel";
}
