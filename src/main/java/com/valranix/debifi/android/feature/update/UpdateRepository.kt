/*
 * Asks the server whether this app build is outdated and returns the answer as a small result. A
 * saved preference, read once per call, picks between the secured service and the plain API
 * service. Both services share the same checkClientVersion call, so only the service choice
 * differs between the two paths.
 */
package com.valranix.debifi.android.feature.update

import com.valranix.debifi.android.network.ApiClientManager
import com.valranix.debifi.android.repository.SavedDataRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class UpdateRepository @Inject constructor(
    private val apiClientManager: ApiClientManager,
    private val savedDataRepository: SavedDataRepository
) {
    data class CheckClientVersionResult(val clientOutdated: Boolean = false)

    suspend fun fetch(): CheckClientVersionResult {
        return try {
            // first() takes the flow's current value once and stops collecting, so a later change
            // to the preference only affects the next fetch.
            val useSecured = savedDataRepository.useSecuredEndpoint.first()

            val response = if (useSecured) {
                val service = apiClientManager.getSecuredService()
                service.checkClientVersion()
            } else {
                val service = apiClientManager.apiService()
                service.checkClientVersion()
            }

            // Only client_outdated is copied from the response. If the call throws, the catch
            // below returns the default of false, so callers never receive an exception from this
            // method.
            CheckClientVersionResult(
                clientOutdated = response.client_outdated,
            )
        } catch (e: Exception) {
            // Any failure is treated as "not outdated"
            CheckClientVersionResult()
        }
    }
}
