/*
 * Turns ktor HTTP responses from the contract endpoints into raw-JSON contract values using
 * org.json. The list variant reads the body, insists on an "ok" status, then takes the counts from
 * "pagination" and the items from "contracts". The single variant only unwraps "contract". Each
 * contract object is turned back into a JSON string so later mappers can parse it on their own.
 */
package com.valranix.debifi.android.feature.contract.data.api

import com.valranix.debifi.android.feature.contract.model.ContractRawJson
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import org.json.JSONArray
import org.json.JSONObject

suspend fun HttpResponse.asContractsApiResponse(): ContractsApiResponse {
    val text = this.bodyAsText()
    val root = JSONObject(text)
    // Any other status, or a missing one, ends the call with an IllegalStateException, and missing
    // pagination keys throw JSONException.
    if (root.getString("status") != "ok") {
        error("Check failed.")
    }
    val pagination = root.getJSONObject("pagination")
    val contractsArray = root.getJSONArray("contracts")
    return ContractsApiResponse(
        total = pagination.getInt("total"),
        paginationLimit = pagination.getInt("limit"),
        contracts = contractsArray.contractsFromJsonArray(),
    )
}

suspend fun HttpResponse.asContractApiResponse(): ContractRawJson {
    val text = this.bodyAsText()
    val root = JSONObject(text)
    // No status check happens here, unlike the list variant.
    return ContractRawJson(root.getJSONObject("contract").toString())
}

/**
 * Keeps the array order, so index i of the result is element i of "contracts".
 */
private fun JSONArray.contractsFromJsonArray(): List<ContractRawJson> = List(this.length()) { i ->
    ContractRawJson(this.getJSONObject(i).toString())
}
