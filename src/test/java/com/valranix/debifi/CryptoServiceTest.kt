/*
 * Checks CryptoService against published BIP39, BIP32 and SLIP-10 vectors, and against independent
 * computations made with bitcoin-kmp and Bouncy Castle. Shared fixtures are a seed and master key
 * built from a fixed 12-word mnemonic, plus two cosigner keys from other seeds. escrowRelease
 * builds one 2-of-3 escrow spend, which the signing, finalizing and transaction-info tests all
 * reuse.
 */
package com.valranix.debifi

import com.valranix.coincrypto.ExtendedPrivateKey
import com.valranix.coincrypto.Mnemonic
import com.valranix.coincrypto.escrow.Escrow
import com.valranix.coincrypto.escrow.EscrowWithdrawalTransaction
import com.valranix.coincrypto.escrow.PublicKeyData
import com.valranix.coincrypto.escrow.Recipient
import com.valranix.coincrypto.escrow.Utxo
import fr.acinq.bitcoin.Bitcoin
import fr.acinq.bitcoin.Block
import fr.acinq.bitcoin.ByteVector64
import fr.acinq.bitcoin.Crypto
import fr.acinq.bitcoin.DeterministicWallet
import fr.acinq.bitcoin.PrivateKey
import fr.acinq.bitcoin.ScriptFlags
import fr.acinq.bitcoin.SigHash
import fr.acinq.bitcoin.SigVersion
import fr.acinq.bitcoin.Transaction
import fr.acinq.bitcoin.psbt.Psbt
import fr.acinq.secp256k1.Hex
import fr.acinq.secp256k1.Secp256k1
import org.bouncycastle.asn1.x500.style.BCStyle
import org.bouncycastle.asn1.x9.ECNamedCurveTable
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.openssl.PEMParser
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder
import org.bouncycastle.pkcs.PKCS10CertificationRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigInteger

class CryptoServiceTest {
    // BIP39 test vector (entropy of 16 zero bytes, passphrase "TREZOR").
    private val words = List(11) { "abandon" } + "about"
    private val seed = CryptoService.generateMasterSeed(words, "TREZOR")
    private val masterKey = CryptoService.generateMasterKey(seed, "mainnet")
    /**
     * Each cosigner comes from a 32-byte seed filled with 2 or 3 respectively, so it never matches
     * our key.
     */
    private val cosigners = (2..3).map { DeterministicWallet.generate(ByteArray(32) { _ -> it.toByte() }).derivePrivateKey("m/48'/0'/0'/0'/0") }

    @Test
    fun mnemonicGivesTheStandardSeedAndMasterKey() {
        // Ties the fixture words to the 16 zero bytes of entropy.
        assertEquals(words.joinToString(" "), Mnemonic.generate(ByteArray(16)))
        assertEquals(
            "c55257c360c07c72029aebc1b53c05ed0362ada38ead3e3e9efa3708e53495531f09a6987599d18264c1e1c92f2cf141630c7a3c4ab7c81b2f001698e7463b04",
            Hex.encode(seed)
        )
        assertEquals(
            "xprv9s21ZrQH143K3h3fDYiay8mocZ3afhfULfb5GX8kCBdno77K4HiA15Tg23wpbeF1pLfs1c5SPmYHrEpTuuRhxMwvKDwqdKiGJS9XFKzUsAF",
            masterKey
        )
        // BIP32 test vector 1: master key and its fingerprint.
        val bip32Master = CryptoService.generateMasterKey(Hex.decode("009e604a6e419cd6a010ed980eea3d8a"), "mainnet")
        assertEquals(
            "xprv9s21ZrQH143K3QTDL4LXw2F7HEK3wJUD2nW2nRk4stbPy6cq3jPPqjiChkVvvNKmPGJxWUtg6LnF5kejMRNNU3TGtRBeJgk33yuGBxrMPHi",
            bip32Master
        )
        // The path "m" asks for the master key's own fingerprint, returned as uppercase hex.
        assertEquals("3442193E", CryptoService.fingerPrint(bip32Master, "m"))
        val generated = CryptoService.generateMnemonic()
        // A fresh mnemonic has 12 words and passes the checksum.
        assertEquals(12, generated.split(" ").size)
        assertTrue(CryptoService.isMnemonicValid(generated))
    }

