/*
 * Exposes whether a PIN has been set as a Boolean flow, evaluating every preferences snapshot
 * through a new SavedDataRepositoryMap7Collector.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SavedDataRepositoryMap7(private val flow: Flow<Preferences>) : Flow<Boolean> {
  public override suspend fun collect(collector: FlowCollector<Boolean>): Unit = flow.collect {
      SavedDataRepositoryMap7Collector(collector).emit(it) }
}
