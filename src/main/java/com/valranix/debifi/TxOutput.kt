/*
 * Pairs an address with an amount for one transaction output.
 */
package com.valranix.debifi

data class TxOutput(val address: String, val amount: Long)