    @Test
    fun invalidMnemonicsAreRefused() {
        // Twelve "abandon" words fail the checksum; the next case puts a word that is not in the
        // word list in the last slot.
        assertFalse(CryptoService.isMnemonicValid(List(12) { "abandon" }.joinToString(" "))) // bad checksum
        assertFalse(CryptoService.isMnemonicValid(words.dropLast(1).plus("bitcoins").joinToString(" "))) // unknown word
        val twentyFour = Mnemonic.generate(32).split(" ")
        assertTrue(CryptoService.isMnemonicValid(twentyFour.joinToString(" ")))
        // isMnemonicValid accepts the 24-word phrase, yet generateMasterSeed throws on it, so seed
        // generation takes fewer lengths than validation does.
        assertTrue(runCatching { CryptoService.generateMasterSeed(twentyFour, "") }.isFailure)
    }

    @Test
    fun escrowKeyMatchesIndependentDerivation() {
        // Account 5 maps to the hardened path m/48'/0'/0'/5'.
        val info = CryptoService.derivePublicKeyForEscrow(masterKey, 5, "mainnet")
        val master = DeterministicWallet.ExtendedPrivateKey.decode(masterKey).second
        val account = master.derivePrivateKey("m/48'/0'/0'/5'")
        assertEquals("m/48'/0'/0'/5'", info.derivationPath)
        assertEquals(account.extendedPublicKey.encode(DeterministicWallet.xpub), info.xpub)
        // pubKeyHex is non-hardened child 0 of that account.
        assertEquals(account.derivePrivateKey(0).publicKey.toHex(), info.pubKeyHex)
        // The fingerprint is the first 4 bytes of hash160 of the master public key, in uppercase.
        assertEquals(Hex.encode(Crypto.hash160(master.publicKey.value).copyOf(4)).uppercase(), info.masterFingerprint)
        // A device's xpub for the same account gives the same escrow key.
        val external = CryptoService.prepareFromExternalSource(info.xpub, "m/48h/0h/0h/5h", 5, info.masterFingerprint)
        assertEquals(info, external)
    }

    @Test
    fun signPsbtSignsEveryInputWithTheEscrowKey() {
        val (psbtHex, escrowKey) = escrowRelease()
        // The result is (signed hex, error); an empty error means success. The path is child 0 of
        // account 7, the key escrowRelease puts in the escrow.
        val (signed, error) = CryptoService.signPsbt(psbtHex, masterKey, "m/48'/0'/0'/7'/0", "mainnet")
        assertEquals("", error)
        val psbt = Psbt.read(Hex.decode(signed)).right!!
        psbt.inputs.forEachIndexed { i, input ->
            val sig = input.partialSigs.getValue(escrowKey).toByteArray()
            // The hash is the segwit v0 one, which needs each input's witness script and amount.
            val hash = Transaction.hashForSigning(
                psbt.global.tx, i, input.witnessScript!!, SigHash.SIGHASH_ALL, input.witnessUtxo!!.amount, SigVersion.SIGVERSION_WITNESS_V0
            )
            // The DER signature ends with a sighash byte, which is dropped before converting to
            // the 64-byte compact form.
            val compact = ByteVector64(Secp256k1.der2compact(sig.copyOf(sig.size - 1)))
            assertTrue(Crypto.verifySignature(hash, compact, escrowKey))
        }
        // A seed that is not in the escrow is refused, and so is a malformed PSBT.
        val otherKey = CryptoService.generateMasterKey(ByteArray(32) { 1 }, "mainnet")
        // A key that is not in the escrow yields an empty PSBT and an error containing "does not
        // match".
        val (none, refusal) = CryptoService.signPsbt(psbtHex, otherKey, "m/48'/0'/0'/7'/0", "mainnet")
        assertEquals("", none)
        assertTrue(refusal, refusal.contains("does not match"))
        // "00ff" cannot be parsed as a PSBT.
        assertTrue(CryptoService.signPsbt("00ff", masterKey, "m/0", "mainnet").second.startsWith("Failed to load PSBT"))
    }

    @Test
    fun aReleaseSignedByEveryEscrowKeyFinalizesWithTheQuorumsSignatures() {
        val (psbtHex, _) = escrowRelease()
        val signed = CryptoService.signPsbt(psbtHex, masterKey, "m/48'/0'/0'/7'/0", "mainnet").first
        // The escrow library names the network "btc_mainnet", while CryptoService takes "mainnet".
        val release = EscrowWithdrawalTransaction.loadBinary(Hex.decode(signed), "btc_mainnet")
        cosigners.forEach { release.sign(it.privateKey.value.toByteArray()) }
        // Three true statuses, ours plus both cosigners, even though two signatures meet the
        // quorum.
        assertEquals(listOf(true, true, true), release.signingStatuses())
        // Maps each input's outpoint to its witness output so script execution can check amounts
        // and scripts.
        val spent = release.psbt.global.tx.txIn.map { it.outPoint }.zip(release.psbt.inputs.map { it.witnessUtxo!! }).toMap()
        // correctlySpends throws if any input fails, so it needs no assert.
        Transaction.correctlySpends(Transaction.read(release.getTxHex()), spent, ScriptFlags.STANDARD_SCRIPT_VERIFY_FLAGS)
    }

