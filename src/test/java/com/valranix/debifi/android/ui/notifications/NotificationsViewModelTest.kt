package com.valranix.debifi.android.ui.notifications

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.feature.contract.data.ContractRepository
import com.valranix.debifi.android.feature.contract.data.mapper.ContractDbToDomainMapper
import com.valranix.debifi.android.feature.notification.NotificationRepository
import com.valranix.debifi.android.testing.SignedInApp
import com.valranix.debifi.android.ui.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class NotificationsViewModelTest {
    private val app = SignedInApp()
    private val repository = NotificationRepository(app.apiClientManager, app.savedData, app.db, app.context, Dispatchers.IO)
    private val contracts = ContractRepository(app.apiClientManager, app.savedData, app.db, ContractDbToDomainMapper(), Dispatchers.IO, app.scope)

    @After
    fun stop() = app.stop()

    @Test
    fun theNotificationListFollowsTheStandInsNotifications() {
        assertListFollowsStandIn()

        app.backend.signInFromAnotherDevice(app.email)
        assertListFollowsStandIn()
    }

    /** A notifications screen opened now holds as many notifications as the stand-in raised, the newest included. */
    private fun assertListFollowsStandIn() {
        val raised = app.backend.notifications(app.email)
        val model = NotificationsViewModel(repository, app.savedData, contracts, app.context)
        waitUntil {
            runBlocking { repository.count() } == raised.size.toLong() &&
                model.findNotificationById(raised.last()["id"]!!.jsonPrimitive.content) != null
        }
    }
}
