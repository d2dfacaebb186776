/*
 * Runs a sign confirmation flow: a PIN check, then a TOTP code, then a signing call followed by a
 * contract refresh. Route arguments are read from saved state and supply the contract id, sign
 * type and signed PSBT to those calls. Progress lives in one UiState held in a state flow, and
 * each handler replaces its signState. The expected order is handleValidPin before
 * handleTotpInput, but the code does not enforce it.
 */
package com.valranix.debifi.android.feature.action.ui.sign.confirm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valranix.debifi.android.feature.action.ui.sign.SignType
import com.valranix.debifi.android.feature.action.useCase.SignTransaction
import com.valranix.debifi.android.usecase.UpdateContractUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SignKeyConfirmViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val signTransaction: SignTransaction,
    private val updateContractUseCase: UpdateContractUseCase,
) : ViewModel() {
    /**
     * Must be declared before _uiState, because property initializers run top to bottom and
     * _uiState reads args while it is being built.
     */
    private val args: SignKeyConfirmRoute by lazy {
        savedStateHandle.toRoute<SignKeyConfirmRoute>()
    }

    private val _uiState = MutableStateFlow(
        UiState(
            signType = args.signType,
        )
    )

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun handleValidPin() {
        // Moves the flow from the PIN step to the TOTP step.
        _uiState.update { it.copy(signState = UiState.SignState.EnterTotp) }
    }

    fun handleInvalidPin() {
        _uiState.update { it.copy(signState = UiState.SignState.Error.InvalidPin) }
    }

    fun handleTotpInput(totp: String) {
        tryToSign(totp)
    }

    /**
     * Every call launches its own coroutine. If signTransaction throws, the refresh and Success
     * are skipped and the outer catch sets the error state.
     */
    private fun tryToSign(totp: String) {
        viewModelScope.launch {
            try {
                // InProgress is set before the suspending call, so it stays visible for as long as
                // signing runs.
                _uiState.update { it.copy(signState = UiState.SignState.InProgress) }
                signTransaction(
                    contractId = args.contractId,
                    signType = args.signType,
                    totpCode = totp,
                    signedPsbt = args.signedPsbt,
                )
                // The contract is refreshed only after signing returns; if this refresh throws,
                // the signing result still stands, since signing already went through.
                try {
                    updateContractUseCase(args.contractId)
                } catch (e: Exception) {
                    // Refreshing is best effort here; the transaction is already signed.
                }
                _uiState.update { it.copy(signState = UiState.SignState.Success) }
            } catch (e: Exception) {
                // The thrown exception is turned into an error state by UiState.createError.
                _uiState.update { it.copy(signState = UiState.createError(e)) }
            }
        }
    }

    /**
     * signType is fixed from the route, and signState always starts at EnterPin.
     */
    data class UiState(
        val signType: SignType,
        val signState: SignState = SignState.EnterPin,
    ) {
        companion object {}

        sealed interface SignState {
            data object EnterPin : SignState

            data object EnterTotp : SignState

            /**
             * Nesting every failure under Error lets one when-branch on Error match InvalidPin,
             * both TotpError cases and SignError.
             */
            sealed interface Error : SignState {
                data object InvalidPin : Error

                sealed interface TotpError : Error {
                    data object InvalidTotp : TotpError

                    data object TooManyAttempts : TotpError
                }

                data class SignError(
                    val message: String? = null,
                ) : Error
            }

            data object InProgress : SignState

            data object Success : SignState
        }
    }
}
