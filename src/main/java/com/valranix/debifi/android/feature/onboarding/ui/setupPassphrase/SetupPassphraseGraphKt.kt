package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.done.SetupPassphraseDoneRoute
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.done.setupPassphraseDone
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.initial.SetupPassphraseInitialRoute
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.initial.setupPassphraseInitial
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup.SetupPassphraseSetupRoute
import com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup.setupPassphraseSetup

fun NavGraphBuilder.setupPassphraseGraph(
    navController: NavController,
    onSetupPassphraseDone: () -> Unit
) {
    // The graph starts at the initial screen; the graph's mnemonic argument reaches it under the
    // same name, and onGetStarted supplies the mnemonic for the setup route.
    navigation<SetupPassphraseGraph>(
        startDestination = SetupPassphraseInitialRoute("")
    ) {
        setupPassphraseInitial(
            onGetStarted = { mnemonic ->
                navController.navigate(SetupPassphraseSetupRoute(mnemonic))
            },
            onNavigateToPasskey = onSetupPassphraseDone,
            onBack = { navController.popBackStack() }
        )
        setupPassphraseSetup(
            onPassphraseSetupDone = {
                // Clear the whole back stack so the user cannot return to the setup flow
                navController.navigate(SetupPassphraseDoneRoute) {
                    popUpTo(0) { inclusive = true }
                    // Keeps a second done entry off the stack if onPassphraseSetupDone fires twice.
                    launchSingleTop = true
                }
            },
            onNavigateToBack = { navController.popBackStack() }
        )
        // The done screen takes no onBack; Continue is its only way forward.
        setupPassphraseDone(
            onNavigateNext = onSetupPassphraseDone
        )
    }
}
