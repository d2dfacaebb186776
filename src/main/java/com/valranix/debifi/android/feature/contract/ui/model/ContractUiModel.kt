/*
 * Holds one contract's values ready for display, with amount and APR already turned into text.
 * Fields with defaults may be left out when it is built, and shortId derives a short label from
 * the id.
 */
package com.valranix.debifi.android.feature.contract.ui.model

import com.valranix.debifi.android.feature.contract.model.ContractAction
import com.valranix.debifi.android.feature.contract.model.ContractState
import com.valranix.debifi.android.feature.contract.model.IdentityVerificationOwner
import com.valranix.debifi.android.feature.contract.model.KycData
import com.valranix.debifi.android.feature.contract.model.PaymentMethod
import com.valranix.debifi.android.feature.contract.model.UserRole
import java.math.BigDecimal

data class ContractUiModel(
    val id: String,
    val state: ContractState,
    val userRole: UserRole,
    val amount: String,
    val currency: String,
    val paymentMethod: PaymentMethod,
    val durationInMonths: Int,
    val apr: String,
    val actions: List<ContractAction>,
    val isIndividual: Boolean,
    val isCanceled: Boolean = false,
    val verificationOwner: IdentityVerificationOwner = IdentityVerificationOwner.None,
    val identityVerificationUrl: String? = null,
    val kycData: KycData? = null,
    val unconfirmedPaidVolume: BigDecimal = BigDecimal.ZERO,
) {
    /**
     * Keeps the last six characters, so "ctr-0012345678" becomes "345678"; an id of six or fewer
     * characters is returned whole.
     */
    val shortId: String get() = id.takeLast(6)
}
