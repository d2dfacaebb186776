package com.valranix.debifi.android.feature.contract.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys are the property names as written, with no renaming. id, value and paymentMethod have no
 * default, so a payload missing any of them fails to decode. The other fields may be absent and
 * become null.
 */
@Serializable
internal class ContractJsonModel(
    val id: String,
    val value: String,
    val paymentMethod: PaymentMethod,
    val paymentRecipient: String? = null,
    val paymentAccount: String? = null,
    val liquidationReleaseVolume: String? = null,
    val liquidationReleaseValue: String? = null,
    val liquidationFeeVolume: String? = null,
    val liquidationFeeValue: String? = null,
    val liquidationExchangeRate: String? = null,
    val liquidationRefundVolume: String? = null,
    val liquidationRefundValue: String? = null,
) {

    /**
     * These fields map to snake_case keys, unlike the camelCase keys of the outer class.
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

    @Serializable
    sealed interface PaymentMethod {

        /**
         * "bank" is the type discriminator value, and Bank adds no fields. Changing this name
         * breaks decoding of existing payloads.
         */
        @Serializable
        @SerialName("bank")
        class Bank : PaymentMethod
    }
}
