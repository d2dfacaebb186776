/*
 * Serializable record bundling an xPub, derivation path, KeyXfp and KeyAccount together.
 */
package com.valranix.debifi.android.feature.key.model

import kotlinx.serialization.Serializable

@Serializable
data class ExternalKey(
    val xPub: String,
    val derivationPath: String,
    val xfp: KeyXfp,
    val account: KeyAccount
)
