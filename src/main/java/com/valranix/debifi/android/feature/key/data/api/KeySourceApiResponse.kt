package com.valranix.debifi.android.feature.key.data.api

/**
 * Api Response holding a single key source. Its `kind` can be one of the following
 * types of key sources: "coldcard", "coldcard_q" or "mnemonic".
 *
 * {
 *   "status": "ok",
 *   "escrow_public_key_source": {
 *      "id": <string>
 *      "name": <string>,
 *      "enabled": <bool>,
 *      "kind": <string>,
 *      "client_data": { "xfp": <string> },
 *      "last_derivation_index": <int>,
 *      "hardware": <bool>
 *   }
 * }
 */
data class KeySourceApiResponse(
    val status: String,
    val escrow_public_key_source: KeySourceApiModel
)
