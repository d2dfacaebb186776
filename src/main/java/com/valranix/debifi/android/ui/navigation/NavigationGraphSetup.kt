/*
 * Registers the app's navigation destinations on a NavGraphBuilder and turns each screen's
 * callbacks into NavHostController calls. Destinations mix plain string routes with typed route
 * objects, which are matched by class and read back with toRoute. Sign-up runs from start through
 * email to a secure-account hub that fans out to PIN, 2FA and mnemonic setup, then passphrase,
 * then device linking, then Contracts. Sign-in runs from email to seed restore to device linking.
 * A recurring step first tries to pop back to an existing "Explore" or "Settings" entry and, only
 * when that fails, navigates there fresh while clearing everything above the graph root.
 */
package com.valranix.debifi.android.ui.navigation

import android.app.Activity
import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.valranix.debifi.android.feature.action.ui.action.ActionRoute
import com.valranix.debifi.android.feature.action.ui.action.actionRoute
import com.valranix.debifi.android.feature.action.ui.key.ProvideKeyGraph
import com.valranix.debifi.android.feature.action.ui.key.provideKeyGraph
import com.valranix.debifi.android.feature.action.ui.sign.SignKeyGraph
import com.valranix.debifi.android.feature.action.ui.sign.signTransactionGraph
import com.valranix.debifi.android.feature.contract.model.ContractId
import com.valranix.debifi.android.feature.contract.ui.ContractScreenRoute
import com.valranix.debifi.android.feature.contract.ui.contractScreenRoute
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository
import com.valranix.debifi.android.feature.onboarding.ui.change2fa.Change2faGraph
import com.valranix.debifi.android.feature.onboarding.ui.change2fa.change2faGraph
import com.valranix.debifi.android.feature.onboarding.ui.link.LinkDeviceGraph
import com.valranix.debifi.android.feature.onboarding.ui.link.linkDeviceGraph
import com.valranix.debifi.android.feature.onboarding.ui.secure.SecureAccountRoute
import com.valranix.debifi.android.feature.onboarding.ui.secure.secureAccount
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.Setup2faGraph
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.setup2faGraph
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.initial.SetupMnemonicInitialRoute
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.setupMnemonicGraph
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.SetupPassphraseGraph
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setupPassphraseGraph
import com.valranix.debifi.android.feature.onboarding.ui.setupPin.SetupPinGraph
import com.valranix.debifi.android.feature.onboarding.ui.setupPin.setupPinGraph
import com.valranix.debifi.android.feature.onboarding.ui.signIn.email.SignInEmailGraph
import com.valranix.debifi.android.feature.onboarding.ui.signIn.email.signInEmailGraph
import com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.SignInSeedGraph
import com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.signInSeedGraph
import com.valranix.debifi.android.feature.onboarding.ui.signUp.email.SignUpEmailGraph
import com.valranix.debifi.android.feature.onboarding.ui.signUp.email.signUpEmailGraph
import com.valranix.debifi.android.feature.onboarding.ui.start.StartRoute
import com.valranix.debifi.android.feature.onboarding.ui.start.start
import com.valranix.debifi.android.model.OnboardingNext
import com.valranix.debifi.android.model.ui.ContractCounts
import com.valranix.debifi.android.ui.bottomsheet.ContractDetailsContent
import com.valranix.debifi.android.ui.bottomsheet.RequiredActionScreen
import com.valranix.debifi.android.ui.contracts.ContractsScreen
import com.valranix.debifi.android.ui.contracts.ContractsViewModel
import com.valranix.debifi.android.ui.domain.ConfirmDomainRoute
import com.valranix.debifi.android.ui.domain.DomainSwitchedRoute
import com.valranix.debifi.android.ui.domain.DomainSwitchedScreen
import com.valranix.debifi.android.ui.domain.SelectDomainRoute
import com.valranix.debifi.android.ui.domain.confirmDomain
import com.valranix.debifi.android.ui.domain.selectDomain
import com.valranix.debifi.android.ui.domain.settingsDomainSelected
import com.valranix.debifi.android.ui.explore.ExploreScreen
import com.valranix.debifi.android.ui.offers.LoanOffersScreen
import com.valranix.debifi.android.ui.pincodesetup.PinCodeCheck
import com.valranix.debifi.android.ui.pincodesetup.PinCodeSetup
import com.valranix.debifi.android.ui.pincodesetup.PinCodeSetupMode
import com.valranix.debifi.android.ui.resultscreen.PinCodeUpdated
import com.valranix.debifi.android.ui.settings.SettingsScreen
import com.valranix.debifi.android.ui.settings.changeserverurl.ChangeServerUrl
import com.valranix.debifi.android.ui.signscreen.SignScreen
import com.valranix.debifi.android.ui.verification.IdentityVerificationScreen

