/*
 * Serializable account record; title has no default, so decoding fails without it.
 */
package com.valranix.debifi.android.feature.offer

import kotlinx.serialization.Serializable

@Serializable
data class LenderAccountJson(val title: String)
