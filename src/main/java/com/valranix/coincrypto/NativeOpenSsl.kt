/*
 * Implements the wallet's key and certificate operations on the JDK and BouncyCastle: PBKDF2 key
 * stretching, reading a private scalar out of PEM, writing a raw key as PEM, building a signed
 * PKCS#10 request and packing a key and certificate into PKCS#12. Raw keys come in as unsigned
 * big-endian bytes and become JCA key objects through javaPrivateKey and javaPublicKey. PEM text
 * is parsed by privateKeyFromPem and produced by pem. The BouncyCastle-backed calls share one
 * provider object.
 */
package com.valranix.coincrypto

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.asn1.x500.X500NameBuilder
import org.bouncycastle.asn1.x500.style.BCStyle
import org.bouncycastle.jce.ECNamedCurveTable
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.jce.spec.ECPrivateKeySpec
import org.bouncycastle.jce.spec.ECPublicKeySpec
import org.bouncycastle.openssl.PEMKeyPair
import org.bouncycastle.openssl.PEMParser
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter
import org.bouncycastle.openssl.jcajce.JcaPEMWriter
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder
import org.bouncycastle.util.BigIntegers
import java.io.ByteArrayOutputStream
import java.io.StringWriter
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.CertificateFactory
import java.security.interfaces.ECPrivateKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * [OpenSsl] done with the JDK and BouncyCastle (used as a provider object, not installed), so no
 * native library is needed; OpenSslFunctions' JNI entry points stay unused.
 */
object NativeOpenSsl : OpenSsl {
    /**
     * Passed explicitly to each KeyFactory, KeyStore, PEM converter and signer call instead of
     * being added to the JVM's provider list.
     */
    private val provider = BouncyCastleProvider()

    /**
     * md picks the HMAC digest by its JCA name, e.g. "SHA512" gives PBKDF2WithHmacSHA512, and an
     * unknown name throws NoSuchAlgorithmException. keyLength is in bytes but PBEKeySpec takes
     * bits, so 64 becomes 512 bits and a 64-byte result. The salt is encoded as UTF-8, and the
     * factory comes from the JDK's own providers.
     */
    override fun pbkdf2_hmac(pass: String, salt: String, md: String, iter: Int, keyLength: Int): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmac$md")
            .generateSecret(PBEKeySpec(pass.toCharArray(), salt.toByteArray(), iter, keyLength * 8)).encoded

    /**
     * Takes the private scalar s and writes it as exactly 32 unsigned big-endian bytes,
     * left-padding a shorter value with zeros. A non-EC key fails the cast with
     * ClassCastException.
     */
    override fun pem2privatekey(pem: String): ByteArray =
        BigIntegers.asUnsignedByteArray(32, (privateKeyFromPem(pem) as ECPrivateKey).s)

    override fun createCertificateRequest(
        privateKey: ByteArray, curve: String, C: String, ST: String, L: String, O: String, CN: String
    ): String {
        // The RDNs are added in the order C, ST, L, O, CN, and the subject keeps that order.
        val subject = X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.C, C).addRDN(BCStyle.ST, ST)
            .addRDN(BCStyle.L, L).addRDN(BCStyle.O, O).addRDN(BCStyle.CN, CN).build()
        val signer = JcaContentSignerBuilder("SHA256withECDSA").setProvider(provider).build(javaPrivateKey(privateKey, curve))
        // The request's public key is recomputed from the same scalar that signs it, so the two
        // always belong to one key pair.
        return pem(JcaPKCS10CertificationRequestBuilder(subject, javaPublicKey(privateKey, curve)).build(signer))
    }

    override fun privateKeyToPem(privateKey: ByteArray, curve: String): String = pem(javaPrivateKey(privateKey, curve))

    override fun pkcs12(certificatePem: String, privateKeyPem: String): ByteArray {
        // Parsed with the JDK's default X.509 factory, not the BouncyCastle provider.
        val certificate = CertificateFactory.getInstance("X.509").generateCertificate(certificatePem.byteInputStream())
        val key = privateKeyFromPem(privateKeyPem)
        // load(null, null) initialises an empty store; setKeyEntry on a store that was never
        // loaded throws KeyStoreException.
        val store = KeyStore.getInstance("PKCS12", provider).apply { load(null, null) }
        // Holds one entry under the alias "client": the key with a chain of one certificate.
        store.setKeyEntry("client", key, CharArray(0), arrayOf(certificate))
        return ByteArrayOutputStream().also { store.store(it, CharArray(0)) }.toByteArray()
    }

    /** Reads an "EC PRIVATE KEY" (SEC1) or "PRIVATE KEY" (PKCS#8) PEM. */
    private fun privateKeyFromPem(pem: String): PrivateKey {
        // readObject returns a PEMKeyPair for SEC1 text and a PrivateKeyInfo for PKCS#8. Any other
        // object fails the cast, and text with no PEM object gives null, which the cast to a
        // non-null type also rejects.
        val parsed = PEMParser(pem.reader()).use { it.readObject() }
        return JcaPEMKeyConverter().setProvider(provider)
            .getPrivateKey(if (parsed is PEMKeyPair) parsed.privateKeyInfo else parsed as PrivateKeyInfo)
    }

    /**
     * BigInteger(1, key) reads the bytes as unsigned, so a key whose first byte is 0x80 or above
     * stays positive.
     */
    private fun javaPrivateKey(key: ByteArray, curve: String) = KeyFactory.getInstance("EC", provider)
        .generatePrivate(ECPrivateKeySpec(BigInteger(1, key), ECNamedCurveTable.getParameterSpec(curve)))

    private fun javaPublicKey(key: ByteArray, curve: String) = ECNamedCurveTable.getParameterSpec(curve).let {
        // Q = d·G on the named curve, normalised to affine coordinates before it goes into the key
        // spec.
        KeyFactory.getInstance("EC", provider).generatePublic(ECPublicKeySpec(it.g.multiply(BigInteger(1, key)).normalize(), it))
    }

    /**
     * The use block closes the buffered PEM writer, which flushes its text into the StringWriter
     * before toString reads it.
     */
    private fun pem(value: Any): String = StringWriter().also { w -> JcaPEMWriter(w).use { it.writeObject(value) } }.toString()
}
