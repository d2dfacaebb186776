package com.valranix.debifi.android.ui.notifications

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.ui.TabsTestGraph
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.ConscryptMode

@RunWith(AndroidJUnit4::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class NotificationsViewModelTest {
    private val graph = TabsTestGraph()
    private val email = "ana@example.com"

    @After
    fun stop() = graph.backend.stop()

    @Test
    fun theNotificationListFollowsTheStandInsNotifications() {
        graph.linkDevice(email)
        assertListFollowsStandIn()

        graph.backend.signInFromAnotherDevice(email)
        assertListFollowsStandIn()
    }

    /** A notifications screen opened now holds as many notifications as the stand-in raised, the newest included. */
    private fun assertListFollowsStandIn() {
        val raised = graph.backend.notifications(email)
        val model = NotificationsViewModel(graph.notifications, graph.saved, graph.contractRepository, graph.context)
        graph.waitUntil {
            runBlocking { graph.notifications.count() } == raised.size.toLong() &&
                model.findNotificationById(raised.last()["id"]!!.jsonPrimitive.content) != null
        }
    }
}