import kotlinx.coroutines.flow.StateFlow

import unnamed.Notifications

/**
 * navController is shared by every lambda below. authStateFlow goes to confirmDomain and both
 * settings screens. isPinShowing is handed only to confirmDomain. context is used to finish the
 * hosting Activity and is also passed to actionRoute. contractsViewModel and
 * onContractCountsChanged are forwarded only to ContractsScreen.
 */
fun NavGraphBuilder.setupNavigationGraph(
    navController: NavHostController,
    authStateFlow: StateFlow<AuthRepository.AuthState>,
    onContractCountsChanged: (ContractCounts) -> Unit,
    context: Context,
    isPinShowing: () -> Boolean,
    contractsViewModel: ContractsViewModel,
) {
    // popBackStack returns false when there is no entry to pop back to. In that case the lambda
    // builds a fresh "Explore" entry instead of leaving the user on the current screen.
    val navigateToMain = {
        if (!navController.popBackStack()) {
            navController.navigate("Explore") {
                // With inclusive false, every entry above the graph's start is removed but the
                // start itself stays. launchSingleTop stops a second "Explore" from being stacked
                // if it is already on top.
                popUpTo(navController.graph.id) { inclusive = false }
                launchSingleTop = true
            }
        }
    }

    // The four lambdas are positional, so their order must match start's parameters. They are, in
    // order: open debug settings, go to main, begin sign-up, begin sign-in.
    start(
        { navController.navigate("DebugSettings") },
        navigateToMain,
        {
            navController.navigate(SignUpEmailGraph) {
                launchSingleTop = true
            }
        },
        {
            navController.navigate(SignInEmailGraph) {
                launchSingleTop = true
            }
        }
    )

    selectDomain(
        navController = navController,
        onBackClick = { navController.popBackStack() },
    )

    // Choosing to change the domain from settings tags SelectDomainRoute with
    // OnboardingNext.SETTINGS. That tag is what later sends confirmDomain into its SETTINGS
    // branch.
    settingsDomainSelected(
        onClose = { navController.popBackStack() },
        onChangeClick = {
            navController.navigate(SelectDomainRoute(OnboardingNext.SETTINGS)) {
                launchSingleTop = true
            }
        },
    )

    confirmDomain(
        authStateFlow = authStateFlow,
        onConfirm = { domain, next ->
            when (next) {
                OnboardingNext.SIGN_UP -> navController.navigate(SignUpEmailGraph) {
                    // Popping to ConfirmDomainRoute non-inclusively keeps the confirm screen
                    // directly under the email flow. Pressing back from sign-up or sign-in
                    // therefore returns to it.
                    popUpTo(ConfirmDomainRoute::class) { inclusive = false }
                    launchSingleTop = true
                }

                OnboardingNext.SIGN_IN -> navController.navigate(SignInEmailGraph) {
                    popUpTo(ConfirmDomainRoute::class) { inclusive = false }
                    launchSingleTop = true
                }

                // The SETTINGS and MAIN branches perform the same steps. First they make "Explore"
                // the top entry, by popping back to it or recreating it on a cleared stack. Then
                // they push DomainSwitchedRoute above it, so backing out of that screen lands on
                // Explore.
                OnboardingNext.SETTINGS -> {
                    if (!navController.popBackStack("Explore", false)) {
                        navController.navigate("Explore") {
                            popUpTo(navController.graph.id) { inclusive = false }
                            launchSingleTop = true
                        }
                    }
                    navController.navigate(DomainSwitchedRoute(domain)) {
                        launchSingleTop = true
                    }
                }

                OnboardingNext.MAIN -> {
                    if (!navController.popBackStack("Explore", false)) {
                        navController.navigate("Explore") {
                            popUpTo(navController.graph.id) { inclusive = false }
                            launchSingleTop = true
                        }
                    }
                    navController.navigate(DomainSwitchedRoute(domain)) {
                        launchSingleTop = true
                    }
                }
            }
        },
        onBackToSelected = {
            if (!navController.popBackStack("Settings", false)) {
                navController.navigate("Settings") {
                    popUpTo(navController.graph.id) { inclusive = false }
                    launchSingleTop = true
                }
            }
        },
        isPinShowing = isPinShowing,
        onBackClick = { navController.popBackStack() }
    )

    signUpEmailGraph(
        navController = navController,
        onVerified = {
            navController.navigate(SecureAccountRoute) {
                // Popping up to id 0 inclusively is the same call used at the later onboarding
                // hand-offs. It drops the sign-up email screens before the secure-account hub is
                // shown.
                popUpTo(0) { inclusive = true }
                launchSingleTop = true
            }
        }
    )

    // The hub's three setup steps are pushed singleTop on top of SecureAccountRoute, so each of
    // them can come back to it.
    secureAccount(
        onNavigateToSetPin = {
            navController.navigate(SetupPinGraph) {
                launchSingleTop = true
            }
        },
        onNavigateToSet2Fa = {
            navController.navigate(Setup2faGraph) {
                launchSingleTop = true
            }
        },
        onNavigateToBackup = {
            navController.navigate(SetupMnemonicInitialRoute) {
                launchSingleTop = true
            }
        },
        onStartOver = {
            navController.navigate(StartRoute) {
                // Starting over replaces everything above the graph root with StartRoute.
                popUpTo(navController.graph.id) { inclusive = false }
                launchSingleTop = true
            }
        }
    )

    setup2faGraph(
        navController = navController,
        onSetup2faDone = {
            navController.navigate(SetupMnemonicInitialRoute) {
                // Popping to SecureAccountRoute non-inclusively removes the 2FA screens but keeps
                // the hub. The mnemonic step then sits directly above it.
                popUpTo(SecureAccountRoute::class) { inclusive = false }
                launchSingleTop = true
            }
        }
    )

    change2faGraph(
        navController = navController,
        onDone = {
            if (!navController.popBackStack("Settings", false)) {
                navController.navigate("Settings") {
                    popUpTo(navController.graph.id) { inclusive = false }
                    launchSingleTop = true
                }
            }
        })

    setupMnemonicGraph(
        navController = navController,
        onNavigateToSetupPassphrase = { mnemonic ->
            navController.navigate(SetupPassphraseGraph(mnemonic)) {
                popUpTo(SecureAccountRoute::class) { inclusive = false }
                launchSingleTop = true
            }
        },
        onNavigateToSkipPassphrase = {
            navController.navigate(LinkDeviceGraph) {
                // Skipping the passphrase starts device linking with the earlier onboarding
                // entries popped.
                popUpTo(0) { inclusive = true }  // Pop everything
            }
        }
    )

    setupPassphraseGraph(
        navController = navController,
        onSetupPassphraseDone = {
            navController.navigate(LinkDeviceGraph) {
                popUpTo(0) { inclusive = true }  // Pop everything
            }
        }
    )

    signInEmailGraph(
        navController = navController,
        onVerified = {
            navController.navigate(SignInSeedGraph) {
                // The inclusive pop removes the whole SignInEmailGraph, so pressing back on the
                // seed screen does not reopen email verification.
                popUpTo(SignInEmailGraph::class) { inclusive = true }
                launchSingleTop = true
            }
        }
    )

    signInSeedGraph(
        navController = navController,
        onSeedRestored = {
            navController.navigate(LinkDeviceGraph) {
                // Here the seed screens are not popped, unlike the sign-up path, so they remain
                // below LinkDeviceGraph.
                launchSingleTop = true
            }
        }
    )

    // PIN setup has three exits. 2FA and mnemonic go back down to the hub first. Home clears the
    // stack and opens "Contracts".
    setupPinGraph(
        navController = navController,
        onNavigateToSetup2fa = {
            navController.navigate(Setup2faGraph) {
                popUpTo(SecureAccountRoute::class) { inclusive = false }
                launchSingleTop = true
            }
        },
        onNavigateToSetupMnemonic = {
            navController.navigate(SetupMnemonicInitialRoute) {
                popUpTo(SecureAccountRoute::class) { inclusive = false }
                launchSingleTop = true
            }
        },
        onNavigateToHome = {
            navController.navigate("Contracts") {
                popUpTo(0) { inclusive = true }
                launchSingleTop = true
            }
        }
    )

    linkDeviceGraph(
        navController = navController,
        onSetupPin = {
            navController.navigate(SetupPinGraph) {
                // Device linking can send the user back into PIN setup with earlier entries
                // popped.
                popUpTo(0) { inclusive = true }
                launchSingleTop = true
            }
        },
        onOnboardingDone = {
            navController.navigate("Contracts") {
                // onOnboardingDone shows "Contracts" above the graph root. In the following
                // callbacks, a fingerprint mismatch and starting the restore over both simply pop
                // one entry. onFinish closes the app only when context is an Activity; otherwise
                // the safe cast yields null and nothing happens.
                popUpTo(navController.graph.id) { inclusive = false }
                launchSingleTop = true
            }
        },
        onFingerprintMismatch = {
            navController.popBackStack()
        },
        onFinish = {
            val activityInstance = context as? Activity
            activityInstance?.finish()
        },
        onStartOverRestore = {
            navController.popBackStack()
        }
    )


    // The success callback checks where the controller currently is. If "PinCodeCheck" is still
    // current, it opens Change2faGraph and pops back down to "Settings", so the PIN check is not
    // kept on the stack. From any other destination it just pops one entry.
    composable("PinCodeCheck") {
        PinCodeCheck(
            navController,
            {
                val currentDestination = navController.currentDestination
                if (currentDestination?.route == "PinCodeCheck") {
                    navController.navigate(Change2faGraph) {
                        popUpTo("Settings") { inclusive = false }
                    }
                } else {
                    navController.popBackStack()
                }
            }
        )
    }
    // The same PIN setup screen is reused here in its settings-update mode.
    composable("PinCodeUpdate") {
        PinCodeSetup(
            navController,
            PinCodeSetupMode.PINCODE_UPDATE_SETTINGS,
        )
    }

    composable("IdentityVerification") {
        IdentityVerificationScreen(
            navController = navController
        )
    }

    // Contract ids are unwrapped to their raw value for ContractScreenRoute.
    composable("Contracts") {
        val onOpenContract: (ContractId) -> Unit = { contractId ->
            navController.navigate(ContractScreenRoute(contractId.value))
        }

        // Arguments are positional and must match ContractsScreen's parameter order. The last
        // navigation lambda opens ActionRoute with a null paymentId.
        ContractsScreen(
            navController,
            onContractCountsChanged,
            onOpenContract,
            { contractId, paymentId ->
                navController.navigate(
                    ActionRoute(
                        contractId = contractId,
                        paymentId = paymentId,
                    ),
                )
            },
            { contractId ->
                navController.navigate(ProvideKeyGraph(contractId))
            },
            { contractId ->
                navController.navigate(SignKeyGraph(contractId))
            },
            { contractId ->
                navController.navigate(
                    ActionRoute(
                        contractId = contractId,
                        paymentId = null,
                    ),
                )
            },
            contractsViewModel,
        )
    }

    // The typed route is rebuilt from the back stack entry's arguments to recover the switched
    // domain.
    composable<DomainSwitchedRoute> { backStackEntry ->
        val route = backStackEntry.toRoute<DomainSwitchedRoute>()
        val domain = route.domain
        // Create and restore start the email flows singleTop on top of this screen. Opening the
        // domain's app pops this screen, which reveals the Explore entry placed beneath it. Back
        // goes to Settings, or recreates it on a cleared stack.
        DomainSwitchedScreen(
            domain = domain,
            onCreateAccountClick = {
                navController.navigate(SignUpEmailGraph) {
                    launchSingleTop = true
                }
            },
            onRestoreAccountClick = {
                navController.navigate(SignInEmailGraph) {
                    launchSingleTop = true
                }
            },
            onOpenDomainAppClick = {
                navController.popBackStack()
            },
            onBackClick = {
                if (!navController.popBackStack("Settings", false)) {
                    navController.navigate("Settings") {
                        popUpTo(navController.graph.id) { inclusive = false }
                        launchSingleTop = true
                    }
                }
            }
        )
    }

    composable("Offers") {
        LoanOffersScreen()
    }

    // The {id} path segment is read from the entry's arguments as a string. The ContractDetails
    // path built by actionRoute fills in this segment, and `!!` turns an absent value into an
    // exception.
    composable("ContractDetails/{id}") {
        val id = it.arguments?.getString("id")
        ContractDetailsContent(navController, id!!)
    }

    // Notifications gets the same contract, action, key and signing callbacks as ContractsScreen.
    // It does not get the contract-count callback, the view model, or the action lambda with a
    // null paymentId.
    composable("Notifications") {
        val onOpenContract: (ContractId) -> Unit = { contractId ->
            navController.navigate(ContractScreenRoute(contractId.value))
        }

        Notifications(
            navController,
            onOpenContract,
            { contractId, paymentId ->
                navController.navigate(
                    ActionRoute(
                        contractId = contractId,
                        paymentId = paymentId,
                    ),
                )
            },
            { contractId ->
                navController.navigate(ProvideKeyGraph(contractId))
            },
            { contractId ->
                navController.navigate(SignKeyGraph(contractId))
            },
        )
    }

    // RequiredActionRoute is pushed by actionRoute's onNavigateToAction below, carrying
    // contractId, paymentId and cancelContract.
    composable<RequiredActionRoute> {
        RequiredActionScreen(
            navController
        )
    }


    // The {id} segment is declared in the pattern but is not read here; SignScreen receives only
    // the controller.
    composable("SignScreen/{id}") {
        SignScreen(navController = navController)
    }

    composable("Settings") {
        SettingsScreen(navController, authStateFlow)
    }

    // The debug entry reuses SettingsScreen and differs only in the extra true argument.
    composable("DebugSettings") {
        SettingsScreen(navController, authStateFlow, true)
    }

    composable("PinCodeUpdated") {
        PinCodeUpdated(navController)
    }

    composable("ChangeServerUrl") {
        ChangeServerUrl(navController)
    }

    composable("Explore") {
        ExploreScreen()
    }

    // These calls register the nested graphs opened by the ProvideKeyGraph and SignKeyGraph routes
    // used from Contracts and Notifications.
    provideKeyGraph(navController)
    signTransactionGraph(navController)

    // Opening contract details builds the "ContractDetails/{id}" path and pops ActionRoute
    // inclusively. Backing out of the details therefore skips the action screen. "Contracts" and
    // "IdentityVerification" are pushed without any popping.
    actionRoute(
        onNavigateToAction = { contractId, paymentId, cancelContract ->
            navController.navigate(
                RequiredActionRoute(
                    contractId = contractId,
                    paymentId = paymentId,
                    cancelContract = cancelContract,
                ),
            )
        },
        onCloseClick = {
            navController.popBackStack()
        },
        onNavigateToVerification = {
            navController.navigate("IdentityVerification")
        },
        onNavigateToContracts = {
            navController.navigate("Contracts")
        },
        onNavigateToContractDetails = { contractId ->
            navController.navigate("ContractDetails/$contractId") { popUpTo(ActionRoute::class) { inclusive = true } }
        },
        context = context,
    )

    // Closing the contract screen pops a single entry, returning to whichever list opened it.
    contractScreenRoute(
        onClose = {
            navController.popBackStack()
        }
    )
}
