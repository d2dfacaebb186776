/*
 * Exposes the repository's auth state unchanged, for the done route to pick its next step.
 */
package com.valranix.debifi.android.feature.onboarding.ui.link.done

import androidx.lifecycle.ViewModel

import com.valranix.debifi.android.feature.onboarding.data.AuthRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
internal class LinkDoneViewModel @Inject constructor(
    authRepository: AuthRepository,
) : ViewModel() {
    /**
     * Shares the repository's StateFlow directly; no mapping or caching happens here.
     */
    val uiState: StateFlow<AuthRepository.AuthState> = authRepository.authState
}
