/*
 * Stores the token unchecked; the credentials reset later blanks it to an empty string.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Saves the device token.
 */
internal suspend fun MutablePreferences.saveDeviceToken(deviceToken: String) {
    this[SavedDataRepository.DEVICE_TOKEN] = deviceToken
}
