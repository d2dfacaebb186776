/*
 * Holds the full contract screen's state: the contract id is read from the navigation route in the
 * SavedStateHandle and seeded into a MutableStateFlow, which the screen collects read-only through
 * uiState.
 */
package com.valranix.debifi.android.feature.action.ui.contract

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.valranix.debifi.android.common.ui.model.ContractField
import com.valranix.debifi.android.repository.ContractsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class FullContractViewModel @Inject constructor(
    private val contractsRepository: ContractsRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Although lazy, this is forced during construction because _uiState's initializer reads it,
     * so it must be declared above _uiState.
     */
    private val contractId by lazy { savedStateHandle.toRoute<FullContractRoute>().contractId }

    /**
     * fields defaults to null, so the first state carries only the id.
     */
    data class UiState(val contractId: String, val fields: List<ContractField>? = null)

    private val _uiState = MutableStateFlow(UiState(contractId))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private suspend fun loadContract() {

    }


}
