/*
 * Holds the class name used as the KeyModule entry's lazy key, plus a typed field so shrinking
 * does not remove NotificationsViewModel.
 */
package com.valranix.debifi.android.ui.notifications;

public final class NotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NotificationsViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.valranix.debifi.android.ui.notifications.NotificationsViewModel";
}
