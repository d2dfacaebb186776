/*
 * Rewrites each string from the upstream flow as a URL with a "secure." prefixed authority, via a
 * fresh SavedDataRepositoryMap5Collector.
 */
package com.valranix.debifi.android.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SavedDataRepositoryMap5(private val flow: Flow<String>) : Flow<String> {
  public override suspend fun collect(collector: FlowCollector<String>): Unit = flow.collect {
      SavedDataRepositoryMap5Collector(collector).emit(it) }
}
