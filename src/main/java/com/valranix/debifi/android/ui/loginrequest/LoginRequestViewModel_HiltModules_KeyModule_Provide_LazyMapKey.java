/*
 * Holds LoginRequestViewModel's class name as the key for the KeyModule entry; the unused typed
 * field keeps the class from being shrunk away.
 */
package com.valranix.debifi.android.ui.loginrequest;

public final class LoginRequestViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LoginRequestViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.valranix.debifi.android.ui.loginrequest.LoginRequestViewModel";
}
