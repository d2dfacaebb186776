/*
 * Sets the PIN flag to true; the stored PIN value itself is left unchanged.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Marks PIN as set.
 */
internal suspend fun MutablePreferences.markPinAsSet() {
    this[SavedDataRepository.IS_PIN_SET] = true
}
