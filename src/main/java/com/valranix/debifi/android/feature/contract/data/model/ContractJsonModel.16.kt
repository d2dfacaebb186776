package com.valranix.debifi.android.feature.contract.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without a default must be present in the JSON or decoding throws, and value and volume
 * stay as strings, unparsed.
 */
@Serializable
internal data class ContractJsonModel(
    val id: String,
    val value: String,
    val volume: String,
    @SerialName("payment_transactions") val paymentTransactions: List<PaymentTransaction>,
    @SerialName("proof_of_payment") val proofOfPayment: String? = null,
    @SerialName("start_date") val startDate: String? = null,
    @SerialName("end_date") val endDate: String? = null,
) {

    /**
     * Only id is required here; every other absent key decodes as null.
     */
    @Serializable
    internal data class PaymentTransaction(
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
    
    internal enum class Side {
        Borrower,
        Lender
    }
}
