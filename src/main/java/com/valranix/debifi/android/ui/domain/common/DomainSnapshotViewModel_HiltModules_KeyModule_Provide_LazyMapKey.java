/*
 * Gives the map key for the KeyModule entry by class name, so the class need not be loaded for
 * lookup; the unused typed field keeps it through shrinking.
 */
package com.valranix.debifi.android.ui.domain.common;

public final class DomainSnapshotViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DomainSnapshotViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.valranix.debifi.android.ui.domain.common.DomainSnapshotViewModel";
}
