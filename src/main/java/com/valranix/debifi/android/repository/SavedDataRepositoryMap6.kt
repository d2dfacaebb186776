/*
 * Turns each preferences snapshot into a flag telling whether the secured endpoint is in use,
 * computed by a new SavedDataRepositoryMap6Collector per value.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SavedDataRepositoryMap6(private val flow: Flow<Preferences>, private val repository:
    SavedDataRepository) : Flow<Boolean> {
  public override suspend fun collect(collector: FlowCollector<Boolean>): Unit = flow.collect {
      SavedDataRepositoryMap6Collector(collector,repository).emit(it) }
}
