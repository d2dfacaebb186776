/*
 * Stores the role string unchanged; the credentials reset later overwrites it with an empty
 * string.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Saves the user's role.
 */
internal suspend fun MutablePreferences.saveUserRole(userRole: String) {
    this[SavedDataRepository.USER_ROLE] = userRole
}
