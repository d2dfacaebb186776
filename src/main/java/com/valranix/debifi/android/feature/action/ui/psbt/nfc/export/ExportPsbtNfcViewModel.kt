/*
 * Drives a screen that sends an unsigned PSBT over NFC. On creation it fetches the PSBT for the
 * routed contract, reads its send amount for display, and starts copying the NFC repository's
 * export state into uiState. onStartNfcScan hands the loaded PSBT to the repository. onCancel,
 * which also runs when the ViewModel is cleared, stops the repository's NFC work.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.nfc.export

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valranix.debifi.CryptoService
import com.valranix.debifi.android.nfc.NfcRepository
import com.valranix.debifi.android.repository.ContractsRepository
import com.valranix.debifi.android.utils.network.DataState
import java.util.Locale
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

class ExportPsbtNfcViewModel @Inject constructor(
    private val contractsRepository: ContractsRepository,
    private val nfcRepository: NfcRepository,
    private val savedStateHandle: SavedStateHandle,
    private val appScope: CoroutineScope,
) : ViewModel() {

    /**
     * Decoded from the navigation route on first use, and supplies the contract id and sign type
     * for the PSBT request.
     */
    private val args by lazy { savedStateHandle.toRoute<ExportPsbtNfcRoute>() }

    data class UiState(
        val nfcState: NfcState = NfcState.Idle,
    ) {
        sealed interface NfcState {
            data object Idle : NfcState
            data object Ready : NfcState
            data object TransferInProgress : NfcState
            data object Success : NfcState
            data class Failed(val message: String) : NfcState
        }
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Stays empty until buildUnsignedPsbt succeeds, and onStartNfcScan checks exactly that
     * emptiness.
     */
    private var unsignedPsbt = ""
    /**
     * Read by the UI for display, and keeps "0.0" until a load succeeds.
     */
    var amountAsString = "0.0"


    init {
        observeState()

        viewModelScope.launch {
            buildUnsignedPsbt()
        }
    }

    fun onStartNfcScan() {
        if (unsignedPsbt.isEmpty()) return
        nfcRepository.exportPsbt(unsignedPsbt)
    }

    fun onCancel() {
        // Runs in appScope because viewModelScope is cancelled when the ViewModel is cleared, and
        // onCleared calls this method.
        appScope.launch {
            nfcRepository.cancel()
        }
    }

    private fun observeState() {
        // Any repository state outside the four ExportPsbt cases shows as Idle.
        nfcRepository.state
            .onEach { state ->
                // Map repository state to local UI state
                val mappedState = when (state) {
                    is NfcRepository.State.ExportPsbt.Starting -> UiState.NfcState.Ready
                    is NfcRepository.State.ExportPsbt.TransferInProgress -> UiState.NfcState.TransferInProgress
                    is NfcRepository.State.ExportPsbt.Success -> UiState.NfcState.Success
                    is NfcRepository.State.ExportPsbt.Failed -> UiState.NfcState.Failed(state.message)
                    else -> UiState.NfcState.Idle
                }

                _uiState.update { it.copy(nfcState = mappedState) }

                // Return to idle after a failure
                if (state is NfcRepository.State.ExportPsbt.Failed) {
                    // Only repository failures schedule this reset, so the load failure set in
                    // buildUnsignedPsbt is not reset here.
                    resetAfterDelay()
                }

            }.launchIn(viewModelScope)
    }

    private fun resetAfterDelay(delay: Duration = 2.seconds) {
        viewModelScope.launch {
            delay(delay)
            _uiState.update {
                // The check that the state is still Failed keeps a newer state that arrived during
                // the wait from being overwritten.
                if (it.nfcState is UiState.NfcState.Failed) it.copy(nfcState = UiState.NfcState.Idle) else it
            }
        }
    }

    private suspend fun buildUnsignedPsbt() {
        when (val result = contractsRepository.getUnsignedPsbt(
            args.contractId,
            args.signType.apiKind,
        )) {
            is DataState.Success -> {
                // Problems with decoding come back as error text. With no error, a sendAmount of
                // 150000 divided by 100,000,000 gives 0.0015, which is formatted to eight decimals
                // as 0.00150000 using the locale's decimal separator.
                val (transactionInfo, errorMessage) =
                    CryptoService.getTransactionInfo(result.data, "mainnet")
                // The amount is only shown when no error text was returned
                val sendAmount =
                    if (errorMessage.isEmpty()) transactionInfo.sendAmount.toDouble() / 1_0000_0000 else 0.0

                // Set only on success. An error result leaves the PSBT at its initial value and
                // the amount at "0.0", and onStartNfcScan exports nothing while the PSBT is empty.
                unsignedPsbt = result.data

                // Save the String Amount
                amountAsString = String.format(Locale.getDefault(), "%.8f", sendAmount)
            }
            else -> {
                // Every result other than Success ends up here, and the PSBT stays empty, so
                // scanning does nothing.
                _uiState.update { it.copy(nfcState = UiState.NfcState.Failed("Could not load the transaction.")) }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any NFC export that is still running when the ViewModel goes away.
        onCancel()
    }
}
