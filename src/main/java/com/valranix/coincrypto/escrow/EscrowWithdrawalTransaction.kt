/*
 * Builds, signs, merges and finalizes a partially signed Bitcoin transaction (PSBT) that spends
 * multisig escrow outputs to a list of recipients. `create` builds a fresh PSBT from the escrow's
 * keys, the recipients and the UTXOs. `loadBinary` goes the other way: it rebuilds the escrow,
 * recipients and UTXOs from serialized PSBT bytes. Both `sign` overloads and `combine` replace the
 * `psbt` field in place. `finalizeInputs` and `extract` run only on the first call to `txid`,
 * `getTxHex` or `size`, and the resulting transaction is then cached.
 */
package com.valranix.coincrypto.escrow

import com.valranix.coincrypto.CryptoUtils
import com.valranix.coincrypto.IExternalSigner
import fr.acinq.bitcoin.Bitcoin
import fr.acinq.bitcoin.ByteVector
import fr.acinq.bitcoin.DeterministicWallet
import fr.acinq.bitcoin.KeyPath
import fr.acinq.bitcoin.OP_CHECKMULTISIG
import fr.acinq.bitcoin.OP_PUSHDATA
import fr.acinq.bitcoin.OutPoint
import fr.acinq.bitcoin.PrivateKey
import fr.acinq.bitcoin.PublicKey
import fr.acinq.bitcoin.Script
import fr.acinq.bitcoin.ScriptWitness
import fr.acinq.bitcoin.Transaction
import fr.acinq.bitcoin.TxHash
import fr.acinq.bitcoin.TxIn
import fr.acinq.bitcoin.TxOut
import fr.acinq.bitcoin.toSatoshi
import fr.acinq.bitcoin.psbt.ExtendedPublicKeyWithMaster
import fr.acinq.bitcoin.psbt.Global
import fr.acinq.bitcoin.psbt.Input
import fr.acinq.bitcoin.psbt.KeyPathWithMaster
import fr.acinq.bitcoin.psbt.Output
import fr.acinq.bitcoin.psbt.Psbt
import fr.acinq.bitcoin.psbt.UpdateFailure
import fr.acinq.secp256k1.Hex
import kotlin.math.ceil

/**
 * The four properties are mutable, and `psbt` is reassigned by signing, combining and finalizing,
 * so the instance is the single owner of the current PSBT state.
 */
