/*
 * Puts the saved account state back to a signed-out baseline within one preferences edit. Flags
 * become false, text values become empty strings, and the has-account entry is deleted.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Clears all stored credentials and user state.
 */
internal suspend fun MutablePreferences.clearAllCredentials() {
    this[SavedDataRepository.IS_CONFIRMED] = false
    this[SavedDataRepository.IS_PIN_SET] = false
    this[SavedDataRepository.IS_2FA_SET] = false
    // Unlike the other flags, certificate renewal is set to true rather than false.
    this[SavedDataRepository.CERT_RENEWED] = true
    this[SavedDataRepository.IS_KEYSTORE_BACKUP_MADE] = false
    this[SavedDataRepository.EMAIL] = ""
    this[SavedDataRepository.PIN] = ""
    this[SavedDataRepository.USER_ROLE] = ""
    this[SavedDataRepository.DEVICE_TOKEN_IS_LINKED] = false
    // The device UUID is not among the reset keys, so it survives this call.
    this[SavedDataRepository.DEVICE_TOKEN] = ""
    // Removing the key leaves the entry absent instead of holding an explicit false.
    this.remove(SavedDataRepository.HAS_ACCOUNT)
}
