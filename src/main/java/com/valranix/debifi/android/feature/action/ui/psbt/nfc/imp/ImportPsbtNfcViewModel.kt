/*
 * Drives an NFC PSBT import screen by turning the repository's state flow into one UI state and
 * passing start and cancel requests to the repository. observeState, started from init, maps each
 * repository ImportPsbt state to a UI NfcState. A failure schedules a return to Idle after a
 * delay. Cancelling runs in appScope, not viewModelScope, so clearing the view model does not
 * cancel that call.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.nfc.imp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.nfc.NfcRepository
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ImportPsbtNfcViewModel @Inject constructor(
    private val nfcRepository: NfcRepository,
    private val appScope: CoroutineScope,
) : ViewModel() {

    data class UiState(
        val nfcState: NfcState = NfcState.Idle,
    ) {
        /**
         * Success holds the repository's psbtHex string and Failed holds its message, both passed
         * through unchanged.
         */
        sealed interface NfcState {
            data object Idle : NfcState
            data object Ready : NfcState
            data object TransferInProgress : NfcState
            data class Success(val signedPsbtHex: String) : NfcState
            data class Failed(val message: String) : NfcState
        }
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        observeState()
    }

    fun onStartNfcScan() {
        nfcRepository.importPsbt()
    }

    fun onCancel() {
        // onCleared also calls this, so launching in viewModelScope would tie the cancel to a
        // scope that clearing cancels.
        appScope.launch { nfcRepository.cancel() }
    }

    private fun observeState() {
        nfcRepository.state
            .onEach { nfcState ->
                val uiNfcState = when (nfcState) {
                    is NfcRepository.State.ImportPsbt.Starting -> UiState.NfcState.Ready
                    is NfcRepository.State.ImportPsbt.TransferInProgress -> UiState.NfcState.TransferInProgress
                    is NfcRepository.State.ImportPsbt.Success -> UiState.NfcState.Success(nfcState.psbtHex)
                    is NfcRepository.State.ImportPsbt.Failed -> UiState.NfcState.Failed(nfcState.message)
                    else -> UiState.NfcState.Idle
                }
                _uiState.update { state ->
                    state.copy(nfcState = uiNfcState)
                }
                // Only failures reset on their own; a Success stays until the repository emits
                // another state.
                if (nfcState is NfcRepository.State.ImportPsbt.Failed) {
                    resetAfterDelay()
                }
            }
            .launchIn(viewModelScope)
    }

    private fun resetAfterDelay(delay: Duration = 2.seconds) {
        // The reset only applies if a failure is still shown when the delay ends, so a state that
        // arrived during the wait is kept.
        viewModelScope.launch {
            // Each failure starts its own timer, so failures at 0s and 1.5s let the first timer
            // clear the second one at 2s.
            delay(delay)
            _uiState.update { state ->
                if (state.nfcState is UiState.NfcState.Failed) {
                    state.copy(nfcState = UiState.NfcState.Idle)
                } else {
                    state
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any NFC import still running when the screen goes away.
        onCancel()
    }
}
