/*
 * Exposes the stored email as a String flow, one value per preferences snapshot, each handled by a
 * new SavedDataRepositoryMap8Collector.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SavedDataRepositoryMap8(private val flow: Flow<Preferences>) : Flow<String> {
  public override suspend fun collect(collector: FlowCollector<String>): Unit = flow.collect {
      SavedDataRepositoryMap8Collector(collector).emit(it) }
}
