/*
 * Turns each upstream preferences snapshot into the has-account flag, emitting one value per
 * snapshot.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HasAccountFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A missing HAS_ACCOUNT entry, as before any write, is emitted as false.
        source.collect { preferences ->
            collector.emit(preferences[SavedDataRepository.HAS_ACCOUNT] ?: false)
        }
    }
}
