/*
 * Sends the user away from routes that need authentication when onboarding is unfinished. A
 * HasSignUpToken state leads to SecureAccountRoute and a BackupDone state leads to
 * LinkDeviceGraph. Both navigations clear the whole back stack with popUpTo(0) inclusive, and
 * launchSingleTop stops repeated calls from stacking duplicates. Any other state or route leaves
 * navigation unchanged.
 */
package com.valranix.debifi.android

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository.AuthState
import com.valranix.debifi.android.feature.onboarding.ui.link.LinkDeviceGraph
import com.valranix.debifi.android.feature.onboarding.ui.secure.SecureAccountRoute
import com.valranix.debifi.android.ui.navigation.requiresAuthentication

internal fun MainActivity.redirectForAuthState(
  currentRoute: String?,
  navController: NavHostController,
  authState: State<AuthState>
) {
  if (requiresAuthentication(currentRoute) && authState.value is AuthState.HasSignUpToken) {
    navController.navigate(SecureAccountRoute) {
      popUpTo(0) { inclusive = true }
      launchSingleTop = true
    }
  } else if (requiresAuthentication(currentRoute) && authState.value is AuthState.BackupDone) {
    navController.navigate(LinkDeviceGraph) {
      popUpTo(0) { inclusive = true }
      launchSingleTop = true
    }
  }
}
