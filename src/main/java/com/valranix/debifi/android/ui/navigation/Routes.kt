/*
 * Builds reusable navigation options that pop the back stack back to a given destination while
 * keeping it, and maps route strings to a RouteSecurityLevel. getRouteSecurityLevel first matches
 * exact route names. It then falls through to substring and prefix checks, and defaults to SECURE
 * for anything it doesn't recognise. requiresAuthentication and requiresPin both read that one
 * mapping, so changing a route's level changes the result of both.
 */
package com.valranix.debifi.android.ui.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Helper function to pop up to a type-safe route.
 */
inline fun <reified T : Any> popUpTo(route: T): NavOptionsBuilder.() -> Unit {
  // The caller applies the returned lambda to a NavOptionsBuilder. inclusive = false removes
  // everything above the target but keeps the target itself, and launchSingleTop avoids stacking a
  // second copy of the destination being opened.
  return {
    popUpTo(route) {
      inclusive = false
    }
    launchSingleTop = true
  }
}

/**
 * Helper function to pop up to a destination id.
 */
fun popUpTo(id: Int): NavOptionsBuilder.() -> Unit {
  // Behaves the same as the typed overload, but matches the destination by its numeric id.
  return {
    popUpTo(id) {
      inclusive = false
    }
    launchSingleTop = true
  }
}

// Route security level mapping
fun getRouteSecurityLevel(route: String?): RouteSecurityLevel {
  // Exact names are checked first. A route with its arguments filled in, such as
  // "ContractDetails/42", misses the "ContractDetails/{id}" entry and drops to the else branch.
  return when (route) {
    "Start" -> RouteSecurityLevel.PUBLIC
    "ChangeServerUrl" -> RouteSecurityLevel.PUBLIC
    "PinCodeCheck" -> RouteSecurityLevel.PUBLIC
    "PinCodeSetup" -> RouteSecurityLevel.PUBLIC
    "PinCodeCreated" -> RouteSecurityLevel.PUBLIC
    "PinCodeCreatedForRestore" -> RouteSecurityLevel.PUBLIC
    "PinCodeUpdate" -> RouteSecurityLevel.PUBLIC
    "PinCodeUpdated" -> RouteSecurityLevel.PUBLIC
    "DebugSettings" -> RouteSecurityLevel.PUBLIC
    "domain_switched" -> RouteSecurityLevel.PUBLIC
    "Offers" -> RouteSecurityLevel.PUBLIC
    "Explore" -> RouteSecurityLevel.PUBLIC
    "Contracts" -> RouteSecurityLevel.AUTHENTICATED
    "ContractDetails" -> RouteSecurityLevel.AUTHENTICATED
    "ContractDetails/{id}" -> RouteSecurityLevel.AUTHENTICATED
    "Notifications" -> RouteSecurityLevel.AUTHENTICATED
    "Settings" -> RouteSecurityLevel.AUTHENTICATED
    "SignScreen" -> RouteSecurityLevel.SECURE
    "SignScreen/{id}" -> RouteSecurityLevel.SECURE
    else -> {
      // Conditions run top to bottom and the first hit wins, so every substring check comes before
      // the prefix checks; for example "Setup2faOtp/x" matches Setup2faOtp and is PUBLIC. A null
      // route fails every check, because null == true is false, and ends at SECURE.
      when {
        route?.contains("Change2faGraph") == true -> RouteSecurityLevel.SECURE
        route?.contains("Change2faQr") == true -> RouteSecurityLevel.SECURE
        route?.contains("change2fa.Change2faQr") == true -> RouteSecurityLevel.SECURE
        route?.contains("Change2faVerification") == true -> RouteSecurityLevel.SECURE
        route?.contains("Change2faDone") == true -> RouteSecurityLevel.SECURE
        route?.contains("Change2faQrRoute") == true -> RouteSecurityLevel.SECURE
        route?.contains("Setup2faGraph") == true -> RouteSecurityLevel.PUBLIC
        route?.contains("Setup2faInitial") == true -> RouteSecurityLevel.PUBLIC
        route?.contains("Setup2faOtp") == true -> RouteSecurityLevel.PUBLIC
        route?.contains("Setup2faDone") == true -> RouteSecurityLevel.PUBLIC
        route?.contains("Setup2faQr") == true -> RouteSecurityLevel.PUBLIC
        route?.contains("SetupPinGraph") == true -> RouteSecurityLevel.PUBLIC
        route?.contains("SetupPinRoute") == true -> RouteSecurityLevel.PUBLIC
        route?.contains("SetupPinDone") == true -> RouteSecurityLevel.PUBLIC
        route?.contains("SetupMnemonic") == true -> RouteSecurityLevel.PUBLIC
        route?.contains("SetupPassphrase") == true -> RouteSecurityLevel.PUBLIC
        route?.contains("SecureAccount") == true -> RouteSecurityLevel.PUBLIC
        route?.contains("LinkDevice") == true -> RouteSecurityLevel.PUBLIC
        route?.contains("LinkDone") == true -> RouteSecurityLevel.PUBLIC
        route?.contains("FingerprintMismatch") == true -> RouteSecurityLevel.PUBLIC
        route?.contains("SignUp") == true -> RouteSecurityLevel.PUBLIC
        route?.contains("SignIn") == true -> RouteSecurityLevel.PUBLIC
        route?.contains("StartRoute") == true -> RouteSecurityLevel.PUBLIC
        // Routes with filled-in arguments are caught here when no earlier substring matched them.
        route?.startsWith("ContractDetails/") == true -> RouteSecurityLevel.AUTHENTICATED
        route?.startsWith("SignScreen/") == true -> RouteSecurityLevel.SECURE
        else -> RouteSecurityLevel.SECURE
      }
    }
  }
}

// Check if a route requires authentication
fun requiresAuthentication(route: String?): Boolean {
  // AUTHENTICATED and SECURE both count as needing authentication, so only PUBLIC routes return
  // false.
  return getRouteSecurityLevel(route) != RouteSecurityLevel.PUBLIC
}

// Check if a route requires PIN specifically
fun requiresPin(route: String?): Boolean {
  // True for the SECURE and AUTHENTICATED levels; PUBLIC, the only other level the mapping
  // returns, gives false.
  return getRouteSecurityLevel(route) in
    setOf(RouteSecurityLevel.SECURE, RouteSecurityLevel.AUTHENTICATED)
}
