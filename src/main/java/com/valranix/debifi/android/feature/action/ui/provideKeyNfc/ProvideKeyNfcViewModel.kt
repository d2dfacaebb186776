/*
 * Runs an NFC key-import screen. At start it reads the route arguments and the key's last
 * derivation index, then mirrors NfcRepository states into one UiState flow; a successfully read
 * key is checked by CheckExternalKeyUseCase before the confirmation step. UI actions set `result`
 * as a one-shot navigation event, and the UI must call resultHandled afterwards, which clears it
 * and resets the phase to Ready. NFC cancellation is launched on appScope rather than
 * viewModelScope, since viewModelScope is cancelled once the ViewModel is cleared.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyNfc

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valranix.debifi.android.feature.action.useCase.CheckExternalKeyUseCase
import com.valranix.debifi.android.feature.action.useCase.ExternalKeyResult
import com.valranix.debifi.android.feature.action.useCase.GetKeySource
import com.valranix.debifi.android.feature.key.model.ExternalKey
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.nfc.NfcRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProvideKeyNfcViewModel @Inject constructor(
    private val checkExternalKeyUseCase: CheckExternalKeyUseCase,
    private val getKeySource: GetKeySource,
    private val nfcRepository: NfcRepository,
    private val savedStateHandle: SavedStateHandle,
    private val appScope: CoroutineScope,
) : ViewModel() {

    /**
     * Every change goes through update with copy, so each writer keeps fields it does not touch,
     * such as keyId.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Both calls only start coroutines on viewModelScope, so keyId may still be null when the
     * first NFC state arrives.
     */
    init {
        loadKeySource()
        observeState()
    }

    fun navigateBack() {
        _uiState.update {
            it.copy(result = UiState.Result.NavigateBack)
        }
    }

    /**
     * Only starts the import; progress, failure and the received key come back through the
     * repository state collected in observeState.
     */
    fun transferNfc() {
        nfcRepository.importKey()
    }

    /**
     * The phase is set to Ready at once, without waiting for the cancel to finish, so a later
     * repository emission can still replace it.
     */
    fun cancelNfc() {
        appScope.launch {
            nfcRepository.cancel()
        }
        _uiState.update {
            it.copy(state = UiState.State.Ready)
        }
    }

    /**
     * The phase stays Transfer until the check finishes. Any exception from the check is shown as
     * FailedToRead, the same as a failed NFC read.
     */
    private fun proceedWithReceivedKey(key: ExternalKey) {
        viewModelScope.launch {
            try {
                val checkResult = checkExternalKeyUseCase(
                    selectedKeyIdOrNull = _uiState.value.keyId?.takeIf { it.isNotBlank() },
                    provided = key,
                )
                when (checkResult) {
                    is ExternalKeyResult.Success -> {
                        _uiState.update {
                            it.copy(
                                state = UiState.State.Confirmation(key)
                            )
                        }
                    }

                    is ExternalKeyResult.Error -> {
                        _uiState.update {
                            it.copy(state = UiState.State.Error.KeyError(checkResult))
                        }
                    }
                }
            } catch (exception: Exception) {
                _uiState.update {
                    it.copy(state = UiState.State.Error.FailedToRead)
                }
            }
        }
    }

    fun navigateToConfirmKey() {
        // Does nothing unless the phase is Confirmation, so the key passed on is always the one
        // that passed the check.
        val key = (_uiState.value.state as? UiState.State.Confirmation)?.key ?: return
        _uiState.update {
            it.copy(result = UiState.Result.NavigateToConfirm(key))
        }
    }

    fun cancelReceivedFile() {
        _uiState.update {
            it.copy(state = UiState.State.Ready)
        }
    }

    fun startOverWithIdentifiedKeySource() {
        // Acts only when the shown error is XfpInUse, and passes on the key source that error
        // carries; otherwise it returns without a change.
        val keyId = ((_uiState.value.state as? UiState.State.Error.KeyError)?.error
            as? ExternalKeyResult.Error.XfpInUse)?.keySource ?: return
        _uiState.update {
            it.copy(result = UiState.Result.StartOverWithKeySource(keyId))
        }
    }

    fun startOverFlow() {
        _uiState.update {
            it.copy(result = UiState.Result.StartOver)
        }
    }

    fun cancelFlow() {
        _uiState.update {
            it.copy(result = UiState.Result.CancelFlow)
        }
    }

    fun showPossibleIssues() {
        _uiState.update {
            it.copy(result = UiState.Result.NavigateToPossibleIssues)
        }
    }

    /**
     * Also resets the phase, so after navigating to confirmation the Confirmation state is dropped
     * and a new read starts from Ready.
     */
    fun resultHandled() {
        _uiState.update {
            it.copy(
                state = UiState.State.Ready,
                result = null,
            )
        }
    }

    private fun observeState() {
        // Success starts validation instead of setting a phase. Starting and TransferInProgress
        // map to Transfer, Failed maps to FailedToRead, and any other state maps to Ready.
        nfcRepository.state.onEach { state ->
            when (state) {
                is NfcRepository.State.ImportKey.Success -> {
                    proceedWithReceivedKey(state.key)
                }
                    else -> _uiState.update {
                        it.copy(
                            state = when (state) {
                                is NfcRepository.State.ImportKey.Starting,
                                is NfcRepository.State.ImportKey.TransferInProgress -> UiState.State.Transfer
                                is NfcRepository.State.ImportKey.Failed -> UiState.State.Error.FailedToRead
                                else -> UiState.State.Ready
                            }
                        )
                    }
            }
        }.launchIn(viewModelScope)
    }

    private fun loadKeySource() {
        viewModelScope.launch {
            val route: ProvideKeyNfcRoute = savedStateHandle.toRoute()
            // Stays -1 when keyId is null or blank, or when no key source is found; null in
            // UiState therefore means not loaded yet.
            var lastDerivationIndex = -1
            if (!route.keyId.isNullOrBlank()) {
                lastDerivationIndex = getKeySource(route.keyId)?.lastDerivationIndex ?: -1
            }
            _uiState.update {
                it.copy(
                    keyId = route.keyId,
                    keyType = route.keyType,
                    lastDerivationIndex = lastDerivationIndex,
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any NFC session still open when the screen goes away.
        cancelNfc()
    }

    /**
     * `state` is the current screen phase, and `result` is a pending navigation event that stays
     * set until resultHandled.
     */
    data class UiState(
        val keyId: String? = null,
        val keyType: KeySource.Type? = null,
        val lastDerivationIndex: Int? = null,
        val state: State = State.Ready,
        val result: Result? = null,
    ) {

        sealed interface Result {
            data object NavigateBack : Result
            data class NavigateToConfirm(val key: ExternalKey) : Result
            data object NavigateToPossibleIssues : Result
            data object StartOver : Result
            data object CancelFlow : Result
            data class StartOverWithKeySource(val keySource: KeySource) : Result
        }

        sealed interface State {
            data object Ready : State
            data object Transfer : State
            data class Confirmation(val key: ExternalKey) : State

            /**
             * FailedToRead covers both read failures and exceptions; KeyError holds the use case's
             * rejection so the UI can offer the matching recovery.
             */
            sealed interface Error : State {
                data object FailedToRead : Error
                data class KeyError(val error: ExternalKeyResult.Error) : Error
            }
        }
    }
}
