package com.valranix.debifi.android.ui.offers

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.feature.offer.repository.LoanOffersRepositoryImpl
import com.valranix.debifi.android.ui.TabsTestGraph
import com.valranix.debifi.android.ui.waitUntil
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LoanOffersViewModelTest {
    private val graph = TabsTestGraph(dataFileWithOffers(30))

    @After
    fun stop() = graph.backend.stop()

    @Test
    fun offersLoadPageByPageUntilTheListEnds() {
        graph.useStandIn()
        val model = LoanOffersViewModel(LoanOffersRepositoryImpl(graph.api, graph.saved))
        waitUntil { model.uiState.value.offers.size == 25 }

        model.loadMoreOffers()
        waitUntil { model.uiState.value.offers.size == 30 && !model.uiState.value.isLoadingMore }
        model.loadMoreOffers()
        waitUntil { !model.uiState.value.isLoadingMore }

        assertEquals((1..30).map { "O$it" }, model.uiState.value.offers.map { it.id })
        val offerPages = graph.backend.received().filter { it.path.startsWith("/api/v1/clients/offers") }
        assertEquals(3, offerPages.size)
    }

    /** The stand-in's data file with its first offer repeated [count] times under ids O1..O[count]. */
    private fun dataFileWithOffers(count: Int): File {
        val data = Json.parseToJsonElement(File("stubs/backend/data.json").readText()).jsonObject
        val template = data.getValue("offers").jsonArray.first().jsonObject
        val offers = JsonArray((1..count).map { JsonObject(template + ("id" to JsonPrimitive("O$it"))) })
        return File.createTempFile("offers", ".json").apply { writeText(JsonObject(data + ("offers" to offers)).toString()) }
    }
}
