/*
 * Serializable navigation destination whose arguments are all optional, so it can be built empty;
 * cancelContract defaults to false.
 */
package com.valranix.debifi.android.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RequiredActionRoute(
    val contractId: String? = null,
    val paymentId: String? = null,
    val keySourceId: String? = null,
    val signedPsbtHex: String? = null,
    val externalKeySourceDataJson: String? = null,
    val cancelContract: Boolean = false,
)
