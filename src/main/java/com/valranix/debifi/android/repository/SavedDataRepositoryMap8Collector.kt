/*
 * Extracts the email from one preferences snapshot and forwards it downstream.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class SavedDataRepositoryMap8Collector(private val collector: FlowCollector<String>) :
    FlowCollector<Preferences> {
  public override suspend fun emit(value: Preferences) {
    // With no EMAIL entry stored, an empty string is emitted.
    val email = value[SavedDataRepository.EMAIL] ?: ""
    collector.emit(email)
  }
}
