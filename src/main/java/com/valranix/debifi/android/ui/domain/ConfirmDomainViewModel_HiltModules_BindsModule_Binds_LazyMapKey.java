/*
 * Holds ConfirmDomainViewModel's fully qualified class name as the lazy map key for the
 * BindsModule binding.
 */
package com.valranix.debifi.android.ui.domain;

public final class ConfirmDomainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ConfirmDomainViewModel keepFieldType;

  public static String lazyClassKeyName = "com.valranix.debifi.android.ui.domain.ConfirmDomainViewModel";
}
