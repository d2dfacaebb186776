/*
 * Registers the link-device screen in a navigation graph, with a Hilt view model supplying UI and
 * auth state that the LinkDevice composable renders and collects only while the lifecycle is
 * active. A LaunchedEffect reacts to each new UI state and fires the success or
 * fingerprint-mismatch callback when the state reaches those cases. Typed input and submission go
 * back to the view model, while onFinish and onStartOverRestore pass straight through to the
 * screen.
 */
@file:JvmName("LinkDeviceRouteKt")

package com.valranix.debifi.android.feature.onboarding.ui.link.totp

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.linkDevice(
  onSuccess: () -> Unit,
  onFingerprintMismatch: () -> Unit,
  onFinish: () -> Unit,
  onStartOverRestore: () -> Unit,
) {
  composable<LinkDeviceRoute> {
    val viewModel: LinkDeviceViewModel = hiltViewModel()
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val authState = viewModel.authState.collectAsStateWithLifecycle()
    // rememberUpdatedState keeps the callbacks current across recompositions
    // without restarting the LaunchedEffect, which restarts only when the UI state changes.
    val currentOnSuccess = rememberUpdatedState(onSuccess)
    val currentOnFingerprintMismatch = rememberUpdatedState(onFingerprintMismatch)

    // Keyed on the whole UI state, so the effect reruns whenever that state changes.
    LaunchedEffect(uiState.value) {
      when (uiState.value.state) {
        is LinkDeviceViewModel.UiState.State.Success -> currentOnSuccess.value()
        is LinkDeviceViewModel.UiState.State.Error.ApiError.FingerprintMismatch -> currentOnFingerprintMismatch.value()
        else -> Unit
      }
    }

    // These callbacks reach LinkDevice on every recomposition, so they need no
    // rememberUpdatedState.
    LinkDevice(
      uiState = uiState.value,
      authState = authState.value,
      onTotpChange = viewModel::onTotpChange,
      onSubmit = viewModel::onSubmit,
      onFinish = onFinish,
      onStartOverRestore = onStartOverRestore,
    )
  }
}
