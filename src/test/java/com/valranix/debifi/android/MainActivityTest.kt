package com.valranix.debifi.android

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
<<<<<<< HEAD
=======
import com.valranix.debifi.android.feature.onboarding.useCase.ActivateSession
import com.valranix.debifi.android.feature.onboarding.useCase.CreateAndSaveCertificate
import com.valranix.debifi.android.feature.onboarding.useCase.CreateMnemonic
import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForLogin
import com.valranix.debifi.android.feature.onboarding.useCase.RequestTotpSecret
import com.valranix.debifi.android.feature.onboarding.useCase.Save2faSet
import com.valranix.debifi.android.feature.onboarding.useCase.SaveEmail
import com.valranix.debifi.android.feature.onboarding.useCase.SaveMasterSeedAndKey
import com.valranix.debifi.android.feature.onboarding.useCase.SavePin
import com.valranix.debifi.android.feature.onboarding.useCase.VerifyTotpCode
import com.valranix.debifi.android.network.ApiClientManager
import com.valranix.debifi.android.network.ConnectivityInterceptor
import com.valranix.debifi.android.network.UserArgentInterceptor
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.repository.SecurityRepository
import com.valranix.debifi.android.repository.UserRepository
import com.valranix.debifi.android.utils.network.monitor.ConnectivityManagerNetworkMonitor
import com.valranix.debifi.android.utils.network.monitor.ConnectivityMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
>>>>>>> shell
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.push.PushStandIn

/** The app shell's jobs, each from MainActivity against the stand-in backend. */
@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var backend: StandInBackend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun linkedUserLandsOnContractsAndTheBarsOpenTheOtherTabsAndTheNotifications() {
        backend = startBackendForApp()
        val email = backend.linkUser("linked@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.unlock()
            compose.awaitShown(hasText("C10", substring = true))
            compose.onNode(hasText("Contracts") and hasClickAction()).assertIsSelected()

<<<<<<< HEAD
            compose.openTab("Explore")
            compose.awaitShown(hasText("News"))
            compose.openTab("Offers")
            compose.await { backend.received().any { it.path.startsWith("/api/v1/clients/offers") } }
            compose.openTab("Settings")
            compose.awaitShown(hasText(email))
=======
            openTab("Explore")
            awaitShown(hasText("News"))
            openTab("Offers")
            await { backend.received().any { it.path.startsWith("/api/v1/clients/offers") } }
            openTab("Settings")
            awaitShown(hasText(email))
            compose.onNode(hasContentDescription(string(R.string.notifications_title))).performClick()
            awaitShown(hasText("New contract"))
>>>>>>> shell
        }
    }

    @Test
    fun pinOverlayAsksAgainAfterBackgroundAndTheRightPinDismissesIt() {
        backend = startBackendForApp()
        backend.linkUser("relock@example.com")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.unlock()
            scenario.moveToState(Lifecycle.State.CREATED)
            Thread.sleep(600)
            scenario.moveToState(Lifecycle.State.RESUMED)
            compose.await { compose.keypadShown() }
            compose.enterPin("000000")
            compose.mainClock.advanceTimeBy(1_000)
            check(compose.keypadShown()) { "a wrong PIN dismissed the overlay" }
            compose.unlock()
        }
    }

    @Test
    fun signedUpUserWhoOpensContractsIsSentToSecureTheAccount() {
        backend = startBackendForApp()
        runBlocking { signUp("new@example.com") }
        ActivityScenario.launch(MainActivity::class.java).use {
            awaitShown(hasText(string(R.string.create_account)))
            compose.onNode(hasContentDescription("back")).performClick()
            awaitShown(hasText("News"))
            openTab("Contracts")
            awaitShown(hasText(string(R.string.secure_account_title)))
        }
    }

    @Test
    fun outdatedClientSeesTheForceUpdateScreen() {
        backend = startBackendForApp(minClientVersion = "99.0.0")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.awaitShown(hasText(string(R.string.force_update_title)))
        }
    }

    @Test
    fun pushMessagePostsANotificationWhoseTapOpensTheContractsAction() {
        backend = startBackendForApp()
        val email = backend.linkUser("push@example.com")
        val notice = backend.notifications(email).first { it.toString().contains("C1001") }
        PushStandIn.deliver(mapOf("payload" to """{"id":"${notice["id"]!!.jsonPrimitive.content}"}"""))

        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        ActivityScenario.launch<MainActivity>(shadowOf(posted.contentIntent).savedIntent).use { scenario ->
            // The app gives itself 500 ms to read the tapped notification before it routes it.
            val end = System.currentTimeMillis() + 20_000
            var caught = false
            while (!caught && System.currentTimeMillis() < end) {
                Thread.sleep(50)
                scenario.onActivity { caught = it.viewModel.currentNotification != null }
            }
            compose.unlock()
            compose.awaitShown(hasText(string(R.string.provide_key_title)))
            compose.onNode(hasText("C1001", substring = true)).assertExists()
        }
    }

<<<<<<< HEAD
=======
    private fun openTab(tab: String) = compose.onNode(hasText(tab) and hasClickAction()).performClick()

    private fun keypadShown() = compose.onAllNodes(hasText("9") and hasClickAction()).fetchSemanticsNodes().isNotEmpty()

    /** Taps [pin] on the PIN overlay's keypad. */
    private fun enterPin(pin: String) =
        pin.forEach { digit -> compose.onAllNodes(hasText("$digit") and hasClickAction()).onLast().performClick() }

    /** Enters the right PIN on the overlay and waits until it is gone. */
    private fun unlock() {
        await { keypadShown() }
        enterPin(PIN)
        await { !keypadShown() }
    }

    private fun awaitShown(matcher: SemanticsMatcher) = await { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    /** Waits up to 20 s for [condition] while the app's clock runs along with real time. */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in 20 s: " + compose.shownTexts() }
            Thread.sleep(50)
            compose.mainClock.advanceTimeBy(50)
            compose.waitForIdle()
        }
    }

    /**
     * A user who signed up, set 2FA, a PIN and a seed and linked this device, through the onboarding's own use cases
     * on the app's own settings; the backend gives the account its contracts.
     */
    private fun linkUser(email: String): String = runBlocking {
        val (saved, security) = signUp(email)
        RequestTotpSecret(security).invoke()
        VerifyTotpCode(security).invoke(backend.totp(email)!!)
        Save2faSet(saved).invoke()
        SavePin(saved).invoke(PIN)
        SaveMasterSeedAndKey(saved).invoke(CreateMnemonic(saved).invoke())
        CreateAndSaveCertificate(security, saved).invoke(backend.totp(email)!!)
        email
    }

    /** A user who signed up with the emailed code (the app's own use cases on its own settings), nothing more. */
    private suspend fun signUp(email: String): Pair<SavedDataRepository, SecurityRepository> {
        app.grantNotifications()
        val saved = appSettings()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val api = ApiClientManager(
            saved,
            ConnectivityInterceptor(ConnectivityManagerNetworkMonitor(app), ConnectivityMonitor(), scope),
            UserArgentInterceptor(saved, scope),
        )
        val security = SecurityRepository(saved, UserRepository(api, saved), api, scope)
        RequestOtpForLogin(security).invoke(email)
        ActivateSession(security).invoke(email, backend.lastEmailedCode(email)!!)
        SaveEmail(saved).invoke(email)
        return saved to security
    }

    private fun Application.grantNotifications() = shadowOf(this).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    private companion object {
        const val PIN = "123456"
    }
>>>>>>> shell
}
