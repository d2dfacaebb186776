/*
 * Drives a screen for one pending contract action: it reads the contract id and optional payment
 * id from the navigation route, picks which of the contract's actions to show, and builds the
 * display fields for it with ContractFieldFactory. Everything the UI needs is published as one
 * immutable UiState through a StateFlow, and every change replaces it by copy. The KYC operations
 * call ContractsRepository and then either raise navigateToContractDetails or set kycErrorText.
 * Each public operation launches its own coroutine in viewModelScope, so results arrive
 * asynchronously and concurrent calls may finish in any order.
 */
package com.valranix.debifi.android.feature.action.ui.action

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.valranix.debifi.android.common.ui.model.ContractField
import com.valranix.debifi.android.common.ui.model.ContractFieldFactory
import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.UserRole
import com.valranix.debifi.android.feature.contract.ui.mapper.toUiModel
import com.valranix.debifi.android.feature.contract.ui.model.ContractUiModel
import com.valranix.debifi.android.feature.contract.usecase.GetContractDetailsUseCase
import com.valranix.debifi.android.feature.contract.usecase.GetContractUseCase
import com.valranix.debifi.android.repository.ContractsRepository
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.usecase.UpdateContractUseCase
import com.valranix.debifi.android.utils.BackendErrorMappings
import com.valranix.debifi.android.utils.network.DataState

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.json.JSONObject

import retrofit2.HttpException

/**
 * The SavedStateHandle must hold the arguments of ActionRoute, because loadContract decodes them
 * when the instance is created.
 */
