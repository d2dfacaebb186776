/*
 * Serializable object key that identifies the nested mnemonic setup navigation graph.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic

import kotlinx.serialization.Serializable

@Serializable
data object SetupMnemonicGraph
