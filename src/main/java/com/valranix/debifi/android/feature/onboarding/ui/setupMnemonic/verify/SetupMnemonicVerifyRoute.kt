package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify

import kotlinx.serialization.Serializable

/**
 * The mnemonic is carried as a String argument of this serialized route.
 */
@Serializable
internal data class SetupMnemonicVerifyRoute(val mnemonic: String)
