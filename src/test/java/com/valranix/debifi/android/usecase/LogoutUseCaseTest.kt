package com.valranix.debifi.android.usecase

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.data.api.model.SeenType
import com.valranix.debifi.android.feature.notification.NotificationRepository
import com.valranix.debifi.android.repository.DataLayer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LogoutUseCaseTest {

    @Test
    fun logoutClearsTheStoredCredentialsAndTables() = runBlocking {
        val layer = DataLayer().linkedAccount()
        layer.contracts.sync()
        NotificationRepository(layer.api, layer.saved, layer.database, layer.context, layer.dispatcher).fetch(SeenType.All)

        LogoutUseCase(layer.appScope, layer.database, layer.saved)()

        assertEquals(listOf("", ""), listOf(layer.saved.sessionToken, layer.saved.getCertificate()))
        assertEquals(0, layer.database.contractDbModelQueries.selectAll().executeAsList().size)
        assertEquals(0L, layer.database.serverNotificationQueries.count().executeAsOne())
    }
}
