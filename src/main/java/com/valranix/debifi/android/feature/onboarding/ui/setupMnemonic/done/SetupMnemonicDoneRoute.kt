package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.done

import kotlinx.serialization.Serializable

/**
 * Serializable so the mnemonic can be carried to Done as a route argument.
 */
@Serializable
data class SetupMnemonicDoneRoute(
    val mnemonic: String,
)
