/*
 * Registers the navigation destination for Setup2faQrRoute: it gets a Hilt-scoped view model,
 * collects its UI state and renders Setup2faQr with the caller's text resources. Code edits and
 * submission go to the view model, back goes straight to the caller, and a Success verify state
 * triggers onSetup2faDone.
 */
@file:JvmName("Setup2faQrRouteKt")

package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr

import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.valranix.debifi.android.R

fun NavGraphBuilder.setup2faQr(
    onSetup2faDone: () -> Unit,
    onNavigateBack: () -> Unit,
    @StringRes titleResId: Int = R.string.setup_2fa_title,
    @StringRes subtitleResId: Int? = R.string.setup_2fa_subtitle,
    @StringRes howToTitleResId: Int = R.string.setup_2fa_how_to_title,
    @ArrayRes stepsArrayResId: Int = R.array.setup_2fa_steps
) {
    composable<Setup2faQrRoute> { _ ->
        val viewModel = hiltViewModel<Setup2faQrViewModel>()
        val uiState by viewModel.uiState.collectAsState()
        
        // Notify the caller once verification has succeeded.
        if (uiState.verifyState is Setup2faQrViewModel.VerifyState.Success) {
            // rememberUpdatedState lets the running effect call the newest callback, without
            // restarting, when the caller recomposes with a different lambda.
            val currentOnSetup2faDone by rememberUpdatedState(onSetup2faDone)
            // Keyed on the whole state, so the callback fires again for each distinct state value
            // that is still Success.
            LaunchedEffect(uiState) {
                currentOnSetup2faDone()
            }
        }
        
        Setup2faQr(
            uiState = uiState,
            onCodeChange = viewModel::onCodeChange,
            onSubmit = viewModel::submit,
            onBack = onNavigateBack,
            titleResId = titleResId,
            subtitleResId = subtitleResId,
            howToTitleResId = howToTitleResId,
            stepsArrayResId = stepsArrayResId
        )
    }
}
