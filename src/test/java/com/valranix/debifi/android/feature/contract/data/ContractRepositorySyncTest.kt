package com.valranix.debifi.android.feature.contract.data

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.repository.DataLayer
import com.valranix.debifi.android.repository.DataLayer.Companion.backend
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ContractRepositorySyncTest {

    @Test
    fun syncStoresEveryContractOfTheAccountAndTheyReadBack() = runBlocking {
        val layer = DataLayer().linkedAccount()
        layer.contracts.sync()

        val rows = layer.database.contractDbModelQueries.selectAll().executeAsList()
        val data = Json.parseToJsonElement(File("stubs/backend/data.json").readText()).jsonObject
        assertEquals(data["contracts"]!!.jsonArray.size, rows.size)
        assertTrue(rows.all { backend.contract(layer.email, it.id) != null })
        assertEquals(rows.first().id, layer.contracts.getContract(rows.first().id)?.id?.value)
    }
}
