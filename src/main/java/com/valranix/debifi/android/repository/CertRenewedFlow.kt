/*
 * Maps each preferences snapshot from the source flow to the certificate-renewed flag, so
 * collectors receive one Boolean per upstream emission.
 */
package com.valranix.debifi.android.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CertRenewedFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // An absent CERT_RENEWED entry is emitted as false.
        source.collect { preferences ->
            collector.emit(preferences[SavedDataRepository.CERT_RENEWED] ?: false)
        }
    }
}
