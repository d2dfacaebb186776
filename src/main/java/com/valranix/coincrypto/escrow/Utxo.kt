/*
 * Holds one unspent output: transaction hash, output index and amount.
 */
package com.valranix.coincrypto.escrow

data class Utxo(
    val hash: String,
    val outputIndex: Long,
    val amount: Long
)
