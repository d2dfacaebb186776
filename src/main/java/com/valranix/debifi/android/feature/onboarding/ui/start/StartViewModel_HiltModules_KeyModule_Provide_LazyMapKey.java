/*
 * Names StartViewModel by its qualified class string, the lazy key for the KeyModule map entry.
 */
package com.valranix.debifi.android.feature.onboarding.ui.start;

public final class StartViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.start.StartViewModel" ;

  static StartViewModel keepFieldType;
}
