package com.valranix.debifi.android.ui.loginrequest

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.ui.TabsTestGraph
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.ConscryptMode

@RunWith(AndroidJUnit4::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoginRequestViewModelTest {
    private val graph = TabsTestGraph()

    @After
    fun stop() = graph.backend.stop()

    @Test
    fun approvingALoginRequestReachesTheStandIn() {
        graph.linkDevice("ana@example.com")
        val requestId = graph.backend.signInFromAnotherDevice("ana@example.com")!!

        LoginRequestViewModel(graph.security, graph.saved, graph.notifications).confirmRequest(requestId)

        graph.waitUntil {
            graph.backend.notifications("ana@example.com").any { it["event"]?.jsonPrimitive?.content == "login_confirmation_request_approved" }
        }
    }
}
