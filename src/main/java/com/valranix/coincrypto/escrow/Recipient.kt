/*
 * Pairs a destination address with an amount to send.
 */
package com.valranix.coincrypto.escrow

data class Recipient(
    val address: String,
    val amount: Long
)
