/*
 * Fetches every notification for the signed-in user through NotificationRepository and checks the
 * result against the test backend. The fetched count must equal what the backend holds for that
 * email, the stored count must match it, and none of the stored notifications may be marked read.
 */
package com.valranix.debifi.android.feature.notification

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.data.api.model.SeenType
import com.valranix.debifi.android.testing.SignedInApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class NotificationRepositoryTest {
    /**
     * JUnit makes a new test instance per test, so each test signs in against its own backend.
     */
    private val app = SignedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun fetchedNotificationsAreStoredUnreadAndCounted() = runBlocking {
        val repository = NotificationRepository(app.apiClientManager, app.savedData, app.db, app.context, Dispatchers.IO)

        val fetched = repository.fetch(SeenType.All).notifications
        val expected = app.backend.notifications(app.email).size
        assertEquals(expected, fetched.size)
        // The repository counts as a Long, so the expected size is widened to compare.
        assertEquals(expected.toLong(), repository.count())
        // A page of 100 from offset 0 covers every stored notification only while the backend
        // holds at most 100.
        assertTrue(repository.listNotifications(100, 0).none { it.isRead })
    }
}
