/*
 * Stores the given device-token linked flag under DEVICE_TOKEN_IS_LINKED when invoked inside a
 * preferences edit block.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.MutablePreferences

internal class DeviceTokenLinkedEdit(private val isLinked: Boolean) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[SavedDataRepository.DEVICE_TOKEN_IS_LINKED] = isLinked
    }
}
