/*
 * Writes the flag explicitly, whereas the credentials reset removes this key instead of storing
 * false.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Saves the has account flag.
 */
internal suspend fun MutablePreferences.saveHasAccount(hasAccount: Boolean) {
    this[SavedDataRepository.HAS_ACCOUNT] = hasAccount
}
