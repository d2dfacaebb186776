/*
 * Writes a fixed certificate-renewed flag into a DataStore preferences edit under the shared
 * CERT_RENEWED key.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.MutablePreferences

internal class CertRenewedEdit(private val renewed: Boolean) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[SavedDataRepository.CERT_RENEWED] = renewed
    }
}