    @Test
    fun transactionInfoGivesTheAmountSent() {
        val (info, error) = CryptoService.getTransactionInfo(escrowRelease().first, "mainnet")
        assertEquals("", error)
        // Only the 30 000 sent away counts; the 69 000 returning to the escrow does not. The
        // inputs total 100 000, so the fee is 1 000.
        assertEquals(30_000L, info.sendAmount)
        assertEquals(listOf(30_000L, 69_000L), info.outputs.map { it.amount })
        assertEquals(listOf(40_000L, 60_000L), info.inputs.map { it.amount })
        // Unparseable hex gives a send amount of 0 rather than throwing.
        assertEquals(0L, CryptoService.getTransactionInfo("zz", "mainnet").first.sendAmount)
    }

    @Test
    fun certificateRequestCarriesTheSeedsP256Key() {
        // SLIP-10 test vector 1 (nist256p1): the master private key of seed 000102...0f.
        val slipSeed = Hex.decode("009e604a6e419cd6a010ed980eea3d8a")
        val (key, csrPem) = CryptoService.createCertificateRequest(slipSeed)
        assertEquals("612091aaa12e22dd2abef664f8a01a82cae99ad7441b7ef8110424915c268bc2", Hex.encode(key))
        val csr = PEMParser(csrPem.reader()).use { it.readObject() } as PKCS10CertificationRequest
        // The request's signature must verify with its own public key.
        assertTrue(csr.isSignatureValid(JcaContentVerifierProviderBuilder().setProvider(BouncyCastleProvider()).build(csr.subjectPublicKeyInfo)))
        // Multiplying the curve generator by the private key gives the uncompressed public point
        // the request should carry.
        val point = ECNamedCurveTable.getByName("prime256v1").g.multiply(BigInteger(1, key)).getEncoded(false)
        assertEquals(Hex.encode(point), Hex.encode(csr.subjectPublicKeyInfo.publicKeyData.bytes))
        assertEquals("localhost", csr.subject.getRDNs(BCStyle.CN)[0].first.value.toString())
        // Renewal reads the stored PEM back to the same key.
        val pem = CryptoService.certificatePrivateKeyToPem(key)
        // Converting the key to PEM and back must give the same key.
        assertEquals(Hex.encode(key), Hex.encode(CryptoService.createCertificateRequestFromKeyPem(pem).first))
    }

    /**
     * A 2-of-3 p2wsh escrow release as the server makes it: our key is child 0 of the account
     * given by derivePublicKeyForEscrow, two cosigners are other seeds; 100 000 sat in two inputs,
     * 30 000 sent away and 69 000 back to the escrow. Returns the PSBT hex and our public key.
     */
    private fun escrowRelease(): Pair<String, fr.acinq.bitcoin.PublicKey> {
        val info = CryptoService.derivePublicKeyForEscrow(masterKey, 7, "mainnet")
        // Non-hardened child 0 can be derived from the account xpub alone.
        val ours = DeterministicWallet.ExtendedPublicKey.decode(info.xpub).second.derivePublicKey(0)
        // Our entry carries the real fingerprint and the account path plus "/0"; the cosigners
        // share a fixed fingerprint.
        val xpubs = listOf(PublicKeyData(ours.encode(DeterministicWallet.xpub), info.masterFingerprint, info.derivationPath + "/0")) +
            cosigners.map { PublicKeyData(it.extendedPublicKey.encode(DeterministicWallet.xpub), "0A0B0C0D", "m/48'/0'/0'/0'/0") }
        // Our key comes first, then the cosigners.
        val keys = listOf(ours.publicKey) + cosigners.map { it.publicKey }
        // Any 2 of the 3 keys can spend.
        val escrow = Escrow("btc_mainnet", "p2wsh", 2, keys, xpubs)
        // The destination is a P2WPKH address from the all-9 key, on mainnet.
        val away = Bitcoin.computeP2WpkhAddress(PrivateKey(ByteArray(32) { 9 }).publicKey(), Block.LivenetGenesisBlock.hash)
        val release = EscrowWithdrawalTransaction.create(
            escrow,
            listOf(Recipient(away, 30_000), Recipient(escrow.address, 69_000)),
            listOf(Utxo("11".repeat(32), 0, 40_000), Utxo("22".repeat(32), 1, 60_000))
        )
        // Returns the serialized PSBT as hex, with our child public key for looking up our
        // signature.
        return Pair(Hex.encode(release.dump()), ours.publicKey)
    }
}
