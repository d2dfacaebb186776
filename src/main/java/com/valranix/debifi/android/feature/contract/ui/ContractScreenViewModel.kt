/*
 * Loads one contract for a screen and publishes it as display-ready field lists through a state
 * flow. On creation it reads the contract id from the navigation route, then runs three steps in
 * order on the injected dispatcher: load, update the contract, load again. Each load builds
 * grouped field lists with ContractFieldFactory and replaces the whole UI state. The state is null
 * until a load succeeds with a non-null contract.
 */
package com.valranix.debifi.android.feature.contract.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valranix.debifi.android.common.ui.model.ContractField
import com.valranix.debifi.android.common.ui.model.ContractFieldFactory
import com.valranix.debifi.android.feature.contract.model.ContractId
import com.valranix.debifi.android.feature.contract.model.UserRole
import com.valranix.debifi.android.feature.contract.usecase.GetContractUseCase
import com.valranix.debifi.android.usecase.UpdateContractUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ContractScreenViewModel @Inject constructor(
    private val getContractUseCase: GetContractUseCase,
    private val updateContractUseCase: UpdateContractUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Stays null if the first lookup throws or returns no contract, so observers must handle the
     * null case.
     */
    private val _uiState = MutableStateFlow<UiState?>(null)
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch(dispatcher) {
            val contractId = savedStateHandle.toRoute<ContractScreenRoute>().id
            // A failure here ends the coroutine, so no update or reload is attempted.
            try {
                getContract(contractId)
            } catch (e: Exception) {
                return@launch
            }

            try {
                // Runs only after the first load returned without throwing; its result reaches the
                // screen only through the reload below.
                updateContractUseCase(contractId)
            } catch (e: Exception) {
                // failures are ignored; the state from the first load is kept
                return@launch
            }

            try {
                getContract(contractId)
            } catch (e: Exception) {
                // failures are ignored; the state from the first load is kept
            }
        }
    }

    private suspend fun getContract(contractId: String) {
        // A null contract returns without touching the state, so a null on the reload leaves the
        // first load's state in place.
        val contract = getContractUseCase(contractId) ?: return

        val factory = ContractFieldFactory(contract)
        val kycFields = factory.kycApplication()
        val transferFields = factory.createTransferDetails()

        val loanFields = buildList {
            add(factory.createAmount())
            // The top status is added only when the factory returns one, so this list holds three
            // or four fields.
            factory.createTopStatusOrNull()?.let { add(it) }
            add(factory.createPaymentType())
            add(factory.createPeerName())
        }
        val extraDetails = buildList {
            add(factory.createDuration())
            add(factory.createAccruedInterests())
            add(factory.createRepaymentAmountTotal())
            add(factory.createCollateral())
            add(factory.createOriginationFee())
        }

        // The previous value is ignored; each successful load replaces every field of the state.
        _uiState.update {
            UiState(
                contractId = ContractId(contractId),
                loanFields = loanFields,
                detailFields = extraDetails,
                kycFields = kycFields,
                transferFields = transferFields,
                showKycSection = kycFields.isNotEmpty(),
                showTransferSection = transferFields.isNotEmpty(),
                userRole = contract.userRole,
                identityKind = contract.kycData?.kind
                    ?: if (contract.isIndividual) "kyc" else "kyb",
            )
        }
    }

    /**
     * getContract sets both show flags to whether the matching list is non-empty, so the false
     * defaults apply only to states built elsewhere.
     */
    data class UiState(
        val contractId: ContractId,
        val loanFields: List<ContractField>,
        val detailFields: List<ContractField>,
        val kycFields: List<ContractField> = emptyList(),
        val transferFields: List<ContractField> = emptyList(),
        val showKycSection: Boolean = false,
        val showTransferSection: Boolean = false,
        val userRole: UserRole,
        val identityKind: String,
    )
}
