/*
 * Sets the keystore-backup flag to true; clearing all credentials sets it back to false.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Marks keystore backup as completed.
 */
internal suspend fun MutablePreferences.markKeystoreBackupAsMade() {
    this[SavedDataRepository.IS_KEYSTORE_BACKUP_MADE] = true
}
