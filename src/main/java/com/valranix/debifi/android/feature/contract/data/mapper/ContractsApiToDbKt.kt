/*
 * Converts raw contract JSON into database rows, keeping the text unchanged and pulling out only
 * the id and an update time in epoch seconds. The list version parses each item in its own
 * coroutine under supervisorScope and returns rows in input order. The single version does the
 * same work synchronously.
 */
package com.valranix.debifi.android.feature.contract.data.mapper

import com.valranix.debifi.android.feature.contract.model.ContractRawJson
import com.valranix.debifi.db.ContractDbModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import kotlinx.datetime.Instant
import org.json.JSONObject

/**
 * A missing "id" fails that child, and awaitAll then rethrows, so the whole list fails.
 */
suspend fun List<ContractRawJson>.toDbModels(): List<ContractDbModel> = supervisorScope {
    map { contractRawJson ->
        async {
            val root = JSONObject(contractRawJson.value)
            // A missing or unparsable "updated_at" is caught and stored as 0.
            ContractDbModel(
                id = root.getString("id"),
                json = contractRawJson.value,
                updated = (try { Instant.parse(root.getString("updated_at")) } catch (e: Exception) { null })
                    ?.epochSeconds
                    ?: 0L,
            )
        }
    }.awaitAll()
}

/**
 * Same rules as the list version: a missing "id" throws, and a bad "updated_at" gives 0.
 */
fun ContractRawJson.toDbModel(): ContractDbModel {
    val root = JSONObject(value)
    return ContractDbModel(
        id = root.getString("id"),
        json = value,
        updated = (try { Instant.parse(root.getString("updated_at")) } catch (e: Exception) { null })
            ?.epochSeconds
            ?: 0L,
    )
}
