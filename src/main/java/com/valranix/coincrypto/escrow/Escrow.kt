/*
 * Builds an m-of-n multisig script from public keys, wraps it as a P2WSH, P2SH or nested
 * P2SH-P2WSH output script, and derives that script's address for a network. The properties are
 * initialized in order (publicKeys, multisigScript, script, address), and each one reads the one
 * before it. restore rebuilds an Escrow from a serialized multisig script.
 */
package com.valranix.coincrypto.escrow

import com.valranix.coincrypto.CryptoUtils
import fr.acinq.bitcoin.Bitcoin
import fr.acinq.bitcoin.OP_PUSHDATA
import fr.acinq.bitcoin.PublicKey
import fr.acinq.bitcoin.Script
import fr.acinq.bitcoin.ScriptElt
import fr.acinq.secp256k1.Hex

class Escrow(
    val network: String,
    val kind: String,
    val m: Int,
    val pubKeys: List<PublicKey>,
    val xPubsData: List<PublicKeyData>,
    sortPublicKeys: Boolean = false
) {
    /**
     * Sorting by hex string gives a fixed key order, so keys starting 03ab and 02cd end up as
     * 02cd, then 03ab.
     */
    val publicKeys = if (sortPublicKeys) pubKeys.sortedBy { it.toHex() } else pubKeys

    val multisigScript = Script.createMultiSigMofN(m, publicKeys)
    fun multisigScriptHex(): String = Hex.encode(Script.write(multisigScript))
    var script: List<ScriptElt> = createScript(kind)

    val address = createAddress(network)

    companion object {
        fun restore(network: String, kind: String, m: Int, scriptHex: String): Escrow {
            // Each data push in the script is parsed as a key. The key order from the script is
            // kept because restore leaves sorting off.
            val pubkeys = Script.parse(scriptHex).filterIsInstance<OP_PUSHDATA>()
                .map { PublicKey.parse(it.data.toByteArray()) }
            return Escrow(network, kind, m, pubkeys, emptyList())
        }
    }

    private fun createScript(kind: String) =
        when (kind) {
            "p2wsh" -> {
                Script.pay2wsh(multisigScript)
            }
            "p2sh" -> {
                Script.pay2sh(multisigScript)
            }
            "p2sh_p2wsh" -> {
                Script.pay2sh(Script.pay2wsh(multisigScript))
            }
            else -> throw Exception("Address type not supported")
        }


    private fun createAddress(network: String): String {
        // The !! throws if the script cannot be turned into an address for that network.
        return Bitcoin.addressFromPublicKeyScript(CryptoUtils.getBlockHash(network), script).right!!
    }

    /**
     * Checks that the public keys are in ascending order of their hex encoding.
     */
    fun arePubKeysSorted(): Boolean {
        for (i in 0 until publicKeys.size - 1) {
            if (publicKeys[i].toHex() > publicKeys[i + 1].toHex()) return false
        }
        return true
    }
}
