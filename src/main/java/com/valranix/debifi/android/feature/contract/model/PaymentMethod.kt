/*
 * Sealed payment methods: two singletons plus Blockchain, the only variant carrying data.
 */
package com.valranix.debifi.android.feature.contract.model

sealed interface PaymentMethod {
    data object Bank : PaymentMethod
    data object Product : PaymentMethod
    data class Blockchain(
        val token: String,
        val address: String,
        val blockchain: String,
    ) : PaymentMethod
}
