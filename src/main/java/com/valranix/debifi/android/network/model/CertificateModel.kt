/*
 * Pairs an id string with a pem string; both are required and read-only.
 */
package com.valranix.debifi.android.network.model

data class CertificateModel constructor(
    val id: String,
    val pem: String
)
