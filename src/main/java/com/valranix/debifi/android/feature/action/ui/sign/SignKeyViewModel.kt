/*
 * Loads one contract, using the id from the navigation route, and turns it into UI state for a
 * key-signing screen. At creation it fetches the contract details and resolves the key source. It
 * then picks a SignType from the contract state, builds the matching field list and role label,
 * and publishes them all in one StateFlow update. If the contract or its key source id is missing,
 * or the state needs no signature, the state keeps only the contract id.
 */
package com.valranix.debifi.android.feature.action.ui.sign

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.valranix.debifi.android.common.ui.model.ContractField
import com.valranix.debifi.android.common.ui.model.ContractFieldFactory
import com.valranix.debifi.android.feature.action.useCase.GetKeySource
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.UserRole
import com.valranix.debifi.android.feature.contract.usecase.GetContractDetailsUseCase
import com.valranix.debifi.android.feature.key.model.KeySource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SignKeyViewModel @Inject constructor(
    private val getContractDetailsUseCase: GetContractDetailsUseCase,
    private val getKeySource: GetKeySource,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Decoded from the saved state on first use, which happens while _uiState is built during
     * construction.
     */
    private val args by lazy { savedStateHandle.toRoute<SignKeyRoute>() }

    /**
     * Every property except contractId stays at its default until loading succeeds, so a null
     * signType means either still loading or nothing to sign.
     */
    data class UiState(
        val contractId: String,
        val fields: List<ContractField> = emptyList(),
        val keySource: KeySource? = null,
        val keyIndex: Int? = null,
        val signType: SignType? = null,
        val userRole: String? = null,
        val state: ContractState? = null,
    )

    private val _uiState = MutableStateFlow(UiState(contractId = args.contractId))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Property initializers and init blocks run in declaration order, so _uiState already exists
     * here; placing this block above its declaration would make loadContract read an uninitialized
     * flow.
     */
    init {
        loadContract()
    }

    private fun loadContract() {
        viewModelScope.launch {
            val contractId = uiState.value.contractId
            Log.w("DEV-DEBUG", "contractId: $contractId")
            // A null result ends the coroutine quietly, leaving the initial state in place.
            val contract = getContractDetailsUseCase(contractId) ?: return@launch
            val sourceId = contract.keySourceId ?: return@launch
            Log.w("DEV-DEBUG", "keySourceId: $sourceId")
            // Unlike the two silent exits above, a missing key source throws IllegalStateException
            // inside the coroutine.
            val keySource = checkNotNull(getKeySource(sourceId))
            // The kind of signature comes from the contract's current state. Each of these five
            // states maps to exactly one SignType; in any other state (the signature is already
            // given) there is nothing to sign and the state keeps its initial empty values.
            val signType = when (contract.contract.state) {
                ContractState.FeeRequired -> SignType.OriginationFee
                ContractState.RefundSignatureRequired -> SignType.FullRefund
                ContractState.LiquidationNeedSignRelease -> SignType.LiquidationRelease
                ContractState.LiquidationRefundSignRequired -> SignType.LiquidationRefund
                ContractState.LiquidationRepaymentOverdueNeedSignRelease -> SignType.RepaymentOverdueLiquidationRelease
                else -> return@launch
            }
            val fieldConfig = ContractFieldFactory(contract.contract)
            // Only FullRefund depends on the role: a Borrower gets refundSignature fields and a
            // Lender gets fullRefundSignature fields, while the three liquidation types share the
            // default set.
            val fields = when (signType) {
                SignType.OriginationFee -> fieldConfig.originationFee()
                SignType.FullRefund ->
                    when (contract.contract.userRole) {
                        UserRole.Borrower -> fieldConfig.refundSignature()
                        UserRole.Lender -> fieldConfig.fullRefundSignature()
                    }
                SignType.LiquidationRelease -> fieldConfig.default()
                SignType.LiquidationRefund -> fieldConfig.default()
                SignType.RepaymentOverdueLiquidationRelease -> fieldConfig.default()
            }
            // The when over UserRole has no else branch, so it must cover both roles to compile.
            val userRole = when (contract.contract.userRole) {
                UserRole.Borrower -> "BORROWER"
                UserRole.Lender -> "LENDER"
            }
            // One atomic update, so collectors see all the loaded values together; copy keeps the
            // original contractId.
            _uiState.update {
                it.copy(
                    keySource = keySource,
                    keyIndex = contract.keySourceDerivationIndex,
                    fields = fields,
                    signType = signType,
                    userRole = userRole,
                    state = contract.contract.state,
                )
            }
        }
    }
}
