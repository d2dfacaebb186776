/*
 * Emits the server base URL for each preferences snapshot after passing the stored value through
 * the repository's normalizeBaseUrl.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ServerUrlFlow(private val source: Flow<Preferences>, private val repository: SavedDataRepository) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // The SERVER_URL entry is null when never set, and normalizeBaseUrl receives it as is.
        source.collect { preferences ->
            val v = repository.normalizeBaseUrl(preferences[SavedDataRepository.SERVER_URL])
            collector.emit(v)
        }
    }
}
