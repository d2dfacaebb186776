/*
 * Builds the nested navigation graph for linking a device, which starts at the linking screen. A
 * successful link moves on to the done screen. A fingerprint mismatch moves on to the mismatch
 * screen. Leaving the graph is handed back to the caller's callbacks, so this graph only wires its
 * three screens to one another and to the outside flow.
 */
package com.valranix.debifi.android.feature.onboarding.ui.link

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

import com.valranix.debifi.android.feature.onboarding.ui.link.done.linkDone
import com.valranix.debifi.android.feature.onboarding.ui.link.done.toLinkDoneAndClearBackStack
import com.valranix.debifi.android.feature.onboarding.ui.link.mismatch.fingerprintMismatch
import com.valranix.debifi.android.feature.onboarding.ui.link.mismatch.toFingerprintMismatchAndPopUpGraph
import com.valranix.debifi.android.feature.onboarding.ui.link.totp.LinkDeviceRoute
import com.valranix.debifi.android.feature.onboarding.ui.link.totp.linkDevice

internal fun NavGraphBuilder.linkDeviceGraph(
    navController: NavController,
    onSetupPin: () -> Unit,
    onOnboardingDone: () -> Unit,
    onFingerprintMismatch: () -> Unit,
    onFinish: () -> Unit,
    onStartOverRestore: () -> Unit,
) = navigation<LinkDeviceGraph>(
    startDestination = LinkDeviceRoute,
) {
    // Success clears the whole back stack before showing the done screen, so Back cannot return to
    // the linking step. A mismatch is routed internally to the mismatch screen rather than
    // straight to the caller.
    linkDevice(
        onSuccess = { navController.toLinkDoneAndClearBackStack() },
        onFingerprintMismatch = { navController.toFingerprintMismatchAndPopUpGraph() },
        onFinish = onFinish,
        onStartOverRestore = onStartOverRestore,
    )
    linkDone(
        onSetupPin = onSetupPin,
        onOnboardingDone = onOnboardingDone,
    )
    // The caller's onFingerprintMismatch runs only from this screen's start-over action, not at
    // the moment the mismatch is detected.
    fingerprintMismatch(
        onStartOver = onFingerprintMismatch,
    )
}
