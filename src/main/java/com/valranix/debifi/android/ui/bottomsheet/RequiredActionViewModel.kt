/*
 * Runs the single pending action on a contract for a bottom sheet, using the contract and payment
 * ids from the navigation route. provideAction launches makeAction, which picks a contract action
 * and sends it to a handler that calls ContractsRepository and reports the outcome through
 * viewState and resultType. Sign, KYC acceptance, KYC link and cancel finish in one call. The loan
 * transfer and repayment confirmations need two calls: the first only moves viewState from Initial
 * to Confirm, and the second sends the repository request with totpCode. Every successful path
 * awaits updateContractUseCase before setting Success.
 */
package com.valranix.debifi.android.ui.bottomsheet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.usecase.GetContractUseCase
import com.valranix.debifi.android.repository.ContractsRepository
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.repository.UserRepository
import com.valranix.debifi.android.ui.navigation.RequiredActionRoute
import com.valranix.debifi.android.usecase.UpdateContractUseCase
import com.valranix.debifi.android.utils.BackendErrorMappings
import com.valranix.debifi.android.utils.base.BaseViewModel
import com.valranix.debifi.android.utils.network.DataState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class RequiredActionViewModel @Inject constructor(
    private val getContractUseCase: GetContractUseCase,
    private val updateContractUseCase: UpdateContractUseCase,
    val contractsRepository: ContractsRepository,
    val savedDataRepository: SavedDataRepository,
    val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Decoded lazily, on first access inside makeAction, so the route is read from the
     * SavedStateHandle only once per ViewModel.
     */
    private val args: RequiredActionRoute by lazy { savedStateHandle.toRoute<RequiredActionRoute>() }

    /**
     * Compose-observable; it moves Initial → Confirm (TOTP actions only) → Success or Error, and
     * the Initial check in the confirm handlers depends on this field.
     */
    var viewState: RequiredActionViewState by mutableStateOf(RequiredActionViewState.Initial)

    /**
     * Stays null until a handler reaches an outcome, and is left unchanged while an invalid TOTP
     * code keeps the sheet in Confirm.
     */
    var resultType: RequiredActionResult? by mutableStateOf(null)

    /**
     * The UI must fill this in before the second provideAction call of a TOTP action; it is sent
     * exactly as entered.
     */
    var totpCode: String = ""

    var currentContractState: String = ""

    /**
     * Set only by the TOTP-guarded handlers when they fail for a reason other than a bad code;
     * nothing here sets it back to false.
     */
    var shouldStartFromBeginning: Boolean by mutableStateOf(false)

    /**
     * Read by provideKycLink and sent as-is, so it must be set before provideAction runs for a
     * ProvideKycLink action.
     */
    var kycLink: String = ""

    /**
     * Returns true only when the backend error code is "invalid_totp_code"; callers then leave
     * viewState at Confirm so the user can enter another code. errorText gets the mapped message,
     * or an empty string for an unmapped code.
     */
    private fun handleTotpErrors(result: DataState.Error): Boolean {
        var isTotpError = false
        hasErrors = true
        handleErrorResponse(
            dataStateError = result,
            onBackendError = { errorCode ->
                val errorMessage = BackendErrorMappings.getOrDefault(errorCode, "")
                errorText = errorMessage
                if (errorCode == "invalid_totp_code") {
                    isTotpError = true
                }
            },
            onGenericError = { errorMessage ->
                errorText = errorMessage
            }
        )
        return isTotpError
    }

    /**
     * No confirmation step: a single provideAction call sends the signature request.
     */
    private suspend fun signContract(contractId: String) {
        when (val result = contractsRepository.signContract(contractId)) {
            is DataState.Success -> {
                // Awaited before viewState becomes Success, so the Success state is only seen once
                // the update has finished.
                updateContractUseCase(contractId)
                resultType = RequiredActionResult.ContractSigned
                viewState = RequiredActionViewState.Success
            }

            is DataState.Error -> {
                resultType = RequiredActionResult.CannotSignContract
                handleBasicErrors(result)
                viewState = RequiredActionViewState.Error
            }
        }
    }

    private suspend fun confirmLoanTransfer(contractId: String, paymentId: String) {
        // First call for this action only shows the confirmation step and sends nothing. Example:
        // Initial → provideAction → Confirm; the user enters a code → provideAction → request with
        // totpCode.
        if (viewState == RequiredActionViewState.Initial) {
            viewState = RequiredActionViewState.Confirm
            return
        }
        when (val result = contractsRepository.confirmAllPaymentLinks(contractId, paymentId, totpCode)) {
            is DataState.Success -> {
                updateContractUseCase(contractId)
                resultType = RequiredActionResult.LoanTransferConfirmed
                viewState = RequiredActionViewState.Success
            }

            is DataState.Error -> {
                // A wrong code leaves viewState at Confirm and resultType unchanged, so the next
                // provideAction sends the request again with the new totpCode.
                val isTotpError = handleTotpErrors(result)
                if (!isTotpError) {
                    resultType = RequiredActionResult.CannotConfirmLoanTransfer
                    shouldStartFromBeginning = true
                    viewState = RequiredActionViewState.Error
                }
            }
        }
    }

    /**
     * Same two-call TOTP flow as confirmLoanTransfer, but it needs no payment id.
     */
    private suspend fun confirmRepayment(contractId: String) {
        if (viewState == RequiredActionViewState.Initial) {
            viewState = RequiredActionViewState.Confirm
            return
        }
        when (val result = contractsRepository.confirmRepayment(contractId, totpCode)) {
            is DataState.Success -> {
                updateContractUseCase(contractId)
                resultType = RequiredActionResult.RepaymentConfirmed
                viewState = RequiredActionViewState.Success
            }

            is DataState.Error -> {
                val isTotpError = handleTotpErrors(result)
                if (!isTotpError) {
                    resultType = RequiredActionResult.CannotConfirmRepayment
                    shouldStartFromBeginning = true
                    viewState = RequiredActionViewState.Error
                }
            }
        }
    }

    /**
     * Same two-call TOTP flow, for the payment id picked by makeAction; success is reported as
     * ReceiptConfirmed.
     */
    private suspend fun confirmPartialRepayment(contractId: String, paymentId: String) {
        if (viewState == RequiredActionViewState.Initial) {
            viewState = RequiredActionViewState.Confirm
            return
        }
        when (val result = contractsRepository.confirmPartialRepayment(contractId, paymentId, totpCode)) {
            is DataState.Success -> {
                updateContractUseCase(contractId)
                resultType = RequiredActionResult.ReceiptConfirmed
                viewState = RequiredActionViewState.Success
            }

            is DataState.Error -> {
                val isTotpError = handleTotpErrors(result)
                if (!isTotpError) {
                    resultType = RequiredActionResult.CannotConfirmReceipt
                    shouldStartFromBeginning = true
                    viewState = RequiredActionViewState.Error
                }
            }
        }
    }

    private suspend fun confirmKyc(contractId: String) {
        when (val result = contractsRepository.confirmKyc(contractId)) {
            is DataState.Success -> {
                updateContractUseCase(contractId)
                resultType = RequiredActionResult.ContractAccepted
                viewState = RequiredActionViewState.Success
            }

            is DataState.Error -> {
                resultType = RequiredActionResult.CannotAcceptContract
                handleBasicErrors(result)
                viewState = RequiredActionViewState.Error
            }
        }
    }

    private suspend fun provideKycLink(contractId: String) {
        when (val result = contractsRepository.provideKycLink(contractId, kycLink)) {
            is DataState.Success -> {
                // The transport call succeeded but the body status is not "ok": this is treated as
                // a failure, without setting errorText or hasErrors.
                if (result.data.status == "ok") {
                    updateContractUseCase(contractId)
                    resultType = RequiredActionResult.KycLinkProvided
                    viewState = RequiredActionViewState.Success
                } else {
                    resultType = RequiredActionResult.CannotProvideKycLink
                    viewState = RequiredActionViewState.Error
                }
            }

            is DataState.Error -> {
                resultType = RequiredActionResult.CannotProvideKycLink
                handleKycError(result)
                viewState = RequiredActionViewState.Error
            }
        }
    }

    /**
     * Same error-text handling as handleTotpErrors, but with no special error code.
     */
    private fun handleKycError(result: DataState.Error) {
        hasErrors = true
        handleErrorResponse(
            dataStateError = result,
            onBackendError = { errorCode ->
                val errorMessage = BackendErrorMappings.getOrDefault(errorCode, "")
                errorText = errorMessage
            },
            onGenericError = { errorMessage ->
                errorText = errorMessage
            }
        )
    }

    /**
     * Success means a non-null contract came back. A null result goes to Error without errorText.
     * A thrown exception sets its message, or a fixed fallback when the message is null.
     */
    private suspend fun cancelContract(contractId: String) {
        try {
            val cancelledContract = contractsRepository.cancelContract(contractId)
            if (cancelledContract != null) {
                updateContractUseCase(contractId)
                resultType = RequiredActionResult.ContractCancelled
                viewState = RequiredActionViewState.Success
            } else {
                resultType = RequiredActionResult.CannotCancelContract
                viewState = RequiredActionViewState.Error
            }
        } catch (e: Exception) {
            resultType = RequiredActionResult.CannotCancelContract
            errorText = e.message ?: "Failed to cancel contract"
            viewState = RequiredActionViewState.Error
        }
    }

    private suspend fun makeAction() {
        // With no contractId, nothing happens and viewState stays as it was.
        val contractId = args.contractId ?: return
        val paymentId = args.paymentId

        // The cancel flag skips loading the contract and its action list entirely.
        if (args.cancelContract) {
            cancelContract(contractId)
            return
        }

        // A contract that cannot be loaded is reported as InvalidContractState.
        val contract = getContractUseCase(contractId) ?: run {
            resultType = RequiredActionResult.InvalidContractState
            viewState = RequiredActionViewState.Error
            return
        }

        // A partial repayment matching the requested payment takes precedence over the first action
        val matchingPartialRepayment = if (paymentId != null) {
            // Example: actions [ConfirmRepayment, ConfirmPartialRepayment(p2)] with paymentId p2
            // picks the partial repayment. With paymentId p9 nothing matches, so the first action,
            // ConfirmRepayment, is used.
            contract.actions.filterIsInstance<ContractAction.ConfirmPartialRepayment>()
                .firstOrNull { it.paymentId == paymentId }
        } else null

        // An empty action list gives null here, which falls through to the else branch.
        val selectedContractAction = matchingPartialRepayment ?: contract.actions.firstOrNull()

        when (selectedContractAction) {
            is ContractAction.SignContract -> signContract(contractId)

            is ContractAction.ConfirmLoanReceived -> confirmLoanTransfer(
                contractId,
                selectedContractAction.paymentId
            )

            is ContractAction.ConfirmRepayment -> confirmRepayment(contractId)

            is ContractAction.ConfirmPartialRepayment -> confirmPartialRepayment(
                contractId,
                selectedContractAction.paymentId
            )

            is ContractAction.AcceptKyc -> confirmKyc(contractId)

            is ContractAction.ProvideKycLink -> provideKycLink(contractId)

            is ContractAction.CancelContract -> cancelContract(contractId)

            else -> {
                // Also reached when no action was selected, so an empty action list ends as
                // InvalidContractState.
                resultType = RequiredActionResult.InvalidContractState
                viewState = RequiredActionViewState.Error
            }
        }
    }

    /**
     * Each call starts a new coroutine. The TOTP actions depend on being called twice: once to
     * reach Confirm and once to submit the code.
     */
    fun provideAction() {
        viewModelScope.launch {
            makeAction()
        }
    }
}
