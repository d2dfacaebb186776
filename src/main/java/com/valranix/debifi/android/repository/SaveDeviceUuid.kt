/*
 * Stores the UUID as given; unlike the device token, the credentials reset never clears it.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Saves the device UUID.
 */
internal suspend fun MutablePreferences.saveDeviceUuid(deviceUuid: String) {
    this[SavedDataRepository.DEVICE_UUID] = deviceUuid
}
