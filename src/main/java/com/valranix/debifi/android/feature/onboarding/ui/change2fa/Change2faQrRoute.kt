/*
 * Registers the QR step of the change-2FA flow. It reuses the setup-2FA QR screen and view model,
 * with text resources specific to the change flow. The route carries the secret and the backup
 * codes as serializable arguments. The view model's state drives the screen, and a successful
 * verification triggers the completion callback.
 */
package com.valranix.debifi.android.feature.onboarding.ui.change2fa

import kotlinx.serialization.Serializable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.R
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr.Setup2faQr
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr.Setup2faQrViewModel

@Serializable
data class Change2faQrRoute(val secret: String, val backupCodes: List<String>)

fun NavGraphBuilder.change2faQr(
    onSetup2faDone: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    composable<Change2faQrRoute> {
        val viewModel = hiltViewModel<Setup2faQrViewModel>()
        val uiState by viewModel.uiState.collectAsState()

        // Notify the caller once the new code has been verified.
        if (uiState.verifyState is Setup2faQrViewModel.VerifyState.Success) {
            // rememberUpdatedState lets the effect call the latest callback even if recomposition
            // supplies a new lambda.
            val currentOnSetup2faDone by rememberUpdatedState(onSetup2faDone)
            // Because the effect is keyed on uiState, it runs again only when the state object
            // changes, not on every recomposition.
            LaunchedEffect(uiState) { currentOnSetup2faDone() }
        }

        Setup2faQr(
            uiState = uiState,
            onCodeChange = viewModel::onCodeChange,
            onSubmit = viewModel::submit,
            onBack = onNavigateBack,
            titleResId = R.string.change_2fa_title,
            subtitleResId = null,
            howToTitleResId = R.string.change_2fa_how_to_title,
            stepsArrayResId = R.array.change_2fa_steps,
        )
    }
}
