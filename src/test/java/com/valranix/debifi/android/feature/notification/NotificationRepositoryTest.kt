package com.valranix.debifi.android.feature.notification

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.data.api.model.SeenType
import com.valranix.debifi.android.repository.DataLayer
import com.valranix.debifi.android.repository.DataLayer.Companion.backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class NotificationRepositoryTest {

    @Test
    fun fetchedNotificationsAreStoredUnreadAndCounted() = runBlocking {
        val layer = DataLayer().linkedAccount()
        val repository = NotificationRepository(layer.api, layer.saved, layer.database, layer.context, layer.dispatcher)

        val fetched = repository.fetch(SeenType.All).notifications
        val expected = backend.notifications(layer.email).size
        assertEquals(expected, fetched.size)
        assertEquals(expected.toLong(), repository.count())
        assertTrue(repository.listNotifications(100, 0).none { it.isRead })
    }
}
