/*
 * Runs MainActivity through ActivityScenario while a StandInBackend answers the app's calls. Each
 * test first calls startBackendForApp, which also saves that backend's URL as the app's server. It
 * then seeds a user with linkUser or signUp, and only then launches the activity, so the first
 * screen reads the seeded state. Results are read from the texts on screen and from the requests
 * the backend recorded through received(). Every test assigns backend before anything else,
 * because stopBackend in @After reads it.
 */
package com.valranix.debifi.android

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.push.PushStandIn

/** The app shell's jobs and the NFC signing device's, each from MainActivity against the stand-in backend. */
@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    /**
     * An empty rule starts no activity itself. It attaches to whatever activity ActivityScenario
     * launches, so nothing runs before the backend and the user are ready.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Used to grant permissions and to reach the shadowed NotificationManager.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var backend: StandInBackend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun linkedUserLandsOnContractsAndTheBarsOpenTheOtherTabsAndTheNotifications() {
        // Has to come before linkUser, whose use cases reach the backend through the server URL
        // this call saves.
        backend = startBackendForApp()
        val email = backend.linkUser("linked@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            // linkUser saved a PIN, so the lock overlay comes first. unlock enters PIN and waits
            // until the keypad is gone.
            compose.unlock()
            // "C10" as a substring matches contract ids such as C1001, so this waits until the
            // contracts list has loaded.
            compose.awaitShown(hasText("C10", substring = true))
            compose.onNode(hasText("Contracts") and hasClickAction()).assertIsSelected()

            compose.openTab("Explore")
            compose.awaitShown(hasText("News"))
            compose.openTab("Offers")
            // The Offers tab is checked only by its request reaching the backend.
            compose.await { backend.received().any { it.path.startsWith("/api/v1/clients/offers") } }
            compose.openTab("Settings")
            compose.awaitShown(hasText(email))
            // The bell has no text and is found by the notifications title as its content
            // description.
            compose.onNode(hasContentDescription(string(R.string.notifications_title))).performClick()
            compose.awaitShown(hasText("New contract"))
        }
    }

    @Test
    fun pinOverlayAsksAgainAfterBackgroundAndTheRightPinDismissesIt() {
        backend = startBackendForApp()
        backend.linkUser("relock@example.com")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.unlock()
            // CREATED stops the activity, as when the app goes to the background.
            scenario.moveToState(Lifecycle.State.CREATED)
            // Real time passes while the activity is stopped. The test expects the overlay again
            // after this pause.
            Thread.sleep(600)
            scenario.moveToState(Lifecycle.State.RESUMED)
            compose.await { compose.keypadShown() }
            // "000000" differs from PIN "123456", so this is a wrong PIN.
            compose.enterPin("000000")
            // Moves the Compose clock on by 1 s, so a dismissal would have happened before the
            // check.
            compose.mainClock.advanceTimeBy(1_000)
            check(compose.keypadShown()) { "a wrong PIN dismissed the overlay" }
            compose.unlock()
        }
    }

    @Test
    fun signedUpUserWhoOpensContractsIsSentToSecureTheAccount() {
        backend = startBackendForApp()
        // Sign-up only, with no 2FA, PIN or seed, so no overlay shows and no unlock is needed.
        // runBlocking is used because signUp suspends.
        runBlocking { backend.signUp("new@example.com") }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.awaitShown(hasText(string(R.string.create_account)))
            // Back leaves the create-account screen for the tabs, where News shows.
            compose.onNode(hasContentDescription("back")).performClick()
            compose.awaitShown(hasText("News"))
            compose.openTab("Contracts")
            compose.awaitShown(hasText(string(R.string.secure_account_title)))
        }
    }

    @Test
    fun outdatedClientSeesTheForceUpdateScreen() {
        // The backend reports this minimum client version on the version check. The test expects
        // the app to fall below it.
        backend = startBackendForApp(minClientVersion = "99.0.0")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.awaitShown(hasText(string(R.string.force_update_title)))
        }
    }

    @Test
    fun pushMessagePostsANotificationWhoseTapOpensTheContractsActionAndANewTokenIsRegisteredOnTheNextStartOnly() {
        backend = startBackendForApp()
        val email = backend.linkUser("push@example.com")
        val token = PushStandIn.issueToken()
        // No activity has launched yet. This polls the app's settings until a device token is
        // stored.
        compose.await { runBlocking { appSettings().isExistDeviceToken() } }
        // The backend's notification about C1001. Its id goes into the push payload as the JSON
        // {"id": ...}.
        val notice = backend.notifications(email).first { it.toString().contains("C1001") }
        PushStandIn.deliver(mapOf("payload" to """{"id":"${notice["id"]!!.jsonPrimitive.content}"}"""))

        // single() throws unless exactly one notification was posted.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        // Launching the notification's content intent stands for the user's tap on it.
        ActivityScenario.launch<MainActivity>(shadowOf(posted.contentIntent).savedIntent).use { scenario ->
            // The app gives itself 500 ms to read the tapped notification before it routes it.
            val end = System.currentTimeMillis() + 20_000
            // caught is written inside onActivity and read by the loop. The loop ends as soon as
            // the activity holds the notification, or after 20 s.
            var caught = false
            while (!caught && System.currentTimeMillis() < end) {
                Thread.sleep(50)
                scenario.onActivity { caught = it.viewModel.currentNotification != null }
            }
            compose.unlock()
            compose.awaitShown(hasText(string(R.string.provide_key_title)))
            compose.onNode(hasText("C1001", substring = true)).assertExists()
            // Exactly one PUT to /api/v1/devices, carrying the issued token.
            compose.await { backend.registeredTokens() == listOf(token) }
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.unlock()
            compose.awaitShown(hasText("ID …C10", substring = true))
        }
        // After the second start the list still holds only that one registration.
        assertEquals(listOf(token), backend.registeredTokens())
    }
}
