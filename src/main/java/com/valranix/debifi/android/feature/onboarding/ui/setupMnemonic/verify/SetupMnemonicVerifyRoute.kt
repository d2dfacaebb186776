/*
 * Registers the mnemonic verify destination: the screen submits input to a Hilt view model, and
 * when that model's state holds a result, an effect forwards success with its mnemonic, or
 * failure, to the caller's callbacks.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify

import kotlinx.serialization.Serializable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * The mnemonic string is a route argument, so navigating here requires one.
 */
@Serializable
internal data class SetupMnemonicVerifyRoute(val mnemonic: String)

fun NavGraphBuilder.setupMnemonicVerify(
    onMnemonicVerifyDone: (verifiedMnemonic: String) -> Unit,
    onMnemonicVerifyFailed: () -> Unit,
    onNavigateBack: () -> Unit
) {

    composable<SetupMnemonicVerifyRoute> {

        val viewModel = hiltViewModel<SetupMnemonicVerifyViewModel>()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // While result is null nothing is dispatched and only the screen shows.
        uiState.result?.let { result ->
            val onDoneState by rememberUpdatedState(onMnemonicVerifyDone)
            val onFailedState by rememberUpdatedState(onMnemonicVerifyFailed)
            LaunchedEffect(uiState) {
                when (result) {
                    is SetupMnemonicVerifyViewModel.VerifyResult.Success -> onDoneState(result.mnemonic)
                    SetupMnemonicVerifyViewModel.VerifyResult.Error -> onFailedState()
                }
            }
        }

        SetupMnemonicVerifyScreen(
            onSubmit = viewModel::onSubmit,
            onBackPressed = onNavigateBack
        )
    }

}
