package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Clears the stored PIN code.
 */
internal suspend fun MutablePreferences.clearPin() {
    // Writes an empty string rather than removing the key; IS_PIN_SET stays unchanged.
    this[SavedDataRepository.PIN] = ""
}
