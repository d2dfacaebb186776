/*
 * Type-safe navigation destination that carries the mnemonic into passphrase setup.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.setup

import kotlinx.serialization.Serializable

@Serializable
data class SetupPassphraseSetupRoute(val mnemonic: String)
