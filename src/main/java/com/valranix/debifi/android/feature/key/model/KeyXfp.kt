/*
 * Serializable inline wrapper that gives a String its own type.
 */
package com.valranix.debifi.android.feature.key.model

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class KeyXfp(val value: String)
