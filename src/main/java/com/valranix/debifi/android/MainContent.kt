/*
 * Top-level composable for the main activity. It reads the auth state and the upgrade flag, shows
 * only the force-update screen when the client must be updated, and otherwise waits for the stored
 * auth state before building the navigation host. Effects keyed on the route and the auth state
 * run the redirects, the device-token work and the pending notification through the activity. The
 * tab-root top bar, bottom bar, filter sheet, notification prompt and PIN overlay are stacked in
 * one Box, and the PIN visibility is also provided to the screens below.
 */
package com.valranix.debifi.android

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository.AuthState
import com.valranix.debifi.android.feature.onboarding.ui.start.StartRoute
import com.valranix.debifi.android.model.ui.ContractCounts
import com.valranix.debifi.android.ui.common.LocalPinVisible
import com.valranix.debifi.android.ui.main.ContractFilterBottomSheet
import com.valranix.debifi.android.ui.main.NavTab
import com.valranix.debifi.android.ui.main.mainNavTabs
import com.valranix.debifi.android.ui.navigation.setupNavigationGraph
import com.valranix.debifi.android.ui.permitnotifications.PermitNotifications
import com.valranix.debifi.android.ui.pin.CheckPinCode
import com.valranix.debifi.android.ui.update.ForceUpdate

/**
 * The activity's whole UI: the navigation graph with the top and bottom bars on the tab roots (the top bar opens the
 * notifications and, on the contracts tab, the filter sheet with the contract counts), the PIN overlay after the app
 * comes back, the force-update screen for an outdated client and the notification permission prompt.
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
@Composable
fun MainContent(
    activity: MainActivity,
    postNotificationPermission: PermissionState,
    showBottomBar: MutableState<Boolean>,
    contractCounts: MutableState<ContractCounts>,
    showNotificationPrompt: MutableState<Boolean>,
) {
    // Kept as a State rather than delegated, because redirectForAuthState and
    // updateDeviceTokenOrRenewCert take the State itself.
    val authState = activity.viewModel.authState.collectAsStateWithLifecycle()
    val upgradeRequired by activity.connectivityMonitor.isUpgradeRequired().collectAsStateWithLifecycle()
    // Returns before any navigation state is remembered, so an outdated client gets the update
    // screen and nothing else.
    if (activity.viewModel.isClientOutdated() || upgradeRequired) {
        ForceUpdate()
        return
    }
    // The stored state decides the first screen, so nothing is shown before it is read.
    if (authState.value == AuthState.Unknown) return

    val navController = rememberNavController()
    // Observed as state, so each navigation recomposes this function with the new route.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = backStackEntry?.destination
    val currentRoute = currentDestination?.route
    // Captured once at first composition, so a later change to Linked does not swap the NavHost's
    // start destination; moving between screens is left to the redirect effect.
    val linkedAtStart = remember { authState.value == AuthState.Linked }
    val context = LocalContext.current
    val pinShowing = activity.pinManager.shouldShowPinEntry(currentRoute)
    // Written on every recomposition, so the bar shows when the current route is one of the tab
    // roots and hides on any other screen or while the route is still null.
    showBottomBar.value = mainNavTabs.any { it.route == currentRoute }
    var showFilters by remember { mutableStateOf(false) }

    // Keyed on both values, so a new route or a new auth state cancels the running redirect and
    // starts it again.
    LaunchedEffect(currentRoute, authState.value) {
        // Until the graph shows its first screen there is nowhere to redirect from.
        if (currentRoute != null) activity.redirectForAuthState(currentRoute, navController, authState)
    }
    // Runs again each time the auth state changes.
    LaunchedEffect(authState.value) {
        activity.updateDeviceTokenOrRenewCert(authState)
    }
    // A tapped notification arrives through the launching intent or, while the app is open, through onNewIntent.
    LaunchedEffect(activity.viewModel.currentNotification) {
        activity.openPendingNotification(navController)
    }

    // Screens below read LocalPinVisible to learn whether the PIN overlay is up.
    CompositionLocalProvider(LocalPinVisible provides pinShowing) {
        Box(Modifier.fillMaxSize()) {
            Scaffold(
                topBar = {
                    // The tab roots share one top bar: the tab's title and the way to the notifications.
                    mainNavTabs.firstOrNull { it.route == currentRoute }?.let { tab ->
                        val onNotifications = remember(navController) { NavigateToNotificationsFunction(navController) }
                        // The filter action appears only on the Home tab while linked; the
                        // notifications action is on every tab root.
                        TopAppBar(
                            title = { Text(tab.topBarTitle) },
                            actions = {
                                if (tab == NavTab.Home && authState.value == AuthState.Linked) IconButton(onClick = { showFilters = true }) {
                                    Icon(painterResource(R.drawable.filters_list), stringResource(R.string.filter_title))
                                }
                                IconButton(onClick = onNotifications) {
                                    Icon(
                                        painterResource(R.drawable.notification_normal),
                                        contentDescription = stringResource(R.string.notifications_title),
                                    )
                                }
                            },
                        )
                    }
                },
                bottomBar = { BottomBarContent(currentDestination, navController, showBottomBar) }
            ) { padding ->
                val graph: NavGraphBuilder.() -> Unit = {
                    setupNavigationGraph(
                        navController = navController,
                        authStateFlow = activity.viewModel.authState,
                        onContractCountsChanged = { contractCounts.value = it },
                        context = context,
                        isPinShowing = { activity.pinManager.pinEntry },
                        contractsViewModel = activity.contractsViewModel
                    )
                }
                // A linked user starts on the contracts tab, anyone else on the onboarding start.
                if (linkedAtStart) {
                    // Only the start route differs between the two NavHost calls; both use the
                    // same graph builder and padding.
                    NavHost(navController, NavTab.Home.route, Modifier.padding(padding), builder = graph)
                } else {
                    NavHost(navController, StartRoute, Modifier.padding(padding), builder = graph)
                }
            }
            // The sheet gets showFilters, which the Home tab's filter action sets to true, and a
            // dismiss callback that sets it back to false.
            ContractFilterBottomSheet(showFilters, contractCounts.value, { showFilters = false }, activity.contractsViewModel)
            // The prompt waits while the PIN overlay is showing. On request its flag is cleared
            // before the system dialog is launched, so the prompt is not composed again.
            if (showNotificationPrompt.value && !pinShowing) {
                PermitNotifications(onRequest = {
                    showNotificationPrompt.value = false
                    postNotificationPermission.launchPermissionRequest()
                })
            }
            // Drawn last in the Box, so the PIN overlay sits above the scaffold, the sheet and the
            // prompt.
            if (pinShowing) {
                CheckPinCode(onSuccess = OnPinSuccessFunction(activity.pinManager))
            }
        }
    }
}