class ActionViewModel @Inject constructor(
    private val getContractUseCase: GetContractUseCase,
    private val getContractDetailsUseCase: GetContractDetailsUseCase,
    private val contractsRepository: ContractsRepository,
    private val updateContractUseCase: UpdateContractUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val savedDataRepository: SavedDataRepository
) : ViewModel() {

    /**
     * Holds the whole screen state; it is only ever replaced through copy inside _uiState.update,
     * so unrelated fields keep their values. Defaults apply until loadContract finishes:
     * isIndividual is true, kycLink is empty and the lists are empty.
     */
    data class UiState(
        val contractId: String? = null,
        val action: ContractAction? = null,
        val fields: List<ContractField> = emptyList(),
        val kycFields: List<ContractField> = emptyList(),
        val state: ContractState? = null,
        val isIndividual: Boolean = true,
        val userRole: UserRole? = null,
        val kycErrorText: String? = null,
        val kycLinkSubmitted: Boolean = false,
        val showKycSuccess: Boolean = false,
        val navigateToContractDetails: Boolean = false,
        val isKybUser: Boolean = false,
        val contract: ContractUiModel? = null,
        // KYC confirmation state
        val showKycConfirmation: Boolean = false,
        val kycConfirmationFields: List<ContractField> = emptyList(),
        val kycConfirmationKycFields: List<ContractField> = emptyList(),
        val identityKind: String? = null,
        val identityVerificationKind: String? = null,
        val kycLink: String = ""
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Loading the contract and collecting hasAccount run as two independent coroutines, so
     * isKybUser may change before or after the contract fields arrive. The collection keeps
     * running for as long as viewModelScope is active.
     */
    init {
        loadContract()
        viewModelScope.launch {
            savedDataRepository.hasAccount.collect { hasAccount ->
                _uiState.update { it.copy(isKybUser = hasAccount) }
            }
        }
    }

    private fun loadContract() {
        viewModelScope.launch {
            val routeArgs = savedStateHandle.toRoute<ActionRoute>()
            val contractId = routeArgs.contractId
            val targetPaymentId = routeArgs.paymentId
            // When no contract is found the state keeps its defaults and no error text is set.
            val contract = getContractUseCase(contractId) ?: return@launch

            // If a paymentId is given, select the matching action (ConfirmPartialRepayment or ConfirmLoanReceived)
            val action = if (targetPaymentId != null) {
                // The search order is a ConfirmPartialRepayment with the same paymentId, then a
                // ConfirmLoanReceived with that paymentId, then the contract's first action of any
                // kind. For example, paymentId "p2" with actions [SignContract,
                // ConfirmLoanReceived(p2)] selects ConfirmLoanReceived(p2), while paymentId "p9"
                // falls back to SignContract.
                contract.actions
                    .filterIsInstance<ContractAction.ConfirmPartialRepayment>()
                    .firstOrNull { it.paymentId == targetPaymentId }
                    ?: contract.actions
                        .filterIsInstance<ContractAction.ConfirmLoanReceived>()
                        .firstOrNull { it.paymentId == targetPaymentId }
                    ?: contract.actions.firstOrNull()
            } else {
                // With an empty action list both branches give null and the coroutine returns,
                // leaving the state unchanged.
                contract.actions.firstOrNull()
            } ?: return@launch

            // For AcceptKyc, use the contract from the full ContractDetails when available
            val contractDetails = if (action is ContractAction.AcceptKyc) {
                // Only AcceptKyc costs this second fetch; every other action is built from the
                // contract already loaded.
                getContractDetailsUseCase(contractId)
            } else null
            // Falls back to the first contract when the details are null or carry no contract, so
            // the field builders always receive a contract.
            val effectiveContract = contractDetails?.contract ?: contract

            val detailFields = when (action) {
                is ContractAction.SignContract -> ContractFieldFactory(effectiveContract).signContract()
                is ContractAction.ConfirmPartialRepayment -> ContractFieldFactory(effectiveContract).repaymentReceipt(action)
                is ContractAction.ConfirmLoanReceived -> ContractFieldFactory(effectiveContract).paymentReceipt(action)
                is ContractAction.ConfirmRepayment -> ContractFieldFactory(effectiveContract).repaymentConfirmation()
                is ContractAction.ProvideRefundAddress -> ContractFieldFactory(effectiveContract).refundAddressRequired()
                is ContractAction.ProvideLiquidationRefundAddress,
                is ContractAction.ProvideLiquidationReleaseAddress -> ContractFieldFactory(effectiveContract).provideLiquidationAddress()
                is ContractAction.MakeDeposit -> ContractFieldFactory(effectiveContract).btcDeposit()
                is ContractAction.TransferLoan -> {
                    // The same TransferLoan action gets the copyable-amount variant only while the
                    // contract is in LoanRequired.
                    if (effectiveContract.state == ContractState.LoanRequired) {
                        ContractFieldFactory(effectiveContract).loanTransferWithCopyableAmount()
                    } else {
                        ContractFieldFactory(effectiveContract).loanTransfer()
                    }
                }
                is ContractAction.AcceptKyc -> ContractFieldFactory(effectiveContract).kycAcceptance()
                is ContractAction.ProvideKycLink -> {
                    // Borrowers get their own layout for the KYC link details; every other role,
                    // including a null role, gets the general one.
                    if (effectiveContract.userRole == UserRole.Borrower) {
                        ContractFieldFactory(effectiveContract).provideKycLinkContractDetailsBorrower()
                    } else {
                        ContractFieldFactory(effectiveContract).provideKycLinkContractDetails()
                    }
                }
                is ContractAction.MakeRepayment -> ContractFieldFactory(effectiveContract).makeRepayment()
                else -> ContractFieldFactory(effectiveContract).default()
            }

            // Only the two KYC actions get a second field list, and both build it the same way;
            // every other action leaves kycFields empty.
            val kycFields = when (action) {
                is ContractAction.AcceptKyc -> ContractFieldFactory(effectiveContract).kycApplication()
                is ContractAction.ProvideKycLink -> ContractFieldFactory(effectiveContract).kycApplication()
                else -> emptyList()
            }

            // The id, state, role and UI model all come from effectiveContract, so for AcceptKyc
            // they reflect the detailed contract when it was available.
            _uiState.update {
                it.copy(
                    contractId = effectiveContract.id.value,
                    action = action,
                    fields = detailFields,
                    kycFields = kycFields,
                    state = effectiveContract.state,
                    isIndividual = effectiveContract.isIndividual,
                    userRole = effectiveContract.userRole,
                    contract = effectiveContract.toUiModel()
                )
            }
        }
    }

    // Provide KYC URL
    fun provideKycLink(contractId: String, kycLink: String) {
        viewModelScope.launch {
            // A Success counts only when its status is exactly "ok"; any other status is shown as
            // an error containing that status, and an Error result goes through
            // extractKycErrorMessage. Unlike the other KYC operations, this one does not call
            // updateContractUseCase.
            when (val result = contractsRepository.provideKycLink(contractId, kycLink)) {
                is DataState.Success -> {
                    val response = result.data
                    if (response.status == "ok") {
                        _uiState.update { it.copy(kycErrorText = null, showKycSuccess = false, navigateToContractDetails = true) }
                    } else {
                        _uiState.update { it.copy(kycErrorText = "Unexpected response status: ${response.status}") }
                    }
                }

                is DataState.Error -> {
                    _uiState.update { it.copy(kycErrorText = extractKycErrorMessage(result)) }
                }
            }
        }
    }

    // Confirm KYC completion
    fun confirmKyc(contractId: String) {
        viewModelScope.launch {
            try {
                // A null result counts as failure: the message is set and the coroutine returns
                // before updateContractUseCase, so nothing navigates.
                contractsRepository.confirmIdentityVerification(contractId) ?: run {
                    _uiState.update { it.copy(kycErrorText = "Failed to confirm KYC completion") }
                    return@launch
                }
                // The navigation flag is set only after this call returns; if it throws, the catch
                // shows the exception message and navigateToContractDetails stays as it was.
                updateContractUseCase(contractId)
                _uiState.update { it.copy(kycErrorText = null, showKycSuccess = false, navigateToContractDetails = true) }
            } catch (e: Exception) {
                _uiState.update { it.copy(kycErrorText = e.message ?: "Failed to confirm KYC completion") }
            }
        }
    }

    // Accept KYC offer
    fun acceptKycOffer(contractId: String) {
        viewModelScope.launch {
            try {
                // Calls the same endpoint as confirmKyc, but on success it hides the confirmation
                // dialog instead of clearing kycErrorText and showKycSuccess.
                contractsRepository.confirmIdentityVerification(contractId) ?: run {
                    _uiState.update { it.copy(kycErrorText = "Failed to accept KYC offer") }
                    return@launch
                }
                updateContractUseCase(contractId)
                _uiState.update { it.copy(navigateToContractDetails = true, showKycConfirmation = false) }
            } catch (e: Exception) {
                _uiState.update { it.copy(kycErrorText = e.message ?: "Failed to accept KYC offer") }
            }
        }
    }

    // Cancel KYC contract
    fun cancelKycContract(contractId: String) {
        viewModelScope.launch {
            try {
                // A null cancel result ends the coroutine silently, with no error text and the
                // dialog left as it is.
                contractsRepository.cancelContract(contractId) ?: return@launch
                updateContractUseCase(contractId)
                _uiState.update {
                    it.copy(
                        navigateToContractDetails = true,
                        showKycConfirmation = false
                    )
                }
            } catch (e: Exception) {
                // The exception is wrapped in DataState.Error so that it goes through the same
                // body parsing as a failed link submission; the dialog is hidden whether or not
                // the cancel succeeded.
                _uiState.update {
                    it.copy(
                        kycErrorText = extractKycErrorMessage(DataState.Error(e)),
                        showKycConfirmation = false
                    )
                }
            }
        }
    }

    // Update kycLink input
    fun updateKycLink(kycLink: String) {
        // Stores the input as typed, with no validation; callers pass the link to provideKycLink
        // separately.
        _uiState.update { it.copy(kycLink = kycLink) }
    }

    // Helper to parse backend error body for KYC link issues. Checks common keys and returns specific message.
    private fun extractKycErrorMessage(error: DataState.Error): String {
        val default = "Invalid KYC link"
        val httpEx = error.error as? HttpException
        // Only an HttpException can supply a response body; for any other exception the body is
        // null and the exception's own message is used.
        val body = httpEx?.response()?.errorBody()?.string()
        if (body.isNullOrBlank()) return error.error.message ?: default
        return try {
            val json = JSONObject(body)
            // Lookup priority: the first entry of validation_errors.identity_verification_url,
            // then the first entry of validation_errors.contract.identity_verification_url, then a
            // mapped error_code, then message, and otherwise the default. For example,
            // {"validation_errors":{"identity_verification_url":["bad"]}} returns "bad", while an
            // empty array falls through to the next check.
            if (json.has("validation_errors")) {
                val validationErrors = json.getJSONObject("validation_errors")
                if (validationErrors.has("identity_verification_url")) {
                    val urlErrors = validationErrors.getJSONArray("identity_verification_url")
                    if (urlErrors.length() > 0) return urlErrors.getString(0)
                }
                if (validationErrors.has("contract")) {
                    val contractErrors =
                        validationErrors.getJSONObject("contract")
                    if (contractErrors.has("identity_verification_url")) {
                        val urlErrors = contractErrors.getJSONArray("identity_verification_url")
                        if (urlErrors.length() > 0) return urlErrors.getString(0)
                    }
                }
            }
            if (json.has("error_code")) {
                val code = json.getString("error_code")
                // An error_code with no entry in BackendErrorMappings gives the default text.
                BackendErrorMappings.getOrDefault(code, default)
            } else if (json.has("message")) {
                json.getString("message")
            } else {
                default
            }
        } catch (e: Exception) {
            // Any parse failure, such as a body that is not JSON or a key holding an unexpected
            // type, falls back to the exception message or the default.
            error.error.message ?: default
        }
    }
}
