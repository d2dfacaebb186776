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
    // gives derivation index 0. canRequestReturn stays true unless a waiting release of kind
    // "full_refund" exists, including when that list is null. The identity URL prefers the sharing
    // request's trader URL over the application's applicant URL.
    return ContractDetails(
        id = this.id,
        state = this.state,
        value = this.value,
        currency = this.currency,
        ltv = current_ltv_percent?.toDouble() ?: ltv_percent,
        period_in_months = this.period_in_month,

        youProvidedPublicKey = escrow.youProvidedPublicKey,
        youConfirmed = escrow.youConfirmed,
        counterpartyConfirmed = escrow.counterpartyConfirmed,
        escrowPublicKeyDerivationIndex = escrow_public_key_source?.derivation_index ?: 0L,
        // Only the offeror of a contract that the user did not initiate is the lender
        yourRole = if (username == initiatorUsername || username != offerorUsername) "BORROWER" else "LENDER",
        initialExchangeRate = this.initial_exchange_rate,
        yourIdentityVerificationState = identityKind,
        interestValue = this.interest_value,
        totalAprValue = this.apr_percent,
        I0 = this.initial_deposit_volume,
        Bex = escrow.unconfirmedEscrowVolume.toString(),
        Bex_confirmed = escrow.confirmedEscrowVolume ?: "",
        Bpa_unconfirmed = unconfirmed_paid_volume.orEmpty(),
        Bpa_confirmed = confirmed_paid_volume.orEmpty(),
        counterpartyUsername = offerorName ?: "-",
        initiatorUsername = initiatorName ?: "-",
        paymentMethod = this.payment_method,
        I0_value_confirmed = escrow.confirmedEscrowValue ?: "",
        horizontalLineValue = this.repayment_value,
        canRequestReturn = waiting_escrow_releases?.firstOrNull { it.kind == "full_refund" } == null,
        identityApplicationId = identity_verification_sharing_request?.identity_verification_application?.id,
        identityProvider = identity_verification_sharing_request?.identity_verification_application?.provider_name,
        identityApplicationUrl = identity_verification_sharing_request?.provider_trader_url ?: identity_verification_sharing_request?.identity_verification_application?.provider_applicant_url,
        fundingFeeObligationRate = origination_fee_rate,
        fundingFeeObligationVolume = origination_fee_volume,
        fundingFeeObligationValue = origination_fee_value,
        )
}
