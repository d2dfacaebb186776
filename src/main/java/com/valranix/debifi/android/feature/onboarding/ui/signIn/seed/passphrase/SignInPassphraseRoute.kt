package com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase

import kotlinx.serialization.Serializable

/**
 * Serialized as a navigation argument, so the mnemonic travels inside the route.
 */
@Serializable
data class SignInPassphraseRoute(val mnemonic: String)
