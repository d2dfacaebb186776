/*
 * Emits the stored user role for every preferences snapshot, using an empty string when no role
 * has been saved.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserRoleFlow(private val source: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { preferences ->
            collector.emit(preferences[SavedDataRepository.USER_ROLE] ?: "")
        }
    }
}
