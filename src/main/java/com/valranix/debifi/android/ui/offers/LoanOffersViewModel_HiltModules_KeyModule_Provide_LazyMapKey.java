/*
 * Pairs the KeyModule key's class name string with a field of LoanOffersViewModel type.
 */
package com.valranix.debifi.android.ui.offers;

public final class LoanOffersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.valranix.debifi.android.ui.offers.LoanOffersViewModel";

  static LoanOffersViewModel keepFieldType;
}
