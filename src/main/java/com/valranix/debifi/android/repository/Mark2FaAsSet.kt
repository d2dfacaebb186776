package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Marks 2FA setup as completed.
 */
internal suspend fun MutablePreferences.mark2FaAsSet() {
    // Only this flag changes; resetTwoFactorAndBackup and clearAllCredentials set it false.
    this[SavedDataRepository.IS_2FA_SET] = true
}
