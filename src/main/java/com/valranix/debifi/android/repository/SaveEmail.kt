package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Saves the user's email address.
 */
internal suspend fun MutablePreferences.saveEmail(email: String) {
    // Stored as given; an empty string equals what clearAllCredentials writes.
    this[SavedDataRepository.EMAIL] = email
}
