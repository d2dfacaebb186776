/*
 * Serializable route object with no arguments that identifies the passphrase done destination.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setupPassphrase.done

import kotlinx.serialization.Serializable

@Serializable
data object SetupPassphraseDoneRoute
