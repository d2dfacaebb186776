/*
 * Holds the details of one contract as plain values, with two nested types for the escrow key
 * source and the derivation scheme. It has no logic of its own, so readers must handle the
 * nullable fields and parse the string amounts themselves.
 */
package com.valranix.debifi.android.network.model

import com.valranix.debifi.android.feature.contract.data.model.ContractJsonModel

/**
 * Amounts, volumes, rates and the exchange rate are Strings while apr_percent and ltv_percent are
 * Doubles. Nullable fields without defaults, such as current_ltv_percent, the paid volumes and
 * your_derivation_scheme, must still be passed in every constructor call. payment_method values
 * are untyped Any.
 */
data class ContractDetailsResponseModel(
    val id: String,
    val state: String,
    val initiator_side: String,
    val value: String, // contract value (loan value)
    val interest_value: String, // total interest value expected for the contract
    val apr_percent: Double,
    val ltv_percent: Double,
    val current_ltv_percent: Double?,
    val currency: String,
    val period_in_month: Long,
    val interest_ratio: String,
    val payment_method: Map<String, Any>,
    val initial_deposit_volume: String, // principal collateral (not interest)
    val initial_exchange_rate: String,
    val hardware_only_key_source: Boolean,

    val repayment_value: String? = null,

    val initiator: UserAccountApiModel? = null,
    val escrow: ContractJsonModel.Escrow,
    val offeror: UserAccountApiModel? = null,

    val unconfirmed_paid_volume: String?,
    val confirmed_paid_volume: String?,

    val waiting_escrow_releases: List<WaitingEscrowReleaseModel>? = null,

    val identity_verification_sharing_request: IdentityVerificationSharingRequestModel? = null,

    val escrow_public_key_source: EscrowPublicKeySourceModel? = null,

    // origination fee information
    val origination_fee_rate:String? = null,
    val origination_fee_volume: String? = null,
    val origination_fee_value: String? = null,

    val your_derivation_scheme: YourDerivationSchemeModel?


) {
    /**
     * client_data is an untyped map, and neither index field is range-checked here.
     */
    data class EscrowPublicKeySourceModel(
        val id: String,
        val name: String,
        val enabled: Boolean,
        val kind: String,
        val client_data: Map<String, Any>,
        val last_derivation_index: Int,
        val derivation_index: Int,
    )

    /**
     * As a data class, equality compares only derivation_path.
     */
    data class YourDerivationSchemeModel(
        val derivation_path: String,
    )
}
