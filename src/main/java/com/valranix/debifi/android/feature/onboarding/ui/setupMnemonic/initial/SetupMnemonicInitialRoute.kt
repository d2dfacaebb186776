/*
 * Serializable singleton used as a type-safe navigation destination key with no arguments.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.initial

import kotlinx.serialization.Serializable

@Serializable
internal data object SetupMnemonicInitialRoute
