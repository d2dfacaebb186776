/*
 * Emits one DomainArg per preferences snapshot, parsed from the saved domain name.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.Preferences
import com.valranix.debifi.android.model.DomainArg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedDomainFlow(private val source: Flow<Preferences>, private val repository: SavedDataRepository) : Flow<DomainArg> {
    override suspend fun collect(collector: FlowCollector<DomainArg>) {
        source.collect { preferences ->
            val saved = preferences[SavedDataRepository.SELECTED_DOMAIN]
            val v = when {
                // A stored name that matches no constant makes valueOf throw, and runCatching
                // turns that into GLOBAL instead of failing the collection.
                saved != null -> runCatching { DomainArg.valueOf(saved) }.getOrDefault(DomainArg.GLOBAL)
                else -> DomainArg.GLOBAL
            }
            collector.emit(v)
        }
    }
}
