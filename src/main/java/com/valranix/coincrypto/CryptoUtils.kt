package com.valranix.coincrypto

import fr.acinq.bitcoin.Block
import fr.acinq.bitcoin.BlockHash
import fr.acinq.bitcoin.Crypto

object CryptoUtils {
    fun sha256(data: ByteArray): ByteArray = Crypto.sha256(data)

    /**
     * Genesis block hash of a network id ("btc_mainnet" or "btc_testnet"), which is how
     * bitcoin-kmp tells networks apart when it reads and writes addresses.
     */
    fun getBlockHash(network: String): BlockHash = when (network) {
        "btc_mainnet" -> Block.LivenetGenesisBlock.hash
        "btc_testnet" -> Block.Testnet3GenesisBlock.hash
        else -> throw IllegalArgumentException("Unknown network $network")
    }
}
