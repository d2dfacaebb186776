/*
 * Gives the class key of the BindsModule map entry as a string, with a static field typed as
 * LinkDoneViewModel.
 */
package com.valranix.debifi.android.feature.onboarding.ui.link.done;

public final class LinkDoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LinkDoneViewModel keepFieldType;

  public static String lazyClassKeyName = "com.valranix.debifi.android.feature.onboarding.ui.link.done.LinkDoneViewModel";
}
