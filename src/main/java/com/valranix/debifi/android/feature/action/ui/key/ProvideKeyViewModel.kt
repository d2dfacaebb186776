/*
 * Holds the state for a screen that picks a key for a contract. The contract id comes from the
 * navigation route in the saved state. Construction starts a contract load that fills the
 * displayed fields, and setKey later swaps in the chosen key source. Both coroutines write to one
 * StateFlow through update, so each change copies the latest state instead of overwriting the
 * other's result.
 */
package com.valranix.debifi.android.feature.action.ui.key

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valranix.debifi.android.common.ui.model.ContractField
import com.valranix.debifi.android.common.ui.model.ContractFieldFactory
import com.valranix.debifi.android.feature.action.useCase.GetKeySource
import com.valranix.debifi.android.feature.contract.usecase.GetContractUseCase
import com.valranix.debifi.android.feature.key.model.KeySource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProvideKeyViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getContractUseCase: GetContractUseCase,
    private val getKeySource: GetKeySource,
) : ViewModel() {

    /**
     * The initial state holds only the route's contract id, with fields empty and keySource null
     * until the coroutines fill them.
     */
    private val _uiState = MutableStateFlow(UiState.create(savedStateHandle))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        loadContract()
    }

    // A blank id selects a fresh key source of the given device type
    fun setKey(id: String?, type: KeySource.Type?) {
        viewModelScope.launch {
            // A null id clears the selection, and so does a blank id paired with any other type,
            // including null.
            when {
                id == null -> null
                id.isBlank() -> when (type) {
                    KeySource.Type.ColdCardMk4 -> KeySource(type = KeySource.Type.ColdCardMk4)
                    KeySource.Type.ColdCardQ -> KeySource(type = KeySource.Type.ColdCardQ)
                    else -> null
                }
                else -> getKeySource(id)
            }.also { keySource ->
                _uiState.update { it.copy(keySource = keySource) }
            }
        }
    }

    private fun loadContract() {
        viewModelScope.launch {
            // If no contract comes back for the id, the state is left as it was and fields stay
            // empty.
            getContractUseCase(_uiState.value.contractId)?.also { contract ->
                _uiState.update {
                    it.copy(
                        fields = ContractFieldFactory(contract).default(),
                    )
                }
            }
        }
    }

    data class UiState(
        val contractId: String,
        val fields: List<ContractField> = emptyList(),
        val keySource: KeySource? = null
    ) {
        companion object {
            fun create(savedStateHandle: SavedStateHandle) = savedStateHandle.toRoute<ProvideKeyRoute>().let {
                UiState(it.contractId)
            }
        }
    }
}
