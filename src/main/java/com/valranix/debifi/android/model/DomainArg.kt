/*
 * Two-choice domain value that kotlinx.serialization encodes by its constant name.
 */
package com.valranix.debifi.android.model

import kotlinx.serialization.Serializable

@Serializable
enum class DomainArg {
    GLOBAL,
    SWITZERLAND,
}
