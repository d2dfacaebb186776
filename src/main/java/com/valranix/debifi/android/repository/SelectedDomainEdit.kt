/*
 * Saves the chosen domain into preferences as its enum constant name, which SelectedDomainFlow
 * later parses back with valueOf.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.MutablePreferences
import com.valranix.debifi.android.model.DomainArg

internal class SelectedDomainEdit(private val domain: DomainArg) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[SavedDataRepository.SELECTED_DOMAIN] = domain.name
    }
}
