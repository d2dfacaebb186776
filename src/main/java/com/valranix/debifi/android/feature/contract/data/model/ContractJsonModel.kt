/*
 * Describes one contract record as decoded from JSON with kotlinx.serialization. Each property is
 * mapped to its snake_case key with @SerialName, and nested data classes, enums and a sealed
 * interface describe the nested objects. A property with a default value may be missing from the
 * payload. A non-null property without a default must be present, or decoding throws. Timestamps,
 * rates and most amounts stay strings, so parsing and arithmetic happen outside this model. The
 * only Double values are ltvPercent, currentLtvPercent and the escrow's unconfirmedEscrowVolume.
 */
package com.valranix.debifi.android.feature.contract.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Root contract object. Required keys are the identity and state fields, loan terms, participants,
 * escrow, payment details, identity flags and updated_at. Everything with a null default is
 * optional. hardwareOnlyKeySource and currentLtvPercent are nullable but have no default value,
 * unlike their nullable neighbours. escrowReleases and waitingEscrowReleases both decode into
 * WaitingEscrowRelease lists, so both keys must carry that object shape.
 * marginCallLevelsToLtvPercent stays a string-to-string map, and its keys and values are left
 * unparsed. identityVerificationKindRaw keeps the kind as a plain string instead of an enum.
 */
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
) {
    // Used for both yourSide and initiatorSide. Neither property has a default, so each must hold
    // one of the two wire strings below.
    enum class Side {
        @SerialName("borrower")
        Borrower,

        @SerialName("lender")
        Lender,
    }

    // Decoded from an object holding a derivation_path key, not from a bare string. When the whole
    // your_derivation_scheme key is absent, yourDerivationScheme is null.
    @Serializable
    data class DerivationScheme(
        @SerialName("derivation_path")
        val derivationPath: String
    )

    // youConfirmed is the only field here without a default, so every escrow object must contain
    // you_confirmed. Missing public-key and confirmation flags become false, and missing address,
    // script and volumes become null. unconfirmedEscrowVolume decodes as a Double, while the
    // confirmed volume and value stay strings, so callers convert them differently.
    @Serializable
    data class Escrow(
        @SerialName("address") val address: String? = null,
        @SerialName("witness_script_hex") val witnessScriptHex: String? = null,
        @SerialName("you_provided_public_key") val youProvidedPublicKey: Boolean = false,
        @SerialName("you_confirmed") val youConfirmed: Boolean,
        @SerialName("counterparty_confirmed") val counterpartyConfirmed: Boolean = false,
        @SerialName("counterparty_provided_public_key") val counterpartyProvidedPublicKey: Boolean = false,
        @SerialName("arbiter_confirmed") val arbiterConfirmed: Boolean = false,
        @SerialName("arbiter_provided_public_key") val arbiterProvidedPublicKey: Boolean = false,
        @SerialName("unconfirmed_escrow_volume") val unconfirmedEscrowVolume: Double? = null,
        @SerialName("confirmed_escrow_volume") val confirmedEscrowVolume: String? = null,
        @SerialName("confirmed_escrow_value") val confirmedEscrowValue: String? = null
    )

    // Keeps only the nested contract's id. Both the id and the whole object may be absent, giving
    // null at either level.
    @Serializable
    data class InternalContract(
        val id: String? = null,
    )

    // Both fields default to null, so an empty object decodes to an instance with nothing set.
    @Serializable
    data class IdentityVerificationSharingRequest(
        @SerialName("identity_verification_application")
        val application: Application? = null,
        @SerialName("provider_trader_url")
        val providerTraderURL: String? = null,
    ) {
        /**
         * Once an application object is present, it must carry id and provider_name. kind may be
         * left out.
         */
        @Serializable
        data class Application(
            val id: String,
            val kind: String? = null,
            @SerialName("provider_name")
            val providerName: String,
        )
    }

    // Every field is required. client_data must be an object even when it has no xfp, because only
    // the inner value is optional.
    @Serializable
    data class KeySource(
        val id: String,
        val name: String,
        val kind: Kind,

        @SerialName("derivation_index")
        val derivationIndex: Int,

        @SerialName("client_data")
        val clientData: ClientData,
        ){
        /**
         * xfp stays an unparsed string and defaults to null when the key is missing.
         */
        @Serializable
        data class ClientData(
            val xfp: String? = null,
        )
        /**
         * Maps the four key-source wire strings to entries. The entry names differ from the wire
         * values, for example "coldcard" decodes to ColdCardMk4.
         */
        enum class Kind {
            @SerialName("mnemonic") Mnemonic,
            @SerialName("coldcard") ColdCardMk4,
            @SerialName("coldcard_q") ColdCardQ,
            @SerialName("tap_signer") TapSigner,
        }
    }

    /**
     * These fields map to snake_case keys, like those of the outer class.
     */
    @Serializable
    data class Liquidation(
        @SerialName("kind")
        val kind: String? = null,
        @SerialName("liquidation_exchange_rate")
        val liquidationExchangeRate: String? = null,
        @SerialName("liquidation_fee_volume")
        val liquidationFeeVolume: String? = null,
        @SerialName("liquidation_fee_value")
        val liquidationFeeValue: String? = null,
        @SerialName("liquidation_refund_volume")
        val liquidationRefundVolume: String? = null,
        @SerialName("liquidation_refund_value")
        val liquidationRefundValue: String? = null,
        @SerialName("liquidation_release_volume")
        val liquidationReleaseVolume: String? = null,
        @SerialName("liquidation_release_value")
        val liquidationReleaseValue: String? = null,
    )

    // Polymorphic payment method shared by paymentMethod and repaymentMethod.
    // kotlinx.serialization picks the subclass by matching the class-discriminator value against
    // each subclass's @SerialName ("bank", "blockchain", "product"). An unregistered value fails
    // decoding. In Bank every field is required except bankAccountIban and bankAccountNumber,
    // which may each be missing, so callers must handle either one being null.
    @Serializable
    sealed interface PaymentMethod {

        // Bank transfer details: the receiving bank and the beneficiary of the payment.
        @Serializable
        @SerialName("bank")
        data class Bank(
            @SerialName("bank_bic")
            val bankBic: String,
            @SerialName("bank_name")
            val bankName: String,
            @SerialName("bank_address")
            val bankAddress: String,
            @SerialName("bank_country")
            val bankCountry: String,
            @SerialName("beneficiary_city")
            val beneficiaryCity: String,
            @SerialName("bank_account_iban")
            val bankAccountIban: String? = null,
            @SerialName("bank_account_number")
            val bankAccountNumber: String? = null,
            @SerialName("beneficiary_address")
            val beneficiaryAddress: String,
            @SerialName("beneficiary_country")
            val beneficiaryCountry: String,
            @SerialName("beneficiary_zip_code")
            val beneficiaryZipCode: String,
            @SerialName("beneficiary_full_name")
            val beneficiaryFullName: String,
            @SerialName("purpose_of_remittance")
            val purposeOfRemittance: String,
        ) : PaymentMethod

        /**
         * The property named blockchain is ordinary data read from its own key. It is separate
         * from the "blockchain" discriminator value that selects this subclass.
         */
        @Serializable
        @SerialName("blockchain")
        data class Blockchain(
            val token: String,
            val address: String,
            val blockchain: String,
        ) : PaymentMethod

        /**
         * All five fields, including the us_only flag, are required whenever the discriminator
         * selects "product".
         */
        @Serializable
        @SerialName("product")
        data class Product(
            val id: String,
            val name: String,
            val provider: String,
            val currency: String,
            @SerialName("us_only") val usOnly: Boolean,
        ) : PaymentMethod
    }

    // Shared by the payment_transactions and repayment_transactions lists. Only id is required.
    // confirmedAt and blockchainConfirmedAt are separate optional timestamp strings, and
    // rejectedByPlatform is null rather than false when absent.
    @Serializable
    data class PaymentTransaction(
        val id: String,
        val volume: String? = null,
        @SerialName("tx_hash")
        val txHash: String? = null,
        @SerialName("confirmed_at")
        val confirmedAt: String? = null,
        @SerialName("blockchain_confirmed_at")
        val blockchainConfirmedAt: String? = null,
        @SerialName("rejected_by_platform")
        val rejectedByPlatform: Boolean? = null,
    )

    // Used for both initiator and offeror. username and email are required, but account and its
    // title may each be null, so reading a title means handling two levels of absence.
    @Serializable
    data class UserAccount(
        val username: String,
        val account: Account? = null,
        val email: String,
    ) {
        /**
         * An empty account object decodes with title set to null.
         */
        @Serializable
        data class Account(
            val title: String? = null,
        )
    }

    // address, psbtHex and state are nullable but have no default values, unlike most optional
    // fields in this file. id, kind, value, volume and both signature flags are required for every
    // release entry.
    @Serializable
    data class WaitingEscrowRelease(
        val id: String,
        val kind: String,
        val value: String,
        val volume: String,
        val address: String?,
        @SerialName("borrower_signed") val borrowerSigned: Boolean,
        @SerialName("lender_signed") val lenderSigned: Boolean,
        @SerialName("psbt_hex") val psbtHex: String?,
        val state: State?,
    ) {
        /**
         * Wire values for a release's progress. state itself is nullable, so code that branches on
         * it needs a null case besides these four.
         */
        enum class State {
            /**
             * Each wire string below is snake_case, while the matching entry uses Kotlin
             * PascalCase.
             */
            @SerialName("broadcasted")
            Broadcasted,

            @SerialName("waiting_for_signatures")
            WaitingForSignatures,

            @SerialName("waiting_for_address")
            WaitingForAddress,

            @SerialName("waiting_for_sequence")
            WaitingForSequence,
        }
    }
}
