/*
 * Drives an identity verification screen by polling the repository for the first verification
 * application and publishing its status, kind and details through one state flow. load starts a
 * coroutine that fetches at once and then every ten seconds, and stopAutoRefresh and onCleared
 * cancel it. createIVA creates a new application, reusing an offer id when one is found, and then
 * restarts polling. Every method replaces the whole _uiState value with a copy, so the last write
 * wins.
 */
package com.valranix.debifi.android.ui.verification

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.feature.contract.model.IdentityKind
import com.valranix.debifi.android.repository.IdentityVerificationRepository
import com.valranix.debifi.android.repository.SavedDataRepository
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class IdentityVerificationViewModel @Inject constructor(
    private val identityVerificationRepository: IdentityVerificationRepository,
    private val savedDataRepository: SavedDataRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(IdentityVerificationUiState())
    val uiState: StateFlow<IdentityVerificationUiState> = _uiState

    /**
     * A non-null job means polling is running, and load relies on this to return early, so
     * repeated load calls never start a second loop.
     */
    private var refreshJob: Job? = null
    private val REFRESH_INTERVAL_MS = 10_000L

    fun load() {
        // Only start if auto-refresh is not already running
        if (refreshJob != null) return

        // Shows the spinner and clears any old error before the first fetch sets real data.
        _uiState.value = _uiState.value.copy(isLoading = true, error = null)
        startAutoRefresh()
    }

    fun createIVA() {
        viewModelScope.launch {
            try {
                _uiState.value = _uiState.value.copy(isLoading = true, error = null)

                // Reuse offer_id from the current application, otherwise from the first existing one
                val offerId = _uiState.value.application?.offer_id?.takeIf { it.isNotBlank() }
                    ?: try {
                        // If listing fails, the warning is logged and the offer id becomes null,
                        // so creation still goes ahead without one.
                        val apps = identityVerificationRepository.getVerificationApplications()
                        apps.firstOrNull()?.offer_id
                    } catch (e: Exception) {
                        Log.w("IdentityVerificationVM", "Could not get existing applications: ${e.message}")
                        null
                    }

                val application = identityVerificationRepository.createVerificationApplication(
                    offerId = offerId,
                )

                // The status comes from both the state string and valid_until, not from the state
                // alone.
                val status = IdentityVerificationStatus.fromApi(application.state, application.valid_until)

                // The kind is kept as it was; the next refresh sets it from the new application.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    application = application,
                    status = status,
                    kind = _uiState.value.kind,
                )
                // Start auto-refresh after creating application
                startAutoRefresh()
            } catch (e: Exception) {
                // The branches are checked in order against the message text, so "HTTP 403
                // Forbidden" maps to the not-authorized text, and a message matching none of them
                // is shown raw after the prefix.
                val errorMsg = when {
                    e.message?.contains("400") == true -> "Invalid request. Please try again."
                    e.message?.contains("401") == true -> "Authentication failed"
                    e.message?.contains("403") == true -> "Not authorized to create verification application"
                    e.message?.contains("404") == true -> "Service not found"
                    else -> "Failed to create verification: ${e.message}"
                }
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = errorMsg,
                )
            }
        }
    }

    private fun startAutoRefresh() {
        // Cancels any running loop first, so when createIVA calls this after load, only one
        // polling loop stays alive.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // Initial load
            refreshStatus()

            // Auto-refresh every 10 seconds
            while (true) {
                // delay suspends the loop and also lets it stop here when the job is cancelled.
                delay(REFRESH_INTERVAL_MS)
                refreshStatus()
            }
        }
    }

    private suspend fun refreshStatus() {
        try {
            val apps = identityVerificationRepository.getVerificationApplications()
            // Only the first listed application is followed, and an empty list leads to the
            // creation state below.
            val id = apps.firstOrNull()?.id

            if (id != null) {
                val latest = identityVerificationRepository.getVerificationApplication(id)
                val status = IdentityVerificationStatus.fromApi(latest.state, latest.valid_until)

                // Any kind string other than "kyb", including an unknown one, is treated as KYC.
                val kind = when (latest.kind) {
                    "kyb" -> IdentityKind.KYB
                    "kyc" -> IdentityKind.KYC
                    else -> IdentityKind.KYC
                }

                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    status = status,
                    kind = kind,
                    application = latest,
                    error = null,
                )
                Log.d("IdentityVerificationVM", "Status updated to: $status")
            } else {
                // No application yet - show creation state based on hasAccount
                val hasAccount = savedDataRepository.getHasAccountOrNull()
                // Only an explicit true gives KYB, so a null or false result gives KYC.
                val kind = if (hasAccount == true) {
                    IdentityKind.KYB
                } else {
                    IdentityKind.KYC
                }

                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    status = IdentityVerificationStatus.PROVIDER_REQUIRED,
                    kind = kind,
                    application = null,
                    error = null,
                )
            }
        } catch (e: Exception) {
            // Rethrowing cancellation lets stopAutoRefresh end the loop; if the catch swallowed
            // it, the while loop would keep polling.
            if (e is CancellationException) throw e
            // The previous status and application stay in place, and the next successful refresh
            // clears this error.
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                error = "Failed to load: ${e.message}",
            )
            Log.w("IdentityVerificationVM", "Refresh failed: ${e.message}")
        }
    }

    fun stopAutoRefresh() {
        refreshJob?.cancel()
        // Resetting to null reopens the guard in load, so polling can start again later.
        refreshJob = null
    }

    override fun onCleared() {
        super.onCleared()
        stopAutoRefresh()
    }
}
