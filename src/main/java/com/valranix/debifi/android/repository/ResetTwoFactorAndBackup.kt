package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Marks 2FA and keystore backup as NOT set.
 */
internal suspend fun MutablePreferences.resetTwoFactorAndBackup() {
    // EMAIL, PIN, the device token and the other flags stay unchanged.
    this[SavedDataRepository.IS_2FA_SET] = false
    this[SavedDataRepository.IS_KEYSTORE_BACKUP_MADE] = false
}
