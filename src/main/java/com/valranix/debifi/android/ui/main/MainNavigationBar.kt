/*
 * Draws the bottom navigation bar from mainNavTabs and switches tabs through navigateToTab. The
 * bar itself only reports which tab was tapped; the caller decides how to navigate.
 */
package com.valranix.debifi.android.ui.main

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination

/**
 * The bottom bar's tabs, in the order they are shown.
 */
val mainNavTabs: List<NavTab> = listOf(NavTab.Explore, NavTab.Home, NavTab.Offers, NavTab.Settings)

@Composable
fun MainNavigationBar(currentDestination: NavDestination?, onNavigate: (String) -> Unit) {
    NavigationBar {
        // A tab is selected when any destination in the current destination's parent chain has its
        // route, so screens nested under a tab keep that tab lit. A null destination selects no
        // tab.
        mainNavTabs.forEach { tab ->
            NavigationBarItem(
                selected = currentDestination?.hierarchy?.any { it.route == tab.route } == true,
                onClick = { onNavigate(tab.route) },
                icon = {
                    when (val icon = tab.icon) {
                        is NavTab.NavTabIcon.Vector -> Icon(icon.vector, contentDescription = tab.iconLabel)
                        is NavTab.NavTabIcon.Drawable -> Icon(painterResource(icon.id), contentDescription = tab.iconLabel)
                    }
                },
                label = { Text(tab.iconLabel) }
            )
        }
    }
}

/**
 * Opens a tab as the only entry above the graph's start, keeping each tab's state.
 */
fun NavController.navigateToTab(tab: String) {
    // popUpTo the start with saveState stores the back stack of the tab being left. restoreState
    // brings back the target tab's saved stack. launchSingleTop stops a re-tap on the current tab
    // from stacking a copy.
    navigate(tab) {
        popUpTo(graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}
