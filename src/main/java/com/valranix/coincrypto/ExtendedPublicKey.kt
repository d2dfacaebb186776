package com.valranix.coincrypto

import fr.acinq.bitcoin.Crypto
import fr.acinq.bitcoin.DeterministicWallet

/** A BIP32 extended public key on [curve], held in bitcoin-kmp's DeterministicWallet form. */
class ExtendedPublicKey(val curve: String, val key: DeterministicWallet.ExtendedPublicKey) {
    fun publicKey(): ByteArray = key.publickeybytes.toByteArray()

    /** BIP32 key fingerprint: the first 4 bytes of HASH160 of the public key. */
    fun fingerprint(): ByteArray = Crypto.hash160(publicKey()).copyOf(4)

    fun derive(index: Long) = ExtendedPublicKey(curve, bip32().derivePublicKey(index))

    fun encode(version: Int): String = bip32().encode(version)

    private fun bip32(): DeterministicWallet.ExtendedPublicKey {
        require(curve == ExtendedPrivateKey.SECP256K1) {
            "BIP32 derivation and encoding are for ${ExtendedPrivateKey.SECP256K1} keys only"
        }
        return key
    }

    companion object {
        /** Returns the version prefix and the key. */
        fun decode(encoded: String, curve: String): Pair<Int, ExtendedPublicKey> {
            val (version, key) = DeterministicWallet.ExtendedPublicKey.decode(encoded)
            return Pair(version, ExtendedPublicKey(curve, key))
        }
    }
}
