/*
 * Extracts the PIN from one preferences snapshot and forwards it downstream.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class SavedDataRepositoryMap9Collector(private val collector: FlowCollector<String>) :
    FlowCollector<Preferences> {
  public override suspend fun emit(value: Preferences) {
    // With no PIN entry stored, an empty string is emitted.
    val pin = value[SavedDataRepository.PIN] ?: ""
    collector.emit(pin)
  }
}
