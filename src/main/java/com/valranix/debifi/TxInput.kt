/*
 * Immutable pair of an address and an amount for one transaction input.
 */
package com.valranix.debifi

data class TxInput(val address: String, val amount: Long)
