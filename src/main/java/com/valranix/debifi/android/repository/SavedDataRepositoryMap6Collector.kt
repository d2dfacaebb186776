/*
 * Derives the secured-endpoint flag from one preferences snapshot.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class SavedDataRepositoryMap6Collector(private val collector: FlowCollector<Boolean>,
    private val repository: SavedDataRepository) : FlowCollector<Preferences> {
  public override suspend fun emit(value: Preferences) {
    // A missing key counts as true, yet a blank certificate still yields false; a stored false
    // short-circuits, so the certificate is not read at all.
    val isUseSecuredEndpoint = (value[SavedDataRepository.USE_SECURED_ENDPOINT] ?: true) &&
        repository.getCertificate().isNotBlank()
    collector.emit(isUseSecuredEndpoint)
  }
}
