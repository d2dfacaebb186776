/*
 * Passes the auth repository's state flow through unchanged as the done screen's UI state. No
 * mapping or copying happens in between.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPin

import androidx.lifecycle.ViewModel

import com.valranix.debifi.android.feature.onboarding.data.AuthRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class SetupPinDoneViewModel @Inject constructor(
    authRepository: AuthRepository,
) : ViewModel() {
    val uiState: StateFlow<AuthRepository.AuthState> = authRepository.authState
}
