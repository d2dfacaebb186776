/*
 * Loads one contract for a details bottom sheet and exposes it as Compose state. A caller passes
 * an id to loadContractById, which writes it into a state flow. A coroutine started in init
 * collects that flow, requests the contract and replaces contractHolder with a success or error
 * state. The holder starts as Loading and is not set back to Loading for later ids, so the
 * previous result stays in place until the next request finishes.
 */
package com.valranix.debifi.android.ui.bottomsheet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.valranix.debifi.android.model.ui.ContractExtended
import com.valranix.debifi.android.repository.ContractsRepository
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.utils.UiObjectState
import com.valranix.debifi.android.utils.base.BaseViewModel
import com.valranix.debifi.android.utils.data.toUiModel
import com.valranix.debifi.android.utils.network.DataState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ContractDetailsViewModel @Inject constructor(
    private val contractsRepository: ContractsRepository,
    private val savedDataRepository: SavedDataRepository
) : BaseViewModel() {

    /**
     * Starts blank so the collector in init skips it until a real id arrives; as a StateFlow,
     * setting the same id again emits nothing and does not refetch.
     */
    private val contractId = MutableStateFlow<String>("")

    var contractHolder: UiObjectState<ContractExtended> by mutableStateOf(UiObjectState.Loading)

    init {
        // Each non-blank id is fetched from the server; the user is known to it by the saved email.
        viewModelScope.launch {
            // Ids are handled one at a time, and StateFlow conflates, so of several ids set during
            // a request only the latest is fetched. The kind passed to toUiModel falls back to an
            // empty string when any link in its chain is null.
            contractId.filter { it.isNotBlank() }.collect { id ->
                contractHolder = when (val result = contractsRepository.requestContractFromServer(id)) {
                    is DataState.Success -> UiObjectState.Success(ContractExtended(result.data.toUiModel(
                        savedDataRepository.email.first(),
                        result.data.identity_verification_sharing_request?.identity_verification_application?.kind ?: ""
                    )))
                    is DataState.Error -> UiObjectState.Error.also { handleBasicErrors(result) }
                }
            }
        }
    }

    /**
     * Blank ids are dropped here, leaving contractHolder as it is.
     */
    fun loadContractById(id: String) {
        if (id.isNotBlank()) {
            this.contractId.value = id
        }
    }
}
