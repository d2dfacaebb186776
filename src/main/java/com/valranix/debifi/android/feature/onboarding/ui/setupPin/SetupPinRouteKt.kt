package com.valranix.debifi.android.feature.onboarding.ui.setupPin

import android.widget.Toast
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.valranix.debifi.android.feature.onboarding.data.AuthRepository

fun NavGraphBuilder.setupPin(
    onPinSetupDone: () -> Unit,
    onNavigateBack: () -> Unit
) {
    composable<SetupPinRoute> {
        val viewModel = hiltViewModel<SetupPinViewModel>()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val context = LocalContext.current

        val result = uiState.result
        if (result != null) {
            // Lets the effect call the latest callback without restarting when the callback
            // changes.
            val currentOnPinSetupDone by rememberUpdatedState(onPinSetupDone)

            // Handle the one-shot result, then tell the view model it was consumed
            LaunchedEffect(uiState.result) {
                when (result) {
                    is SetupPinViewModel.UiState.Result.DisplayMessage -> {
                        Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show()
                    }

                    is SetupPinViewModel.UiState.Result.NavigateToSetupPinDone -> {
                        currentOnPinSetupDone()
                    }

                    is SetupPinViewModel.UiState.Result.TrackSetupPinStarted -> {
                        viewModel.trackSetupPinStarted(result.resetPin)
                    }

                    is SetupPinViewModel.UiState.Result.TrackSetupPinCompleted -> {
                        viewModel.trackSetupPinCompleted(result.resetPin)
                        // Tracking of completion runs before the completion step itself.
                        viewModel.setupPinComplete(result.resetPin)
                    }

                    is SetupPinViewModel.UiState.Result.CalculatePinVectors -> {
                        viewModel.calculatePinVectors(result.code.toString())
                    }

                    is SetupPinViewModel.UiState.Result.InvoiceError -> {
                        Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
                    }

                    SetupPinViewModel.UiState.Result.NavigateBack -> Unit

                    else -> Unit
                }
                // Clears the one-shot result after handling it. Otherwise the same toast,
                // navigation or tracking call would repeat on recomposition.
                viewModel.resultConsumed()
            }
        }

        val authState = viewModel.authState
        // Only a sign-in token or a sign-in cert counts as logged in. Every other auth state is
        // treated as not logged in.
        val isNotLoggedIn =
            authState !is AuthRepository.AuthState.HasSignInToken &&
                    authState !is AuthRepository.AuthState.HasSignInCert
        SetupPinScreen(
            uiState = uiState,
            isNotLoggedIn = isNotLoggedIn,
            onKeyPress = viewModel::applyInputKey,
            onBack = {
                if (uiState.inVerify) {
                    viewModel.startOver()
                } else if (isNotLoggedIn) {
                    onNavigateBack()
                }
            }
        )
    }
}
