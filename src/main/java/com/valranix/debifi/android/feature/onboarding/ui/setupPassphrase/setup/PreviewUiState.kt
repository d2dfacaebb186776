/*
 * Bundles passphrase, repeat entry, repeat flag and optional error for previews.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup

internal data class PreviewUiState(
    val passphrase: String,
    val repeat: String,
    val repeating: Boolean,
    val error: String?,
)
