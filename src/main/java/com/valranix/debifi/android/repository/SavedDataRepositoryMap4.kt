/*
 * Adapts a flow of stored preferences into a flow of DomainArg by routing every preferences
 * snapshot through a new SavedDataRepositoryMap4Collector that shares the given repository.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.Preferences
import com.valranix.debifi.android.model.DomainArg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SavedDataRepositoryMap4(private val flow: Flow<Preferences>, private val repository:
    SavedDataRepository) : Flow<DomainArg> {
  public override suspend fun collect(collector: FlowCollector<DomainArg>): Unit = flow.collect {
      SavedDataRepositoryMap4Collector(collector,repository).emit(it) }
}
