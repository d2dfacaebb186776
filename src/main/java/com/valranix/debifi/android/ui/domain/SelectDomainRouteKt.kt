/*
 * Registers three navigation destinations for choosing a domain: a picker, a screen showing the
 * selected domain, and a confirm step. The picker compares the user's choice against the current
 * domain snapshot and either returns without confirming or moves to the confirm route. It passes
 * the chosen domain and the `next` step along in that route. The confirm destination uses `next`
 * to pick between a settings-style screen and an onboarding screen.
 */
package com.valranix.debifi.android.ui.domain

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository
import com.valranix.debifi.android.model.DomainArg
import com.valranix.debifi.android.model.OnboardingNext
import com.valranix.debifi.android.ui.domain.authentificated.DomainSelectedScreen
import com.valranix.debifi.android.ui.domain.authentificated.SettingsConfirmDomainScreen
import com.valranix.debifi.android.ui.domain.common.DomainSnapshotViewModel
import kotlinx.coroutines.flow.StateFlow

fun NavGraphBuilder.selectDomain(
    navController: NavHostController,
    onBackClick: () -> Unit
) {
    composable<SelectDomainRoute> { backStackEntry ->
        val route = backStackEntry.toRoute<SelectDomainRoute>()
        val currentDomainVm = hiltViewModel<DomainSnapshotViewModel>()
        // The current domain preselects the picker and decides whether the confirm step can be
        // skipped.
        val currentDomain by currentDomainVm.domain.collectAsState()
        SelectDomainScreen(
            onBackClick = onBackClick,
            onContinue = { picked ->
                when {
                    // Re-picking the current domain from settings returns to the existing
                    // "Settings" entry and leaves it on the stack.
                    route.next == OnboardingNext.SETTINGS && picked == currentDomain -> {
                        val popped = navController.popBackStack("Settings", inclusive = false)
                        // When "Settings" is not on the back stack, the pop fails. It is then
                        // opened fresh with the whole graph popped, so it becomes the root.
                        if (!popped) {
                            navController.navigate("Settings") {
                                popUpTo(navController.graph.id)
                                launchSingleTop = true
                            }
                        }
                    }
                    // Picking the current domain again skips the confirm step.
                    route.next == OnboardingNext.MAIN && picked == currentDomain ->
                        navController.popBackStack()
                    else -> navController.navigate(ConfirmDomainRoute(picked, route.next)) {
                        // Keeps repeated taps from stacking a second confirm entry on top of
                        // itself.
                        launchSingleTop = true
                    }
                }
            },
            defaultSelected = currentDomain
        )
    }
}

fun NavGraphBuilder.settingsDomainSelected(
    onClose: () -> Unit,
    onChangeClick: (DomainArg) -> Unit
) {
    composable<SettingsDomainSelectedRoute> { backStackEntry ->
        val route = backStackEntry.toRoute<SettingsDomainSelectedRoute>()
        val current = route.domain
        DomainSelectedScreen(
            domain = current,
            onClose = onClose,
            onChangeClick = {
                val next = when (route.domain) {
                    DomainArg.GLOBAL -> DomainArg.SWITZERLAND
                    DomainArg.SWITZERLAND -> DomainArg.GLOBAL
                }
                onChangeClick(next)
            }
        )
    }
}

fun NavGraphBuilder.confirmDomain(
    authStateFlow: StateFlow<AuthRepository.AuthState>,
    onConfirm: (DomainArg, OnboardingNext) -> Unit,
    onBackToSelected: () -> Unit,
    isPinShowing: () -> Boolean,
    onBackClick: () -> Unit
) {
    composable<ConfirmDomainRoute> { backStackEntry ->
        val route = backStackEntry.toRoute<ConfirmDomainRoute>()
        val viewModel = hiltViewModel<ConfirmDomainViewModel>()
        // Reads the flow's current value once during composition rather than collecting it.
        val authState = authStateFlow.value
        // Any state other than Unknown or NotAuthenticated counts as signed in, which enables the
        // switch sheet.
        val isAuthenticated = authState !is AuthRepository.AuthState.Unknown &&
                authState !is AuthRepository.AuthState.NotAuthenticated

        // SETTINGS and MAIN use the settings-style confirm screen. Every other `next` gets the
        // onboarding screen.
        if (route.next in listOf(OnboardingNext.SETTINGS, OnboardingNext.MAIN)) {
            SettingsConfirmDomainScreen(
                domain = route.domain,
                onSwitched = { onConfirm(route.domain, route.next) },
                onBackClick = onBackClick,
                onBackToSelected = onBackToSelected,
                isPinShowing = isPinShowing(),
                useSwitchSheet = isAuthenticated,
                model = viewModel
            )
        } else {
            ConfirmDomainScreen(
                domain = route.domain,
                onConfirm = { viewModel.confirm(route.domain) { onConfirm(route.domain, route.next) } },
                onBackClick = onBackClick
            )
        }
    }
}
