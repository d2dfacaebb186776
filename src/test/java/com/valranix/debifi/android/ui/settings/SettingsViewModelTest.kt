package com.valranix.debifi.android.ui.settings

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.repository.UserRepository
import com.valranix.debifi.android.ui.TabsTestGraph
import com.valranix.debifi.android.usecase.LogoutUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.ConscryptMode

@RunWith(AndroidJUnit4::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SettingsViewModelTest {
    private val graph = TabsTestGraph()

    @After
    fun stop() = graph.backend.stop()

    @Test
    fun logoutClearsTheCredentialsAndTheLocalTables() {
        graph.useStandIn()
        graph.saved.saveSessionToken("token", "2030-01-01T00:00:00Z")
        graph.saved.saveCertificate("certificate")
        runBlocking {
            graph.database.contractDbModelQueries.insert("c1", "{}", 5)
            graph.database.serverNotificationQueries.insertNotification(
                "n1", "contract_created", "{}", "2026-01-01T00:00:00Z", "Title", "Body", "c1", 0, 1
            )
        }
        val model = SettingsViewModel(graph.saved, UserRepository(graph.api, graph.saved), LogoutUseCase(graph.appScope, graph.database, graph.saved))

        model.logout()
        graph.waitUntil { !model.logoutInProgress.value }

        assertEquals(listOf("", ""), listOf(graph.saved.sessionToken, graph.saved.getCertificate()))
        assertEquals(0L, graph.database.contractDbModelQueries.selectAll().executeAsList().size.toLong())
        assertEquals(0L, graph.database.serverNotificationQueries.count().executeAsOne())
    }
}
