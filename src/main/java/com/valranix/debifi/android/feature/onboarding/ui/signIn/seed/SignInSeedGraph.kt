package com.valranix.debifi.android.feature.onboarding.ui.signIn.seed

import kotlinx.serialization.Serializable

/**
 * Type-safe graph for importing the wallet using a seed phrase.
 *
 * This is a nested graph that navigates to the first step of the import:
 * [com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.mnemonic.SignInMnemonicRoute].
 */
@Serializable
internal data object SignInSeedGraph
