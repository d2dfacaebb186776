/*
 * Holds settings screen state built from Hilt-injected repositories. On creation it reads the
 * saved email once and starts an account fetch. It exposes the account, a logout progress flag,
 * the persisted has-account flag and whether the identity button may show. Logout runs the use
 * case in viewModelScope while the progress flag is raised.
 */
package com.valranix.debifi.android.ui.settings

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valranix.debifi.android.network.model.AccountModel
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.repository.UserRepository
import com.valranix.debifi.android.usecase.LogoutUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val savedDataRepository: SavedDataRepository,
    private val userRepository: UserRepository,
    private val logoutUseCase: LogoutUseCase,
) : ViewModel() {

    private val _logoutInProgress = MutableStateFlow(false)
    val logoutInProgress = _logoutInProgress.asStateFlow()

    private val _account = MutableStateFlow<AccountModel?>(null)
    val account = _account.asStateFlow()

    /**
     * Eagerly starts collecting at creation, so the value is false until the repository's first
     * emission and then follows it for the view model's lifetime.
     */
    val hasAccount: StateFlow<Boolean> = savedDataRepository.hasAccount
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Hidden until the account fetch succeeds.
    private val _showIdentityButton = MutableStateFlow(false)
    val showIdentityButton = _showIdentityButton.asStateFlow()
    var email: String by mutableStateOf("")
        private set

    init {
        viewModelScope.launch {
            // first() takes a single value, so later changes to the saved email are not reflected
            // here.
            email = savedDataRepository.email.first()
        }
        fetchAccount()
    }

    fun logout() {
        viewModelScope.launch {
            // Raised before the use case suspends and cleared after it returns, so observers can
            // show progress for its whole run.
            _logoutInProgress.value = true
            logoutUseCase.invoke()
            _logoutInProgress.value = false
        }
    }

    private fun fetchAccount() {
        viewModelScope.launch {
            // Reset to hidden at the start of each fetch, so a stale true is not shown while the
            // request runs.
            _showIdentityButton.value = false
            try {
                val result = userRepository.getAccount()
                _account.value = result
                // Persist whether an account exists.
                savedDataRepository.saveHasAccount(result != null)
                // Shown even when getAccount returned null; only a thrown exception keeps it
                // hidden.
                _showIdentityButton.value = true
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine ends normally instead of being logged
                // as a fetch failure.
                if (e is CancellationException) throw e
                // Keep button hidden when the fetch fails.
                _showIdentityButton.value = false
                Log.w(TAG, "Failed to fetch account; hiding identity button until reload", e)
            }
        }
    }


    private companion object {
        const val TAG = "SettingsViewModel"
    }
}
