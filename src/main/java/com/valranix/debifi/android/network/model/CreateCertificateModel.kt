/*
 * Unannotated data class holding totp_code, csr, master_fingerprint and derivation_path as
 * strings.
 */
package com.valranix.debifi.android.network.model

data class CreateCertificateModel(
    val totp_code: String,
    val csr: String,
    val master_fingerprint: String,
    val derivation_path: String
)
