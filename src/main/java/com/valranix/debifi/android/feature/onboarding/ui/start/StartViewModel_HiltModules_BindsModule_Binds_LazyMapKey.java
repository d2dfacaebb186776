/*
 * Names StartViewModel by its qualified class string, the lazy key for the BindsModule map entry.
 */
package com.valranix.debifi.android.feature.onboarding.ui.start;

public final class StartViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.start.StartViewModel" ;

  static StartViewModel keepFieldType;
}
