package com.valranix.debifi.android.feature.key.data.api

/**
 * Api Response holding a list of key sources, each shaped like [KeySourceApiModel].
 *
 * {
 *   "status": "ok",
 *   "escrow_public_key_sources": [
 *     {
 *       "id": <string>,
 *       "name": <string>,
 *       "enabled": <bool>,
 *       "kind": <string>,
 *       "client_data": { "xfp": <string> },
 *       "last_derivation_index": <int>,
 *       "hardware": <bool>
 *     }...
 *   ]
 * }
 */
data class KeySourcesApiResponse(
    val status: String,
    val escrow_public_key_sources: List<KeySourceApiModel>
)
