/*
 * Wraps a SettingsViewModel as a zero-argument function that calls its logout when invoked.
 */
package com.valranix.debifi.android.ui.settings

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to SettingsViewModel.logout.

internal class SettingsLogoutReference(receiver: Any) :
    FunctionReferenceImpl(0, receiver, SettingsViewModel::class.java, "logout", "logout()V", 0),
    Function0<Unit> {
    /**
     * Casts the stored receiver back to SettingsViewModel, so any other receiver fails here with a
     * ClassCastException.
     */
    override fun invoke() {
        (receiver as SettingsViewModel).logout()
    }
}
