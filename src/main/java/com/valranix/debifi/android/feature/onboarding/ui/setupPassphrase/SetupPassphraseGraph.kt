/*
 * Serializable type-safe route for the passphrase graph, carrying the mnemonic string as its only
 * argument.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase

import kotlinx.serialization.Serializable

@Serializable
data class SetupPassphraseGraph(val mnemonic: String)
