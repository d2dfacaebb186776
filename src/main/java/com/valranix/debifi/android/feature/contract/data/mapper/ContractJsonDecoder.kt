/*
 * Decodes contract JSON into ContractJsonModel with kotlinx.serialization, unwrapping an envelope
 * first when the payload has one.
 */
package com.valranix.debifi.android.feature.contract.data.mapper

import com.valranix.debifi.android.feature.contract.data.model.ContractJsonModel
import com.valranix.debifi.android.feature.contract.data.model.PayloadContractWrapperModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class ContractJsonDecoder @Inject constructor() {

    /**
     * Built on first decode; unknown keys are skipped and "kind" picks the polymorphic subtype.
     */
    private val json: Json by lazy {
        Json {
            ignoreUnknownKeys = true
            classDiscriminator = "kind"
        }
    }

    /**
     * The envelope test is a literal prefix match, so a payload with leading whitespace takes the
     * direct branch.
     */
    fun decode(payload: String): ContractJsonModel =
        if (payload.startsWith("{\"contract\"") || payload.startsWith("{\"payment_transaction\"")) {
            json.decodeFromString<PayloadContractWrapperModel>(payload).contract
        } else {
            json.decodeFromString<ContractJsonModel>(payload)
        }
}
