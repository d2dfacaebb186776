/*
 * Passes the repository's authentication state flow straight through so the hub destination can
 * collect it with lifecycle awareness.
 */
package com.valranix.debifi.android.feature.onboarding.ui.secure

import androidx.lifecycle.ViewModel
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Thin ViewModel surfacing [AuthRepository]'s [AuthRepository.AuthState] for the hub.
 */
@HiltViewModel
class SecureAccountViewModel @Inject constructor(
    authRepository: AuthRepository,
) : ViewModel() {
    /**
     * Read once at construction with no mapping, so the hub reacts directly to repository state
     * changes.
     */
    val uiState: StateFlow<AuthRepository.AuthState> = authRepository.authState
}
