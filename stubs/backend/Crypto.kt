// Stand-in for the app's backend server, which can't be had here (see stubs/backend/README.md).
// Its crypto: an own certificate authority (TLS server certificate, client certificates signed
// from the app's PKCS#10 CSR, trust store for the JVM running the app), RFC 6238 TOTP, and the
// 2-of-3 P2WSH escrow with its release PSBTs (bitcoin-kmp).
package stubs.backend

import fr.acinq.bitcoin.Bitcoin
import fr.acinq.bitcoin.Block
import fr.acinq.bitcoin.ByteVector
import fr.acinq.bitcoin.Crypto
import fr.acinq.bitcoin.DeterministicWallet
import fr.acinq.bitcoin.KeyPath
import fr.acinq.bitcoin.OP_PUSHDATA
import fr.acinq.bitcoin.OutPoint
import fr.acinq.bitcoin.PrivateKey
import fr.acinq.bitcoin.PublicKey
import fr.acinq.bitcoin.Satoshi
import fr.acinq.bitcoin.Script
import fr.acinq.bitcoin.ScriptFlags
import fr.acinq.bitcoin.Transaction
import fr.acinq.bitcoin.TxId
import fr.acinq.bitcoin.TxIn
import fr.acinq.bitcoin.TxOut
import fr.acinq.bitcoin.psbt.ExtendedPublicKeyWithMaster
import fr.acinq.bitcoin.psbt.KeyPathWithMaster
import fr.acinq.bitcoin.psbt.Psbt
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import java.util.Date
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.ExtendedKeyUsage
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.asn1.x509.KeyPurposeId
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.cert.X509v3CertificateBuilder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder
import org.bouncycastle.pkcs.PKCS10CertificationRequest

internal val random = SecureRandom()

/** Used by instance, not registered: under Robolectric another provider comes first and SunEC's defaults fail. */
private val bc = BouncyCastleProvider()

internal fun randomBytes(n: Int) = ByteArray(n).also { random.nextBytes(it) }

internal fun hex(bytes: ByteArray) = ByteVector(bytes).toHex()

/** The stand-in's certificate authority, one per JVM so that a trust store written once stays valid. */
object Pki {
    const val TRUST_STORE_PASSWORD = "changeit"
    private val caName = X500Name("CN=Stand-in backend CA,O=Stand-in backend (local tests only)")
    private val caKeys = ecKeys()
    val ca: X509Certificate = issue(caName, caKeys.public.encoded, ca = true)
    private val serverKeys = ecKeys()
    private val serverCert = issue(X500Name("CN=localhost"), serverKeys.public.encoded, server = true)
    private var trustStore: File? = null

    private fun ecKeys(): KeyPair =
        KeyPairGenerator.getInstance("EC", bc).apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()

    private fun issue(subject: X500Name, publicKey: ByteArray, ca: Boolean = false, server: Boolean = false): X509Certificate {
        val now = System.currentTimeMillis()
        val builder = X509v3CertificateBuilder(
            caName, BigInteger(64, random), Date(now - 3_600_000), Date(now + 365L * 86_400_000),
            subject, SubjectPublicKeyInfo.getInstance(publicKey),
        ).addExtension(Extension.basicConstraints, true, BasicConstraints(ca))
        if (!ca) {
            val purpose = if (server) KeyPurposeId.id_kp_serverAuth else KeyPurposeId.id_kp_clientAuth
            builder.addExtension(Extension.extendedKeyUsage, false, ExtendedKeyUsage(purpose))
        }
        if (server) {
            val names = arrayOf(GeneralName(GeneralName.iPAddress, "127.0.0.1"), GeneralName(GeneralName.dNSName, "localhost"))
            builder.addExtension(Extension.subjectAlternativeName, false, GeneralNames(names))
        }
        return JcaX509CertificateConverter().setProvider(bc).getCertificate(builder.build(JcaContentSignerBuilder("SHA256withECDSA").setProvider(bc).build(caKeys.private)))
    }

    /** Signs a PKCS#10 request (PEM or bare base64) after checking its own signature. */
    fun signCsr(text: String): X509Certificate {
        val der = Base64.getMimeDecoder().decode(text.lines().filterNot { it.startsWith("-----") }.joinToString(""))
        val csr = PKCS10CertificationRequest(der)
        require(csr.isSignatureValid(JcaContentVerifierProviderBuilder().setProvider(bc).build(csr.subjectPublicKeyInfo))) { "bad CSR signature" }
        return issue(csr.subject, csr.subjectPublicKeyInfo.encoded)
    }

