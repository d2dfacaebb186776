/*
 * Serializable inline wrapper that gives an Int its own type.
 */
package com.valranix.debifi.android.feature.key.model

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class KeyAccount(val value: Int)