class EscrowWithdrawalTransaction(
    var psbt: Psbt,
    var escrow: Escrow,
    var recipients: List<Recipient>,
    var utxos: List<Utxo>
) {
    /**
     * Holds the extracted transaction after the first finalization; once set, later `sign` or
     * `combine` calls no longer change `txid`, `getTxHex` or `size`.
     */
    private var finalTx: Transaction? = null
    /**
     * Reading this property finalizes every input and extracts the transaction, so it throws if
     * the PSBT does not yet hold enough signatures.
     */
    val txid get() = this.getFinalTransaction().txid.toString()
    companion object {
        // Each UTXO becomes one input with final sequence, and each recipient becomes one output
        // whose script comes from its address on the escrow's network, in list order. The
        // transaction uses version 1 and locktime 0.
        fun create(escrow: Escrow, recepients: List<Recipient>, utxos: List<Utxo>): EscrowWithdrawalTransaction {
            val blockHash = CryptoUtils.getBlockHash(escrow.network)
            // Create Inputs from utxos
            val inputs = utxos.map{
                val txHashBits = Hex.decode(it.hash)
                val txOutPoint = OutPoint(TxHash(txHashBits), it.outputIndex)
                TxIn(txOutPoint, TxIn.SEQUENCE_FINAL)
            }
            // Create Outputs
            val outputs = recepients.map{
                // `right!!` throws if an address cannot be converted for this network's block
                // hash.
                val publicKeyScript = Script.write(Bitcoin.addressToPublicKeyScript(blockHash, it.address).right!!)
                TxOut(it.amount.toSatoshi(), publicKeyScript)
            }
            // Create the unsigned transaction
            val tx = Transaction(1, inputs, outputs, 0)
            // Define psbt global map
            val xpubs: MutableList<ExtendedPublicKeyWithMaster> = mutableListOf()
            val psbtGlobalDerivPathsMap: MutableList<Pair<PublicKey, KeyPathWithMaster>> = mutableListOf()
            escrow.xPubsData.let {
                // When the escrow uses sorted keys, the xpub entries are ordered by the hex of
                // their decoded public key, so that `index` lines up with `escrow.publicKeys`,
                // which the check below relies on.
                val sortedXPubsData = if (escrow.arePubKeysSorted()) it.sortedBy { DeterministicWallet.ExtendedPublicKey.decode(it.xpub).second.publicKey.toHex() } else it
                sortedXPubsData.forEachIndexed { index, (xpub, fingerprint, derivationPath) ->
                    val entryDerivPathInfo = KeyPath(derivationPath)
                    // Strip off the last step
                    val inputDerivationPath = KeyPath(entryDerivPathInfo.path.subList(0, entryDerivPathInfo.path.size - 1))
                    // The xpub is decoded with the derivation path minus its final step (for
                    // example 5 steps become 4). The full path is what goes into the per-input
                    // derivation map.
                    val (prefix, publicKey) = DeterministicWallet.ExtendedPublicKey.decode(xpub, inputDerivationPath)
                    // Every decoded key must byte-match the escrow public key at the same index,
                    // otherwise creation aborts.
                    if (!publicKey.publickeybytes.toByteArray().contentEquals(escrow.publicKeys.get(index).value.toByteArray())) {
                        throw  Exception("Extended public key and its corresponding public key does not match")
                    }
                    xpubs.add(ExtendedPublicKeyWithMaster(
                        prefix.toLong(),
                        fingerprint.toLong(16),
                        publicKey
                    ))
                    psbtGlobalDerivPathsMap.add(Pair(
                        publicKey.publicKey, KeyPathWithMaster(fingerprint.toLong(16), KeyPath(derivationPath))
                    ))
                }
            }
            // If two entries share a public key, the later one wins in the map.
            val derivationPaths = psbtGlobalDerivPathsMap.toMap()
            // Create Global Record and Init PSBT
            val psbtGlobalInstance =  Psbt(
                Global(
                    version = 0,
                    // We must erase the scriptSigs and witnesses
                    tx = tx.copy(txIn = tx.txIn.map { it -> it.copy(signatureScript = ByteVector.empty, witness = ScriptWitness.empty) }),
                    extendedPublicKeys = xpubs,
                    unknown = emptyList()
                ),
                // Create single input map for each transaction's input
                tx.txIn.map{
                    // Every input starts empty here; the fold below fills in its UTXO, scripts and
                    // derivation paths.
                    Input.PartiallySignedInputWithoutUtxo(
                        null,
                        mapOf(),
                        setOf(),
                        setOf(),
                        setOf(),
                        setOf(),
                        null,
                        mapOf(),
                        null,
                        listOf()
                    )
                },
                tx.txOut.map{ Output.UnspecifiedOutput(mapOf(), null, mapOf(), listOf()) }
            ).let { psbtGlobal ->
                // Define Psbt values for each UTXO
                utxos.foldIndexed(psbtGlobal){ i, acc, utxo ->
                    val txHashBits = Hex.decode(utxo.hash)
                    val txOutPoint = OutPoint(TxHash(txHashBits), utxo.outputIndex)
                    // The spent output is rebuilt from the UTXO amount and the escrow script;
                    // segwit signing commits to this amount, so it must match the real UTXO.
                    val txOut = TxOut(utxo.amount.toSatoshi(), Script.write(escrow.script))
                    // Only for "p2sh_p2wsh" is this the P2WSH wrapper of the multisig script, and
                    // it is passed as the third argument to `updateWitnessInput`; every other kind
                    // passes null.
                    val witnessScript = if(escrow.kind == "p2sh_p2wsh") Script.pay2wsh(escrow.multisigScript) else null
                    when {
                        // Updates input for P2SH
                        escrow.kind == "p2sh" -> {
                            acc.updateWitnessInput(
                                txOutPoint,
                                txOut,
                                witnessScript
                            )
                        }
                        // Updates input for P2WSH & P2SH-P2WSH
                        else -> {
                            acc.updateWitnessInput(
                                txOutPoint,
                                txOut,
                                witnessScript,
                                escrow.multisigScript,
                                null,
                                derivationPaths
                            )
                        }
                    }.let {
                        // A failed update raises an error instead of leaving the input without the
                        // data needed to sign it.
                        when {
                            it.isRight -> it.right!!
                            else -> throw Exception(it.toString())
                        }
                    }
                }
            }
            return EscrowWithdrawalTransaction(psbtGlobalInstance, escrow, recepients, utxos)
        }
        // Deserializes a binary psbt
        fun loadBinary(psbtBinary: ByteArray, network: String): EscrowWithdrawalTransaction {
            // `right!!` throws if the bytes are not a valid PSBT.
            val psbt = Psbt.read(psbtBinary).right!!
            val witnessScript = psbt.inputs.get(0).witnessScript
            // Everything is read from input 0. The first opcode that is neither a push nor
            // CHECKMULTISIG is the small-integer OP_m, so subtracting 0x50 gives m; for example,
            // OP_2 (0x52) gives a quorum of 2.
            val quorum = witnessScript!!.filterNot{
                it is OP_PUSHDATA || it is OP_CHECKMULTISIG
            }.get(0).code - 0x50
            // Public keys come back in witness-script order.
            val publicKeys = witnessScript.filterIsInstance<OP_PUSHDATA>().map { PublicKey.parse(it.data.toByteArray()) }
            // If input 0's witness UTXO is native P2WSH the kind is "p2wsh"; anything else is
            // labelled "p2sh_p2wsh", and "p2sh" is never produced here.
            val kind = when (Script.isPay2wsh(psbt.inputs.get(0).witnessUtxo!!.publicKeyScript.toByteArray())) {
                true -> "p2wsh"
                else -> "p2sh_p2wsh"
            }
            val recipients = mutableListOf<Recipient>()
            val escrowNetworkBlockHash = CryptoUtils.getBlockHash(network)
            psbt.global.tx.txOut.forEach{
                // Each output script is turned back into an address for the given network, and
                // `right!!` throws on scripts that have no address form.
                val txAddrResult = Bitcoin.addressFromPublicKeyScript(escrowNetworkBlockHash, Script.parse(it.publicKeyScript)).right!!
                recipients.add(
                    Recipient(
                        txAddrResult,
                        it.amount.toLong()
                    )
                )
            }
            var inputs = mutableListOf<Utxo>()
            // Each input's outpoint hash is re-encoded as hex, and its amount comes from that
            // input's witness UTXO, which must be present.
            psbt.inputs.forEachIndexed { i, _ ->
                inputs.add(
                    Utxo(
                        Hex.encode(psbt.global.tx.txIn.get(i).outPoint.hash.value.toByteArray()),
                        psbt.global.tx.txIn.get(i).outPoint.index,
                        psbt.inputs.get(i).witnessUtxo!!.amount.toLong()
                    )
                )
            }
            // Retrieve Derivation Path Map so we can match pub key with detivation path
            val keyToDerivationPathMap = psbt.inputs[0].derivationPaths
            // Each global xpub is paired with its full path by looking up its public key in input
            // 0's derivation map. A key missing from that map produces the string "null" as its
            // path.
            val publicKeysData = psbt.global.extendedPublicKeys.map {
                val keyDerivation = keyToDerivationPathMap[it.extendedPublicKey.publicKey]
                PublicKeyData(
                    xpub = DeterministicWallet.encode(it.extendedPublicKey, network == "btc_testnet"),
                    fingerprint = it.masterKeyFingerprint.toString(16),
                    derivationPath = keyDerivation?.keyPath.toString()
                )
            }
            val escrow = Escrow(
                network,
                kind,
                quorum,
                publicKeys,
                publicKeysData,
            )
            return EscrowWithdrawalTransaction(
                psbt, escrow, recipients, inputs
            )
        }
    }
    /**
     * Before signing, the key's public key is checked against the global xpubs. Inputs are then
     * signed one by one, and `psbt` is replaced after each, so a failure at input k leaves inputs
     * before k signed.
     */
    fun sign(privateKey: ByteArray) {
        // Check if the supplied private key can be found in any of the escrow keys
        val pubkey = PrivateKey(privateKey).publicKey().value.toByteArray()
        val canSignAny = psbt.global.extendedPublicKeys.any(){
            it.extendedPublicKey.publickeybytes.toByteArray().contentEquals(pubkey)
        }
        if(!canSignAny) throw Exception("A key for signing does not match any of PSBT's public keys")
        // Update signatures for each input
        psbt.inputs.indices.forEach{
            val updatedPsbt = psbt.sign(PrivateKey(privateKey), it)
            when{
                updatedPsbt.isRight -> {
                    psbt = updatedPsbt.right!!.psbt
                }
                else -> {
                    // The failure's reason becomes the exception message; a failure subtype not
                    // listed here gives an empty message.
                    val message = when (updatedPsbt.left) {
                        is UpdateFailure.CannotUpdateInput -> (updatedPsbt.left as UpdateFailure.CannotUpdateInput).reason
                        is UpdateFailure.CannotCombine -> (updatedPsbt.left as UpdateFailure.CannotCombine).reason
                        is UpdateFailure.CannotExtractTx -> (updatedPsbt.left as UpdateFailure.CannotExtractTx).reason
                        is UpdateFailure.CannotFinalizeInput -> (updatedPsbt.left as UpdateFailure.CannotFinalizeInput).reason
                        is UpdateFailure.CannotJoin -> (updatedPsbt.left as UpdateFailure.CannotJoin).reason
                        is UpdateFailure.CannotSignInput -> (updatedPsbt.left as UpdateFailure.CannotSignInput).reason
                        is UpdateFailure.CannotUpdateOutput -> (updatedPsbt.left as UpdateFailure.CannotUpdateOutput).reason
                        is UpdateFailure.InvalidInput -> (updatedPsbt.left as UpdateFailure.InvalidInput).reason
                        is UpdateFailure.InvalidNonWitnessUtxo -> (updatedPsbt.left as UpdateFailure.InvalidNonWitnessUtxo).reason
                        is UpdateFailure.InvalidWitnessUtxo -> (updatedPsbt.left as UpdateFailure.InvalidWitnessUtxo).reason
                        else -> ""
                    }
                    throw Exception(message)
                }
            }
        }
    }
    /**
     * Same per-input loop as the private-key overload, but signing is delegated to the external
     * signer and no key-membership check is done first.
     */
    fun sign(externalSigner: IExternalSigner) {
        // Update signatures for each input
        psbt.inputs.indices.forEach{
            val updatedPsbt = com.valranix.coincrypto.sign(psbt, externalSigner, it)
            when{
                updatedPsbt.isRight -> {
                    psbt = updatedPsbt.right!!.psbt
                }
                else -> {
                    val message = when (updatedPsbt.left) {
                        is UpdateFailure.CannotUpdateInput -> (updatedPsbt.left as UpdateFailure.CannotUpdateInput).reason
                        is UpdateFailure.CannotCombine -> (updatedPsbt.left as UpdateFailure.CannotCombine).reason
                        is UpdateFailure.CannotExtractTx -> (updatedPsbt.left as UpdateFailure.CannotExtractTx).reason
                        is UpdateFailure.CannotFinalizeInput -> (updatedPsbt.left as UpdateFailure.CannotFinalizeInput).reason
                        is UpdateFailure.CannotJoin -> (updatedPsbt.left as UpdateFailure.CannotJoin).reason
                        is UpdateFailure.CannotSignInput -> (updatedPsbt.left as UpdateFailure.CannotSignInput).reason
                        is UpdateFailure.CannotUpdateOutput -> (updatedPsbt.left as UpdateFailure.CannotUpdateOutput).reason
                        is UpdateFailure.InvalidInput -> (updatedPsbt.left as UpdateFailure.InvalidInput).reason
                        is UpdateFailure.InvalidNonWitnessUtxo -> (updatedPsbt.left as UpdateFailure.InvalidNonWitnessUtxo).reason
                        is UpdateFailure.InvalidWitnessUtxo -> (updatedPsbt.left as UpdateFailure.InvalidWitnessUtxo).reason
                        else -> ""
                    }
                    throw Exception(message)
                }
            }
        }
    }
    /**
     * For each input, signatures are ordered by the position of their key in the witness script,
     * as CHECKMULTISIG requires, and only the first m are kept. For example, in a 2-of-3 where
     * keys 1 and 3 have signed, the result is [sig1, sig3].
     */
    private fun finalizeInputs(){
        for (i in psbt.inputs.indices){
            val witnessScript = psbt.inputs[i].witnessScript!!
            val pubKeys = witnessScript.filterIsInstance<OP_PUSHDATA>().map { PublicKey.parse(it.data.toByteArray()) }
            // Signatures in the order of the keys in the witness script, up to the escrow's quorum
            val partialSigs = pubKeys
                .filter{ pubKey -> psbt.inputs[i].partialSigs.containsKey(pubKey)}
                .map{ pubKey ->  psbt.inputs[i].partialSigs[pubKey]!!}
                .take(escrow.m)
            // Built even when fewer than m signatures exist, in which case finalizing the input
            // fails and this method throws.
            val witness = Script.witnessMultiSigMofN(pubKeys, partialSigs)
            psbt = psbt.finalizeWitnessInput(i, witness).let{
                when{
                    it.isRight -> it.right!!
                    else -> throw Exception(it.toString())
                }
            }
        }
    }
    /**
     * On the first call the inputs are finalized, which permanently replaces `psbt` with its
     * finalized form; the extracted transaction is cached for every later call.
     */
    private fun getFinalTransaction(): Transaction {
        this.finalTx?.let { return it }
        finalizeInputs()
        return psbt.extract().let{
            when{
                it.isRight -> {
                    finalTx = it.right!!
                    finalTx!!
                }
                else -> throw Exception(it.toString())
            }
        }
    }
    
    fun getTxHex(): String{
        return this.getFinalTransaction().toString()
    }
    /**
     * Weight comes from the finalized transaction. "vbytes" rounds weight/4 up (weight 561 → 141),
     * "weight" returns it unchanged, and any other string returns 0.
     */
    fun size(denomination: String): Int{
        var size = this.getFinalTransaction().weight()
        when{
            denomination == "vbytes" -> size = ceil(size / 4.0).toInt()
            denomination == "weight" -> size = size
            else -> size = 0
        }
        return size
    }
    /// Combines this Psbt with the Psbt of another withdrawal transaction
    fun combine(escrowWithdrawalTransaction: EscrowWithdrawalTransaction) {
        // Only the PSBTs are merged; the other transaction's escrow, recipients and UTXOs are
        // ignored. `right!!` throws if the two cannot be combined.
        val combinedPsbt = Psbt.combine(psbt, escrowWithdrawalTransaction.psbt)
        psbt = combinedPsbt.right!!
    }

    /// Serializes the Psbt to bytes
    fun dump(): ByteArray{
        return Psbt.write(psbt).toByteArray()
    }
    /// For each escrow public key, whether it has signed every input
    fun signingStatuses(): List<Boolean> {
        // A key counts as signed only if every input holds a partial signature for it; with no
        // inputs, every key reports true.
        val statuses = BooleanArray(this.escrow.publicKeys.size){index->
            var validSig = true
            psbt.inputs.forEach{
                validSig = validSig && it.partialSigs.containsKey(this.escrow.publicKeys[index])
            }
            validSig
        }
        return statuses.toList()

    }
}
