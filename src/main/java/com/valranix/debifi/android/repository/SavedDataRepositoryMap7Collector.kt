/*
 * Reads the PIN-set flag from one preferences snapshot and forwards it downstream.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class SavedDataRepositoryMap7Collector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
  public override suspend fun emit(value: Preferences) {
    // Comparing with true turns a missing key into false.
    val isPinSet = value[SavedDataRepository.IS_PIN_SET] == true
    collector.emit(isPinSet)
  }
}
