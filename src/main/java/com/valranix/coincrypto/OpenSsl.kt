package com.valranix.coincrypto

/**
 * The OpenSSL-style operations the wallet needs. Keys are raw private key bytes on a named curve
 * (OpenSSL names, e.g. "prime256v1"); PEM texts are returned and read as strings.
 * Static calls (OpenSsl.pbkdf2_hmac(...)) go to [NativeOpenSsl].
 */
interface OpenSsl {
    fun pbkdf2_hmac(pass: String, salt: String, md: String, iter: Int, keyLength: Int): ByteArray

    fun pem2privatekey(pem: String): ByteArray

    /** PEM PKCS#10 request with the given subject, signed with SHA-256/ECDSA by the key. */
    fun createCertificateRequest(
        privateKey: ByteArray, curve: String, C: String, ST: String, L: String, O: String, CN: String
    ): String

    fun privateKeyToPem(privateKey: ByteArray, curve: String): String

    /** PKCS#12 bundle of the key and its certificate, stored with an empty password. */
    fun pkcs12(certificatePem: String, privateKeyPem: String): ByteArray

    companion object : OpenSsl by NativeOpenSsl
}
