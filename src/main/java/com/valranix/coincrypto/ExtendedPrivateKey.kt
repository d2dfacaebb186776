package com.valranix.coincrypto

import fr.acinq.bitcoin.ByteVector
import fr.acinq.bitcoin.ByteVector32
import fr.acinq.bitcoin.Crypto
import fr.acinq.bitcoin.DeterministicWallet
import fr.acinq.bitcoin.KeyPath
import org.bouncycastle.asn1.x9.ECNamedCurveTable
import java.math.BigInteger

/**
 * A BIP32 extended private key on [curve]. On secp256k1 it is bitcoin-kmp's DeterministicWallet
 * key, which derives and encodes. On prime256v1 only the master key is made (SLIP-10), for
 * certificate keys; it is held in the same structure, whose range check every prime256v1 key
 * passes since that curve's order is the smaller one.
 */
class ExtendedPrivateKey(val curve: String, val key: DeterministicWallet.ExtendedPrivateKey) {
    val privateKeyBytes: ByteArray get() = key.secretkeybytes.toByteArray()

    /** Compressed public key on [curve]. */
    fun publicKey(): ByteArray =
        ECNamedCurveTable.getByName(curve).g.multiply(BigInteger(1, privateKeyBytes)).getEncoded(true)

    fun extendedPublicKey() = ExtendedPublicKey(
        curve, DeterministicWallet.ExtendedPublicKey(ByteVector(publicKey()), key.chaincode, key.depth, key.path, key.parent)
    )

    fun derive(path: String) = ExtendedPrivateKey(curve, bip32().derivePrivateKey(KeyPath(path)))

    fun derive(index: Long) = ExtendedPrivateKey(curve, bip32().derivePrivateKey(index))

    fun encode(version: Int): String = bip32().encode(version)

    private fun bip32(): DeterministicWallet.ExtendedPrivateKey {
        require(curve == SECP256K1) { "BIP32 derivation and encoding are for $SECP256K1 keys only" }
        return key
    }

    companion object {
        const val SECP256K1 = "secp256k1"
        const val PRIME256V1 = "prime256v1"

        fun fromSeed(seed: ByteArray, curve: String): ExtendedPrivateKey = when (curve) {
            SECP256K1 -> ExtendedPrivateKey(curve, DeterministicWallet.generate(seed))
            PRIME256V1 -> {
                // SLIP-10: HMAC-SHA512 keyed "Nist256p1 seed", repeated on its own output while
                // the left half is not a valid key.
                val order = ECNamedCurveTable.getByName(curve).n
                var i = Crypto.hmac512("Nist256p1 seed".toByteArray(), seed)
                while (BigInteger(1, i.copyOf(32)).let { it.signum() == 0 || it >= order }) {
                    i = Crypto.hmac512("Nist256p1 seed".toByteArray(), i)
                }
                val master = DeterministicWallet.ExtendedPrivateKey(
                    ByteVector32(i.copyOf(32)), ByteVector32(i.copyOfRange(32, 64)), 0, KeyPath.empty, 0L
                )
                ExtendedPrivateKey(curve, master)
            }
            else -> throw IllegalArgumentException("Unsupported curve $curve")
        }

        /** Returns the version prefix and the key. */
        fun decode(encoded: String, curve: String): Pair<Int, ExtendedPrivateKey> {
            val (version, key) = DeterministicWallet.ExtendedPrivateKey.decode(encoded)
            return Pair(version, ExtendedPrivateKey(curve, key))
        }
    }
}
