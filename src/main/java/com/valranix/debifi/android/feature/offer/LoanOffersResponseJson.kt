/*
 * Decoded response listing loan offers; defaults let missing keys become an empty status, an empty
 * offer list and null pagination.
 */
package com.valranix.debifi.android.feature.offer

import com.valranix.debifi.android.feature.contract.model.Pagination
import kotlinx.serialization.Serializable

@Serializable
data class LoanOffersResponseJson(
    val status: String = "",
    val offers: List<LoanOfferJson> = emptyList(),
    val pagination: Pagination? = null,
)
