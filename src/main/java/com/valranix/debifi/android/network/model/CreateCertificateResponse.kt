/*
 * Unannotated data class pairing a status string with a CertificateModel.
 */
package com.valranix.debifi.android.network.model

data class CreateCertificateResponse(
    val status: String,
    val certificate: CertificateModel
)