    fun csrPublicKey(text: String): ByteArray = PKCS10CertificationRequest(
        Base64.getMimeDecoder().decode(text.lines().filterNot { it.startsWith("-----") }.joinToString(""))
    ).subjectPublicKeyInfo.encoded

    fun pem(cert: X509Certificate): String =
        "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(cert.encoded) +
            "\n-----END CERTIFICATE-----\n"

    fun parse(pem: String): X509Certificate? = runCatching {
        CertificateFactory.getInstance("X.509").generateCertificate(pem.trim().byteInputStream()) as X509Certificate
    }.getOrNull()

    /** True when this CA signed the certificate and it is within its validity. */
    fun issued(cert: X509Certificate) = runCatching { cert.verify(ca.publicKey); cert.checkValidity(); true }.getOrDefault(false)

    /** Server side TLS: this CA's server certificate; client certificates are wanted and judged per request. */
    fun serverContext(): SSLContext {
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setKeyEntry("server", serverKeys.private, TRUST_STORE_PASSWORD.toCharArray(), arrayOf(serverCert, ca))
        }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, TRUST_STORE_PASSWORD.toCharArray()) }
        val clients = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = Unit
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) = throw java.security.cert.CertificateException()
            override fun getAcceptedIssuers() = arrayOf(ca)
        }
        return SSLContext.getInstance("TLS").apply { init(keys.keyManagers, arrayOf(clients), random) }
    }

    /**
     * Writes a PKCS12 trust store holding this CA (password [TRUST_STORE_PASSWORD]) and returns its
     * path, for javax.net.ssl.trustStore / trustStorePassword / trustStoreType=PKCS12.
     */
    @Synchronized
    fun writeTrustStore(): String = (trustStore ?: File.createTempFile("stand-in-backend-ca", ".p12").also { file ->
        file.deleteOnExit()
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("stand-in-backend-ca", ca) }
        file.outputStream().use { store.store(it, TRUST_STORE_PASSWORD.toCharArray()) }
        trustStore = file
    }).absolutePath
}

/** RFC 6238 TOTP (HMAC-SHA1, 30 s, 6 digits) over an RFC 4648 base32 secret. */
internal object Totp {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

    fun base32(bytes: ByteArray): String {
        val out = StringBuilder()
        var buffer = 0
        var bits = 0
        for (b in bytes) {
            buffer = (buffer shl 8) or (b.toInt() and 0xff)
            bits += 8
            while (bits >= 5) { out.append(ALPHABET[(buffer shr (bits - 5)) and 31]); bits -= 5 }
        }
        if (bits > 0) out.append(ALPHABET[(buffer shl (5 - bits)) and 31])
        return out.toString()
    }

    fun code(secret: ByteArray, step: Long = System.currentTimeMillis() / 30_000): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(secret, "HmacSHA1")) }
        val h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array())
        val o = h[19].toInt() and 0xf
        val v = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 0xff) shl 16) or
            ((h[o + 2].toInt() and 0xff) shl 8) or (h[o + 3].toInt() and 0xff)
        return "%06d".format(v % 1_000_000)
    }

    /** Accepts the code of the current 30 s step and of the steps next to it (clock drift). */
    fun check(secret: ByteArray, code: String): Boolean {
        val now = System.currentTimeMillis() / 30_000
        return (-1..1).any { code(secret, now + it) == code }
    }
}

internal val chainHash = Block.LivenetGenesisBlock.hash

/** One escrow key: its public key, its PSBT global xpub entry and its BIP32 derivation. */
internal class EscrowKey(val publicKey: PublicKey, val xpub: ExtendedPublicKeyWithMaster, val derivation: KeyPathWithMaster)

/** The stand-in's own key (counterparty or platform) for escrow account [account]: m/48'/0'/0'/account'/0. */
internal fun ownKey(root: DeterministicWallet.ExtendedPrivateKey, account: Int): Pair<EscrowKey, PrivateKey> {
    val key = root.derivePrivateKey(KeyPath("m/48'/0'/0'/$account'")).derivePrivateKey(0L)
    val fingerprint = root.fingerprint() and 0xffffffffL
    val escrowKey = EscrowKey(
        key.publicKey,
        ExtendedPublicKeyWithMaster(DeterministicWallet.xpub.toLong(), fingerprint, key.extendedPublicKey),
        KeyPathWithMaster(fingerprint, key.path),
    )
    return escrowKey to key.privateKey
}

