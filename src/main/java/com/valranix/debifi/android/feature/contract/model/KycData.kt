package com.valranix.debifi.android.feature.contract.model

/**
 * KYC application data.
 */
data class KycData(
    val applicationId: String,
    val providerName: String,
    val providerUrl: String? = null,
    val kind: String? = null,
)
