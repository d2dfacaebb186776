/*
 * Holds a send amount, the raw transaction hex, and its inputs and outputs.
 */
package com.valranix.debifi

data class TransactionInfo (
        val sendAmount: Long,
        val rawTxHex: String,
        val inputs: List<TxInput>,
        val outputs: List<TxOutput>
)