/** The key the app provided: child 0 of its account xpub, as CryptoService derives its escrow public key. */
internal fun providedKey(xpub: String, xpubPath: String, fingerprint: String): EscrowKey {
    val (prefix, account) = DeterministicWallet.ExtendedPublicKey.decode(xpub, KeyPath(KeyPath(xpubPath.replace('h', '\'')).path.dropLast(1)))
    val key = account.derivePublicKey(0L)
    val master = fingerprint.toLong(16)
    return EscrowKey(key.publicKey, ExtendedPublicKeyWithMaster(prefix.toLong(), master, key), KeyPathWithMaster(master, key.path))
}

internal fun sats(btc: String?): Long = (btc?.toBigDecimalOrNull() ?: BigDecimal.ZERO).movePointRight(8).toLong()

/** A 2-of-3 P2WSH multisig escrow over the keys sorted by their hex (sortedmulti). */
internal class Escrow(val keys: List<EscrowKey>, contractId: String, val fundingSats: Long) {
    val multisig = Script.createMultiSigMofN(2, keys.map { it.publicKey }.sortedBy { it.toHex() })
    val script = Script.pay2wsh(multisig)
    val address: String = Bitcoin.addressFromPublicKeyScript(chainHash, script).right!!
    val witnessScriptHex = hex(Script.write(multisig))
    private val funding = OutPoint(TxId(Crypto.sha256("escrow funding $contractId".toByteArray())), 0)
    private val fundingOut = TxOut(Satoshi(fundingSats), script)

    /** An unsigned release paying [volumeSats] (at most all less the fee) to [address], change back to the escrow. */
    fun release(address: String, volumeSats: Long): Psbt {
        val fee = 1_000L
        val pay = minOf(volumeSats, fundingSats - fee)
        val outputs = mutableListOf(TxOut(Satoshi(pay), Bitcoin.addressToPublicKeyScript(chainHash, address).right!!))
        if (fundingSats - fee - pay > 546) outputs += TxOut(Satoshi(fundingSats - fee - pay), script)
        val unsigned = Psbt(Transaction(2, listOf(TxIn(funding, 0xfffffffdL)), outputs, 0))
        return Psbt(unsigned.global.copy(extendedPublicKeys = keys.map { it.xpub }), unsigned.inputs, unsigned.outputs)
            .updateWitnessInput(funding, fundingOut, witnessScript = multisig, derivationPaths = keys.associate { it.publicKey to it.derivation })
            .right!!
    }

    /**
     * Checks the PSBT the app returned: the same transaction as [unsigned], signed on every input by
     * [signer]; then adds the counterparty's signature and returns the final transaction, which
     * must pass script validation. Null when any of this fails.
     */
    fun complete(unsigned: Psbt, returned: Psbt, signer: PublicKey, counterparty: PrivateKey): Transaction? = runCatching {
        require(returned.global.tx.txid == unsigned.global.tx.txid)
        require(returned.inputs.all { it.partialSigs.containsKey(signer) })
        var psbt = returned
        for (i in psbt.inputs.indices) psbt = psbt.sign(counterparty, i).right!!.psbt
        val signers = setOf(signer, counterparty.publicKey())
        for (i in psbt.inputs.indices) {
            val keys = multisig.filterIsInstance<OP_PUSHDATA>().map { PublicKey(it.data) }
            val sigs = keys.filter { it in signers }.map { psbt.inputs[i].partialSigs.getValue(it) }
            psbt = psbt.finalizeWitnessInput(i, Script.witnessMultiSigMofN(keys, sigs)).right!!
        }
        val tx = psbt.extract().right!!
        Transaction.correctlySpends(tx, mapOf(funding to fundingOut), ScriptFlags.STANDARD_SCRIPT_VERIFY_FLAGS)
        tx
    }.getOrNull()
}

internal fun platformAddress(key: PublicKey): String = Bitcoin.computeP2WpkhAddress(key, chainHash)
