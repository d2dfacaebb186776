/*
 * Draws the main navigation bar only while showBottomBar holds true, and passes each tab selection
 * to navigateToTab.
 */
package com.valranix.debifi.android

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import com.valranix.debifi.android.ui.main.MainNavigationBar
import com.valranix.debifi.android.ui.main.navigateToTab

@Composable
internal fun BottomBarContent(
  currentDestination: NavDestination?,
  navController: NavHostController,
  showBottomBar: State<Boolean>
) {
  if (showBottomBar.value) {
    // The lambda is remembered per navController, so recompositions reuse it until the controller
    // instance changes.
    val onNavigate = remember(navController) {
      { tab: String -> navController.navigateToTab(tab) }
    }
    MainNavigationBar(currentDestination, onNavigate)
  }
}
