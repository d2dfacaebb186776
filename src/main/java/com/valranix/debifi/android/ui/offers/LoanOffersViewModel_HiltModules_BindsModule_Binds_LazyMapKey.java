/*
 * Pairs the lazy class key's name string with a field of LoanOffersViewModel type.
 */
package com.valranix.debifi.android.ui.offers;

public final class LoanOffersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.ui.offers.LoanOffersViewModel";

  static LoanOffersViewModel keepFieldType;
}
