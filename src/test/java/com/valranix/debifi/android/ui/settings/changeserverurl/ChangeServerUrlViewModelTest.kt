package com.valranix.debifi.android.ui.settings.changeserverurl

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.ui.TabsTestGraph
import com.valranix.debifi.android.ui.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ChangeServerUrlViewModelTest {
    private val graph = TabsTestGraph()

    @After
    fun stop() = graph.backend.stop()

    @Test
    fun theSavedServerUrlIsTheOneTheNetworkLayerCalls() {
        val model = ChangeServerUrlViewModel(graph.contracts, graph.saved, graph.context)
        waitUntil { model.serverUrl.isNotEmpty() }

        model.serverUrl = graph.backend.url.removeSuffix("/")
        model.useSecuredEndpoint = false
        model.onSave()
        waitUntil { runBlocking { graph.saved.serverUrl.first() } == graph.backend.url }
        runBlocking { graph.api.apiService().checkClientVersion() }

        assertEquals(listOf("/api/v1/client_version/check"), graph.backend.received().map { it.path })
    }
}
