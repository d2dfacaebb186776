/*
 * Lets the user supply a key from a file: the chosen file is read, parsed from JSON into an
 * ExternalKey and checked, and the outcome is published through one StateFlow of UiState. UiState
 * has two channels: state, the step the screen shows, and result, a one-shot navigation request
 * the screen acknowledges with resultHandled. On creation, route arguments from SavedStateHandle
 * are copied into the state asynchronously. navigateToConfirmKey and
 * startOverWithIdentifiedKeySource act only when proceedWithChosenFile has already left the state
 * they need.
 */
package com.valranix.debifi.android.feature.action.ui.provideKeyAirgap

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valranix.debifi.android.feature.action.useCase.CheckExternalKeyUseCase
import com.valranix.debifi.android.feature.action.useCase.ExternalKeyResult
import com.valranix.debifi.android.feature.action.useCase.GetKeySource
import com.valranix.debifi.android.feature.action.useCase.ReadFileUseCase
import com.valranix.debifi.android.feature.externalKeySource.util.createFromJson
import com.valranix.debifi.android.feature.key.model.ExternalKey
import com.valranix.debifi.android.feature.key.model.KeySource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProvideKeyAirgapViewModel @Inject constructor(
    private val checkExternalKeyUseCase: CheckExternalKeyUseCase,
    private val getKeySource: GetKeySource,
    private val readFileUseCase: ReadFileUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Every public method changes this flow through update, so each change is a copy of the
     * previous UiState.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        // Runs in a coroutine, so keyId may still be null when the first file is checked.
        loadKeySource()
    }

    fun navigateBack() {
        _uiState.update { currentState ->
            currentState.copy(result = UiState.Result.NavigateBack)
        }
    }

    fun uploadFile() {
        _uiState.update { currentState ->
            currentState.copy(state = UiState.State.UploadFile)
        }
    }

    /**
     * Moves to Validation, then ends in Confirmation on success, KeyError on a failed check, or
     * FailedToRead if reading or parsing throws.
     */
    fun proceedWithChosenFile(uri: Uri) {
        viewModelScope.launch {
            try {
                _uiState.update { currentState ->
                    currentState.copy(state = UiState.State.Validation)
                }
                val fileContent = readFileUseCase(uri)
                val externalKey = ExternalKey.createFromJson(fileContent)
                // A null or blank keyId is passed to the check as null.
                val xfpToCheck = _uiState.value.keyId?.takeIf { it.isNotBlank() }
                val result = checkExternalKeyUseCase(xfpToCheck, externalKey)
                when (result) {
                    is ExternalKeyResult.Error ->
                        _uiState.update { currentState ->
                            currentState.copy(state = UiState.State.Error.KeyError(result))
                        }
                    is ExternalKeyResult.Success ->
                        _uiState.update { currentState ->
                            currentState.copy(
                                state = UiState.State.Confirmation(
                                    key = externalKey
                                )
                            )
                        }
                }
            } catch (e: Exception) {
                // An exception thrown anywhere in the read, parse or check lands here.
                _uiState.update { currentState ->
                    currentState.copy(state = UiState.State.Error.FailedToRead)
                }
            }
        }
    }

    fun navigateToConfirmKey() {
        // If the current state is not Confirmation, nothing happens.
        val confirmation =
            _uiState.value.state as? UiState.State.Confirmation ?: return
        _uiState.update { currentState ->
            currentState.copy(
                result = UiState.Result.NavigateToConfirm(key = confirmation.key)
            )
        }
    }

    fun cancelUploadedFile() {
        _uiState.update { currentState ->
            currentState.copy(state = UiState.State.Ready)
        }
    }

    fun startOverWithIdentifiedKeySource() {
        // This proceeds only when the state is a KeyError whose error is XfpInUse; in any other
        // case the method returns without change.
        val keySource =
            ((_uiState.value.state as? UiState.State.Error.KeyError)
                ?.error as? ExternalKeyResult.Error.XfpInUse)
                ?.keySource
                ?: return
        _uiState.update { currentState ->
            currentState.copy(result = UiState.Result.StartOverWithKeySource(keySource = keySource))
        }
    }

    fun startOverFlow() {
        _uiState.update { currentState ->
            currentState.copy(result = UiState.Result.StartOver)
        }
    }

    fun cancelFlow() {
        _uiState.update { currentState ->
            currentState.copy(result = UiState.Result.CancelFlow)
        }
    }

    /**
     * Clears the result and puts the screen back to Ready, whatever state it was in.
     */
    fun resultHandled() {
        _uiState.update { currentState ->
            currentState.copy(state = UiState.State.Ready, result = null)
        }
    }

    private fun loadKeySource() {
        viewModelScope.launch {
            val route = savedStateHandle.toRoute<ProvideKeyAirgapRoute>()
            // The index is -1 when the route has a blank keyId or when getKeySource finds no
            // source for it.
            val lastDerivationIndex = if (route.keyId.isNotBlank()) {
                getKeySource(route.keyId)?.lastDerivationIndex ?: -1
            } else {
                -1
            }
            _uiState.update { currentState ->
                currentState.copy(
                    keyType = route.keyType,
                    keyId = route.keyId,
                    lastDerivationIndex = lastDerivationIndex
                )
            }
        }
    }

    /**
     * The three key fields stay null until loadKeySource has finished.
     */
    data class UiState(
        val keyId: String? = null,
        val keyType: KeySource.Type? = null,
        val lastDerivationIndex: Int? = null,
        val state: State = State.Ready,
        val result: Result? = null
    ) {
        /**
         * Each value asks the screen to leave or restart the flow, and it stays set until
         * resultHandled clears it.
         */
        sealed interface Result {
            data object NavigateBack : Result
            data class NavigateToConfirm(
                val key: ExternalKey
            ) : Result
            data object StartOver : Result
            data class StartOverWithKeySource(
                val keySource: KeySource
            ) : Result
            data object CancelFlow : Result
        }

        /**
         * Ready and UploadFile are set directly by the user's actions, while Validation,
         * Confirmation and Error come only from proceedWithChosenFile.
         */
        sealed interface State {
            data object Ready : State
            data object UploadFile : State
            data object Validation : State
            data class Confirmation(
                val key: ExternalKey
            ) : State
            sealed interface Error : State {
                data object FailedToRead : Error
                /**
                 * Keeps the whole check error so that startOverWithIdentifiedKeySource can later
                 * read the key source from an XfpInUse error.
                 */
                data class KeyError(
                    val error: ExternalKeyResult.Error
                ) : Error
            }
        }
    }
}
