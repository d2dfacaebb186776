/*
 * Exposes the AuthRepository's authentication state to the start screen. Each read of authState
 * returns the flow's value at that moment, and callers are not told about later changes.
 */
package com.valranix.debifi.android.feature.onboarding.ui.start

import androidx.lifecycle.ViewModel
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class StartViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {
    private val _authState: StateFlow<AuthRepository.AuthState> = authRepository.authState

    val authState: AuthRepository.AuthState
        get() = _authState.value
}
