package com.valranix.debifi.android.feature.contract.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContractJsonModel(
    // Identity
    val id: String,
    val state: String,
    @SerialName("current_stage") val currentStage: String,
    @SerialName("your_side") val yourSide: Side,
    @SerialName("created_at") val createdAt: String,
    @SerialName("initiator_side") val initiatorSide: Side,
    // Loan terms
    val value: String,
    @SerialName("interest_value") val interestValue: String,
    @SerialName("apr_percent") val aprPercent: String,
    @SerialName("ltv_percent") val ltvPercent: Double,
    @SerialName("current_ltv_percent") val currentLtvPercent: Double?,
    val currency: String,
    @SerialName("period_in_month") val periodInMonth: Int,
    @SerialName("interest_ratio") val interestRatio: String,
    @SerialName("payment_method") val paymentMethod: PaymentMethod,
    @SerialName("repayment_method") val repaymentMethod: PaymentMethod,
    @SerialName("initial_deposit_volume") val initialDepositVolume: String,
    @SerialName("initial_exchange_rate") val initialExchangeRate: String,
    // Participants
    val initiator: UserAccount,
    val offeror: UserAccount,
    val escrow: Escrow,
    // Payment volumes
    @SerialName("unconfirmed_paid_volume") val unconfirmedPaidVolume: String? = null,
    @SerialName("confirmed_paid_volume") val confirmedPaidVolume: String? = null,
    @SerialName("unconfirmed_repaid_volume") val unconfirmedRepaidVolume: String? = null,
    @SerialName("confirmed_repaid_volume") val confirmedRepaidVolume: String? = null,
    @SerialName("total_verified_repaid_volume") val totalVerifiedRepaidvolume: String? = null,
    @SerialName("total_verified_paid_volume") val totalVerifiedPaidVolume: String? = null,
    // Escrow release
    @SerialName("escrow_release") val escrowReleases: List<WaitingEscrowRelease>? = null,
    @SerialName("waiting_escrow_releases") val waitingEscrowReleases: List<WaitingEscrowRelease>? = null,
    // Margin call
    @SerialName("margin_call_levels_to_ltv_percent") val marginCallLevelsToLtvPercent: Map<String, String>? = null,
    @SerialName("liquidation_ltv_percent") val liquidationLtvPercent: String? = null,
    // Payment details
    @SerialName("payment_volume") val paymentVolume: String,
    @SerialName("payment_exchange_rate") val paymentExchangeRate: String,
    @SerialName("repayment_value") val repaymentValue: String,
    @SerialName("origination_fee_rate") val originationFeeRate: String,
    @SerialName("origination_fee_volume") val originationFeeVolume: String,
    @SerialName("origination_fee_value") val originationFeeValue: String,
    // Liquidation details
    @SerialName("ltv_liquidation_fee_percent") val liquidationFeePercent: String? = null,
    @SerialName("liquidation_release_volume") val liquidationReleaseVolume: String? = null,
    @SerialName("liquidation_release_value") val liquidationReleaseValue: String? = null,
    @SerialName("liquidation_fee_volume") val liquidationFeeVolume: String? = null,
    @SerialName("liquidation_fee_value") val liquidationFeeValue: String? = null,
    @SerialName("ltv_liquidation_exchange_rate") val liquidationExchangeRate: String? = null,
    @SerialName("liquidations") val liquidations: List<Liquidation>? = null,
    @SerialName("liquidation_refund_volume") val liquidationRefundVolume: String? = null,
    @SerialName("liquidation_refund_value") val liquidationRefundValue: String? = null,
    // Identity & status
    @SerialName("identity_verification_required") val identityVerificationRequired: Boolean,
    val individual: Boolean,
    @SerialName("canceled_at") val canceledAt: String? = null,
    // Identity verification sharing & transactions
    @SerialName("identity_verification_sharing_request") val identityVerificationSharingRequest: IdentityVerificationSharingRequest? = null,
    @SerialName("repayment_transactions") val repaymentTransactions: List<PaymentTransaction>? = null,
    @SerialName("payment_transactions") val paymentTransactions: List<PaymentTransaction>? = null,
    // Escrow & hardware
    @SerialName("escrow_public_key_source") val keySource: KeySource? = null,
    @SerialName("your_derivation_scheme") val yourDerivationScheme: DerivationScheme? = null,
    @SerialName("hardware_only_key_source") val hardwareOnlyKeySource: Boolean?,
    // Margin call & timestamps
    @SerialName("margin_call_number") val marginCallNumber: Int? = null,
    @SerialName("updated_at") val updatedAt: String,
    // Estimated exchange rates
    @SerialName("estimated_liquidation_exchange_rate") val estimatedLiquidationExchangeRate: String? = null,
    @SerialName("estimated_first_margin_call_exchange_rate") val estimated1stMarginCallExchangeRate: String? = null,
    @SerialName("estimated_second_margin_call_exchange_rate") val estimated2ndMarginCallExchangeRate: String? = null,
    @SerialName("estimated_third_margin_call_exchange_rate") val estimated3rdMarginCallExchangeRate: String? = null,
    @SerialName("completed_at") val completedAt: String? = null,
    @SerialName("payment_timeout_at") val paymentTimeoutAt: String? = null,
    @SerialName("planned_expiration_at") val plannedExpirationAt: String? = null,
    // Nested contract
    @SerialName("contract") val contract: InternalContract? = null,
    // Identity verification session
    @SerialName("contract_id") val contractId: String? = null,
    @SerialName("identity_verification_kind") val identityVerificationKindRaw: String? = null,
    @SerialName("identity_verification_url") val identityVerificationUrl: String? = null,
    @SerialName("identity_verification_provider_name") val identityVerificationProviderName: String? = null,
)
