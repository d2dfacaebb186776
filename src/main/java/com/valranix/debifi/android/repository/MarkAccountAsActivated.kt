package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Marks account as confirmed and the device token as linked.
 */
internal suspend fun MutablePreferences.markAccountAsActivated() {
    // Both flags are set together; clearAllCredentials resets both to false.
    this[SavedDataRepository.IS_CONFIRMED] = true
    this[SavedDataRepository.DEVICE_TOKEN_IS_LINKED] = true
}
