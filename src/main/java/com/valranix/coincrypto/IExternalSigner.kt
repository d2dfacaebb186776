package com.valranix.coincrypto

import fr.acinq.bitcoin.ByteVector
import fr.acinq.bitcoin.ByteVector32
import fr.acinq.bitcoin.ByteVector64
import fr.acinq.bitcoin.PublicKey
import fr.acinq.bitcoin.SigHash
import fr.acinq.bitcoin.SigVersion
import fr.acinq.bitcoin.Transaction
import fr.acinq.bitcoin.psbt.Input
import fr.acinq.bitcoin.psbt.Psbt
import fr.acinq.bitcoin.psbt.SignPsbtResult
import fr.acinq.bitcoin.psbt.UpdateFailure
import fr.acinq.bitcoin.utils.Either
import fr.acinq.secp256k1.Secp256k1

/** A secp256k1 key held outside the app (e.g. a hardware signer) that signs hashes on request. */
interface IExternalSigner {
    fun publicKey(): PublicKey

    /** ECDSA signature of a 32-byte hash, in 64-byte compact form. */
    fun sign(hash: ByteVector32): ByteVector64
}

/**
 * Signs one segwit (v0) input of [psbt] with [signer], like Psbt.sign does with a private key:
 * the BIP143 hash of the input's witness script is signed and kept as the signer's partial signature.
 */
fun sign(psbt: Psbt, signer: IExternalSigner, inputIndex: Int): Either<UpdateFailure, SignPsbtResult> {
    val input = psbt.inputs.getOrNull(inputIndex) as? Input.WitnessInput.PartiallySignedWitnessInput
        ?: return Either.Left(UpdateFailure.CannotSignInput(inputIndex, "input is not a partially signed witness input"))
    val script = input.witnessScript
        ?: return Either.Left(UpdateFailure.CannotSignInput(inputIndex, "witness script is missing"))
    val sighashType = input.sighashType ?: SigHash.SIGHASH_ALL
    val hash = Transaction.hashForSigning(psbt.global.tx, inputIndex, script, sighashType, input.amount, SigVersion.SIGVERSION_WITNESS_V0)
    val sig = ByteVector(Secp256k1.compact2der(signer.sign(ByteVector32(hash)).toByteArray()) + sighashType.toByte())
    val signed = input.copy(partialSigs = input.partialSigs + (signer.publicKey() to sig))
    return Either.Right(SignPsbtResult(psbt.copy(inputs = psbt.inputs.mapIndexed { i, it -> if (i == inputIndex) signed else it }), sig))
}
