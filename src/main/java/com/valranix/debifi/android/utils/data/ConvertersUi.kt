package com.valranix.debifi.android.utils.data

import com.valranix.debifi.android.model.ui.ContractDetails
import com.valranix.debifi.android.network.model.ContractDetailsResponseModel

fun ContractDetailsResponseModel.toUiModel(username: String, identityKind: String): ContractDetails {
    val initiatorUsername = initiator?.username
    // Display names prefer the account title, then the username; the contract shows "-" when both
    // are absent.
    val initiatorName = initiator?.account?.title ?: (initiator?.username)
    val offerorUsername = offeror?.username
    val offerorName = offeror?.account?.title ?: (offeror?.username)

    // ltv prefers the current percentage over the original one, and a missing escrow key source
    // gives derivation index 0. hasReleaseBtcAddress holds once a waiting release of kind
    // "full_refund" carries an address. The identity URL prefers the sharing request's trader URL
    // over the application's applicant URL.
    return ContractDetails(
        id = this.id,
        state = this.state,
        amount = this.value,
        currency = this.currency,
        currentLtvPercent = current_ltv_percent?.toDouble() ?: ltv_percent,
        periodInMonth = this.period_in_month,

        youProvidedPublicKey = escrow.youProvidedPublicKey,
        youConfirmed = escrow.youConfirmed,
        counterpartyConfirmed = escrow.counterpartyConfirmed,
        derivationIndex = escrow_public_key_source?.derivation_index?.toLong() ?: 0L,
        // Only the offeror of a contract that the user did not initiate is the lender
        userRole = if (username == initiatorUsername || username != offerorUsername) "BORROWER" else "LENDER",
        initialExchangeRate = this.initial_exchange_rate,
        identityKind = identityKind,
        interestValue = this.interest_value,
        aprPercent = this.apr_percent,
        initialDepositVolume = this.initial_deposit_volume,
        unconfirmedEscrowVolume = escrow.unconfirmedEscrowVolume.toString(),
        confirmedEscrowVolume = escrow.confirmedEscrowVolume ?: "",
        unconfirmedPaidVolume = unconfirmed_paid_volume.orEmpty(),
        confirmedPaidVolume = confirmed_paid_volume.orEmpty(),
        lenderName = offerorName ?: "-",
        borrowerName = initiatorName ?: "-",
        paymentMethod = this.payment_method,
        confirmedEscrowValue = escrow.confirmedEscrowValue ?: "",
        repaymentValue = this.repayment_value,
        hasReleaseBtcAddress = waiting_escrow_releases?.firstOrNull { it.kind == "full_refund" }?.address != null,
        kycApplicationId = identity_verification_sharing_request?.identity_verification_application?.id,
        kycProvider = identity_verification_sharing_request?.identity_verification_application?.provider_name,
        kycApplicationLink = identity_verification_sharing_request?.provider_trader_url ?: identity_verification_sharing_request?.identity_verification_application?.provider_applicant_url,
        originationFeeRate = origination_fee_rate,
        originationFeeVolume = origination_fee_volume,
        originationFeeValue = origination_fee_value,
        )
}
