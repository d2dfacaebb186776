package com.valranix.debifi.android.ui.settings

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.data.api.model.SeenType
import com.valranix.debifi.android.feature.contract.data.ContractRepository
import com.valranix.debifi.android.feature.contract.data.mapper.ContractDbToDomainMapper
import com.valranix.debifi.android.feature.notification.NotificationRepository
import com.valranix.debifi.android.repository.UserRepository
import com.valranix.debifi.android.testing.SignedInApp
import com.valranix.debifi.android.ui.waitUntil
import com.valranix.debifi.android.usecase.LogoutUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SettingsViewModelTest {
    private val app = SignedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun logoutClearsTheCredentialsAndTheLocalTables() {
        runBlocking {
            ContractRepository(app.apiClientManager, app.savedData, app.db, ContractDbToDomainMapper(), Dispatchers.IO, app.scope).sync()
            NotificationRepository(app.apiClientManager, app.savedData, app.db, app.context, Dispatchers.IO).fetch(SeenType.All)
        }
        assertNotEquals(0, app.db.contractDbModelQueries.selectAll().executeAsList().size)
        assertNotEquals(0L, app.db.serverNotificationQueries.count().executeAsOne())
        val model = SettingsViewModel(app.savedData, UserRepository(app.apiClientManager, app.savedData), LogoutUseCase(app.scope, app.db, app.savedData))

        model.logout()
        waitUntil { !model.logoutInProgress.value }

        assertEquals(listOf("", ""), listOf(app.savedData.sessionToken, app.savedData.getCertificate()))
        assertEquals(0, app.db.contractDbModelQueries.selectAll().executeAsList().size)
        assertEquals(0L, app.db.serverNotificationQueries.count().executeAsOne())
    }
}
