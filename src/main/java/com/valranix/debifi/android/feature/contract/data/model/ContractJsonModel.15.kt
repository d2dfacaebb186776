package com.valranix.debifi.android.feature.contract.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContractJsonModel(
        val id: String,

        val value: String,

        val currency: String,

) {

    @Serializable
    sealed interface PaymentMethod {
        @Serializable
        @SerialName("bank")
        data object Bank : PaymentMethod

        @Serializable
        @SerialName("blockchain")
        data class Blockchain(
                val token: String,
                val address: String,
                val blockchain: String,
        ) : PaymentMethod

        /**
         * The JSON key is "us_only", mapped to usOnly.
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
}
