/*
 * Serializable wrapper nesting a LenderAccountJson under the required account key.
 */
package com.valranix.debifi.android.feature.offer

import kotlinx.serialization.Serializable

@Serializable
data class LenderJson(val account: LenderAccountJson)
