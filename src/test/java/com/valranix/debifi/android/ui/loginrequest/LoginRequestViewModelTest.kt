package com.valranix.debifi.android.ui.loginrequest

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.feature.notification.NotificationRepository
import com.valranix.debifi.android.repository.SecurityRepository
import com.valranix.debifi.android.repository.UserRepository
import com.valranix.debifi.android.testing.SignedInApp
import com.valranix.debifi.android.ui.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LoginRequestViewModelTest {
    private val app = SignedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun approvingALoginRequestReachesTheStandIn() {
        val requestId = app.backend.signInFromAnotherDevice(app.email)!!
        val security = SecurityRepository(app.savedData, UserRepository(app.apiClientManager, app.savedData), app.apiClientManager, app.scope)
        val notifications = NotificationRepository(app.apiClientManager, app.savedData, app.db, app.context, Dispatchers.IO)

        LoginRequestViewModel(security, app.savedData, notifications).confirmRequest(requestId)

        waitUntil {
            app.backend.notifications(app.email).any { it["event"]?.jsonPrimitive?.content == "login_confirmation_request_approved" }
        }
    }
}
