/*
 * Keeps an in-memory cache of key sources, keyed by id, filled from a backend, and creates new
 * ColdCard key sources. Each network call reads the saved useSecuredEndpoint flag once. When it is
 * set, the call goes to the secured service with only the session token. Otherwise it goes to the
 * plain service with the session token plus the URL-encoded certificate. A refreshing fetch
 * replaces the whole cache. getKeySources and getKeySource read the cache right after fetching.
 */
package com.valranix.debifi.android.feature.key.data

import com.valranix.debifi.android.feature.externalKeySource.data.api.CreatePublicKeySourceApiRequest
import com.valranix.debifi.android.feature.key.data.api.KeySourcesApiResponse
import com.valranix.debifi.android.feature.key.data.mapper.toModel
import com.valranix.debifi.android.feature.key.data.mapper.toModels
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.network.ApiClientManager
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.utils.network.DataState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class KeySourcesRepository @Inject constructor(
    private val apiClientManager: ApiClientManager,
    private val savedDataRepository: SavedDataRepository,
    private val externalScope: CoroutineScope
) {

    private val fetchMutex = Mutex()
    /**
     * Always replaced as a whole map, never changed in place. An empty map means not loaded, so it
     * forces a network fetch even when refresh is false.
     */
    private var sources: Map<String, KeySource> = emptyMap()

    suspend fun fetchKeySources(refresh: Boolean = true): Map<String, KeySource> {
        return if (refresh || sources.isEmpty()) {
            // The fetch runs as a child of externalScope, not of the caller. If the caller is
            // cancelled, the fetch can still finish and update the cache.
            externalScope.async {
                val state = fetchPubKeySources()
                // A failed request, a null body or an unmappable response returns an empty map and
                // leaves the existing cache untouched.
                if (state !is DataState.Success) return@async emptyMap<String, KeySource>()
                val data = state.data ?: return@async emptyMap<String, KeySource>()

                val response = data.toModels() ?: return@async emptyMap<String, KeySource>()
                val sourcesMap = response.associateBy { keySource -> keySource.id }

                fetchMutex.withLock {
                    sources = sourcesMap
                }

                sourcesMap
            }.await()
        } else {
            fetchMutex.withLock {
                return sources
            }
        }
    }

    suspend fun getKeySources(refresh: Boolean = true): List<KeySource> {
        fetchKeySources(refresh)
        // If the fetch failed, this returns whatever was cached before, not an empty list.
        return sources.values.toList()
    }

    /**
     * For an id absent on the server with an empty cache, this fetches twice: once to fill the
     * cache and once more because the id is still missing.
     */
    suspend fun getKeySource(id: String): KeySource? {
        if (sources.isEmpty()) {
            fetchKeySources()
        }
        if (sources[id] == null) {
            fetchKeySources(true)
        }
        return sources[id]
    }

    suspend fun createKeySource(keyType: KeySource.Type, fingerPrint: String): KeySource? {
        val useSecuredEndpoint = savedDataRepository.useSecuredEndpoint.first()
        // Only the two ColdCard types are accepted; any other type returns null before a request
        // is built.
        val name = when (keyType) {
            KeySource.Type.ColdCardMk4 -> "ColdCard MK4"
            KeySource.Type.ColdCardQ -> "ColdCard Q"
            else -> return null
        }
        val type = when (keyType) {
            KeySource.Type.ColdCardMk4 -> "coldcard"
            KeySource.Type.ColdCardQ -> "coldcard_q"
            else -> return null
        }

        val clientData = CreatePublicKeySourceApiRequest.ClientData(fingerPrint)

        val source = CreatePublicKeySourceApiRequest.Source(name, type, clientData)
        val apiRequest = CreatePublicKeySourceApiRequest(source)

        return if (!useSecuredEndpoint) {
            val apiService = apiClientManager.apiService()
            val response = apiService.createKeySource(
                savedDataRepository.sessionToken,
                savedDataRepository.urlEncodedCertificate,
                apiRequest
            )
            response.toModel()
        } else {
            val securedApiService = apiClientManager.getSecuredService()
            val response = securedApiService.createKeySource(
                savedDataRepository.sessionToken,
                apiRequest
            )
            response.toModel()
        }
    }

    private suspend fun fetchPubKeySources(): DataState<KeySourcesApiResponse> {
        // Exceptions from reading the flag or from the request both come back as DataState.Error
        // rather than being thrown.
        return try {
            val useSecuredEndpoint = savedDataRepository.useSecuredEndpoint.first()

            val response = if (useSecuredEndpoint) {
                val apiService = apiClientManager.getSecuredService()
                apiService.getKeySources(savedDataRepository.sessionToken)
            } else {
                val apiService = apiClientManager.apiService()
                apiService.getKeySources(
                    savedDataRepository.sessionToken,
                    savedDataRepository.urlEncodedCertificate
                )
            }

            DataState.Success(response)
        } catch (e: Exception) {
            DataState.Error(e)
        }
    }

}
