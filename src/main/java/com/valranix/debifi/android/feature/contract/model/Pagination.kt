/*
 * Serializable paging triple; kotlinx.serialization uses these property names as keys.
 */
package com.valranix.debifi.android.feature.contract.model

import kotlinx.serialization.Serializable

@Serializable
data class Pagination(
    val limit: Int,
    val offset: Int,
    val total: Int,
)
