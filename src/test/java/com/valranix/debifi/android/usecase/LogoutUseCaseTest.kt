package com.valranix.debifi.android.usecase

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.data.api.model.SeenType
import com.valranix.debifi.android.feature.contract.data.ContractRepository
import com.valranix.debifi.android.feature.contract.data.mapper.ContractDbToDomainMapper
import com.valranix.debifi.android.feature.notification.NotificationRepository
import com.valranix.debifi.android.testing.SignedInApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LogoutUseCaseTest {
    private val app = SignedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun logoutClearsTheStoredCredentialsAndTables() = runBlocking {
        ContractRepository(app.apiClientManager, app.savedData, app.db, ContractDbToDomainMapper(), Dispatchers.IO, app.scope).sync()
        NotificationRepository(app.apiClientManager, app.savedData, app.db, app.context, Dispatchers.IO).fetch(SeenType.All)

        LogoutUseCase(app.scope, app.db, app.savedData)()

        assertEquals(listOf("", ""), listOf(app.savedData.sessionToken, app.savedData.getCertificate()))
        assertEquals(0, app.db.contractDbModelQueries.selectAll().executeAsList().size)
        assertEquals(0L, app.db.serverNotificationQueries.count().executeAsOne())
    }
}
