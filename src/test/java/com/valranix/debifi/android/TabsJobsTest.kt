/*
 * Runs each tab of MainActivity, and the screens behind it, against a StandInBackend on a fixed
 * 360x740 dp xhdpi screen. A test starts either through startBackendForApp and linkUser for a
 * signed-in user, or through launchAsNewUser, which backs out of the create-account screen into
 * the tabs with no account. Outcomes are read from the texts on screen and from the backend's
 * recorded requests and state. Android-side effects count too: started browser intents, posted
 * notifications, and the app's saved settings and database after the activity has closed.
 * openedLink and dataFileWithOffers turn those effects and inputs into plain values.
 */
package com.valranix.debifi.android

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.di.DatabaseModule
import com.valranix.debifi.android.model.DomainArg
import com.valranix.debifi.android.ui.settings.SettingsScreen
import com.valranix.debifi.android.ui.settings.changeserverurl.ChangeServerUrl
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StandInBackend

/** The tabs and the screens they lead to, each job from MainActivity against the stand-in backend. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class TabsJobsTest {
    /**
     * An empty rule that attaches to whichever activity a test launches. That includes
     * LoginRequestActivity, which is launched from an intent MainActivity started.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * The application is used for permissions, the shadow's queue of started activities, system
     * services and the database driver.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set at the top of each test, either directly or inside launchAsNewUser.
     */
    private lateinit var backend: StandInBackend

    /**
     * Stops only this backend. The second backend of the debug-settings test is stopped by that
     * test itself.
     */
    @After
    fun stopBackend() = backend.stop()

    /** A new user leaves the start screen for the tabs. */
    private fun launchAsNewUser(data: File? = null): ActivityScenario<MainActivity> {
        // With data, the backend serves that file in place of its own; the offers test passes one
        // with 30 offers.
        backend = startBackendForApp(data = data)
        // Granted here because no signUp call runs for a new user, and signUp is where linked
        // users get it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The back step runs inside also, so callers get a scenario already on the tabs. Their use
        // block closes it.
        return ActivityScenario.launch(MainActivity::class.java).also {
            compose.awaitShown(hasText(string(R.string.create_account)))
            compose.onNode(hasContentDescription("back")).performClick()
        }
    }

    /** The browser page the app asked Android to open last. */
    private fun openedLink(): String = shadowOf(app).nextStartedActivity.also { assertEquals(Intent.ACTION_VIEW, it.action) }.dataString!!

    @Test
    fun newUserReadsAnArticleAndIsAskedToSignInOnTheContractsTab() {
        launchAsNewUser().use {
            compose.awaitShown(hasText("Top Non-Custodial Bitcoin-Backed Lending Platforms in 2025"))
            // performScrollTo brings the article into view in case it lies below the first
            // screenful.
            compose.onNode(hasText("How to get started with Lendora")).performScrollTo().performClick()
            // openedLink takes the next started activity off the shadow's queue, checks that it is
            // ACTION_VIEW and returns its data. A later call therefore sees the next link.
            assertEquals("https://lendora.example/blog/en/create-account-guide", openedLink())

            compose.openTab("Contracts")
            compose.awaitShown(hasText(string(R.string.bitcoin_backed_loans_title)))
            // For a user with no account, lets_go on the Contracts intro leads back to the
            // create-account screen.
            compose.onNode(hasText(string(R.string.lets_go))).performClick()
            compose.awaitShown(hasText(string(R.string.create_account)))
        }
    }

    @Test
    fun linkedUserSeesTheContractCountsAndOpensAContractsAction() {
        backend = startBackendForApp()
        backend.linkUser("contracts@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.unlock()
            compose.awaitShown(hasText("C10", substring = true))
            compose.onNode(hasContentDescription(string(R.string.filter_title))).performClick()
            compose.awaitShown(hasText(string(R.string.filter_active_contracts)))
            // Each filter's count is the text drawn right after its label, hence indexOf + 1. A
            // missing label gives -1 + 1 = 0, the first text on screen, so the assertion fails on
            // a wrong value rather than throwing.
            val counts = listOf(R.string.filter_active_contracts, R.string.filter_completed_contracts, R.string.filter_cancelled_contracts)
                .map { compose.shownTexts().let { texts -> texts[texts.indexOf(string(it)) + 1] } }
            // The backend's data gives this user 20 active contracts, 1 completed and 0 cancelled.
            assertEquals(listOf("20", "1", "0"), counts)
            compose.onNode(hasText(string(R.string.filter_submit))).performClick()

            // The action can lie beyond the first screenful, so the scrollable list is scrolled to
            // it before the tap.
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Confirm payment …PT-1"))
            compose.onNode(hasText("Confirm payment …PT-1")).performClick()
            compose.awaitShown(hasText("Contract …C1007"))
        }
    }

    @Test
    fun offersLoadPageByPageAndOpenInTheBrowser() {
        // The data file holds 30 copies of one offer, O1 to O30.
        launchAsNewUser(dataFileWithOffers(30)).use {
            compose.openTab("Offers")
            compose.awaitShown(hasText("Lenders Ltd"))
            // Index 25 lies near the end of the first page and makes the app ask for the next one.
            compose.onNode(hasScrollToIndexAction()).performScrollToIndex(25)
            compose.await { backend.received().count { it.path.startsWith("/api/v1/clients/offers") } >= 2 }
            // The second page is shown once its answer has come back: until then the list ends at the first page.
            compose.await { runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToIndex(29) }.isSuccess }
            // Every copy has the same lender, so the last node on screen is O30, the offer at the
            // list's end.
            compose.onAllNodes(hasText("Lenders Ltd")).onLast().performClick()
            // peek does not consume the intent, so openedLink can still read it below.
            compose.await { shadowOf(app).peekNextStartedActivity() != null }
            // The link is the backend URL plus offers/ and the id, so "O30" shows that the tapped
            // copy was the last one.
            assertEquals("${backend.url}offers/O30", openedLink())
        }
    }

    @Test
    fun notificationsListTheBackendsAndOpenTheirActionsAndALoginRequestIsApprovedWithThePin() {
        backend = startBackendForApp()
        val email = backend.linkUser("notified@example.com")
        // Creates a login confirmation request on the backend. Its id forms the approve path
        // checked below.
        val requestId = backend.signInFromAnotherDevice(email)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.unlock()
            compose.onNode(hasContentDescription(string(R.string.notifications_title))).performClick()
            compose.awaitShown(hasText("Login verification"))
            // The screen lists the notifications in the reverse of the backend's order.
            val bodies = backend.notifications(email).map { it["mobile_body"]!!.jsonPrimitive.content }.reversed()
            // Keeps only the notification bodies, in drawing order.
            val shown = compose.shownTexts().filter { it in bodies }
            // The lazy list shows only what fits, so the shown bodies must be a prefix of the
            // reversed list, and at least three must show. With 5 shown, the first 5 bodies are
            // compared. With 2 shown, take(3) has three items and the check fails.
            assertEquals(bodies.take(maxOf(shown.size, 3)), shown)
            compose.onNode(hasText("Contract C1020 was created")).performClick()
            compose.awaitShown(hasText("Contract …C1020"))
            // System back from the contract details returns to the notifications list.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }

            compose.awaitShown(hasText("Login verification"))
            compose.onNode(hasText("Login verification")).performClick()
            // The login item starts another activity. peek leaves it queued for the launch below.
            compose.await { shadowOf(app).peekNextStartedActivity() != null }
        }
        // nextStartedActivity consumes that intent, and the request opens in its own scenario
        // after MainActivity's scenario has closed.
        ActivityScenario.launch<LoginRequestActivity>(shadowOf(app).nextStartedActivity).use {
            // The PIN is entered before the request details are shown.
            compose.enterPin(PIN)
            compose.awaitShown(hasText("Confirm and login"))
            compose.onNode(hasText("Confirm and login")).performClick()
            compose.await { backend.received().any { it.path == "/api/v1/login_confirmation_requests/$requestId/approve" } }
        }

        // A second sign-in from another device: its own system notification, list entry, details and approval.
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // Cleared so that single() below sees only the notification for the second request.
        notifications.cancelAll()
        // The user agent given here reappears in the notification text and on the details screen.
        val secondId = backend.signInFromAnotherDevice(email, "Tablet/2.0 (Android)")
        // Set inside the first scenario and launched after that scenario has closed.
        lateinit var posted: Intent
        ActivityScenario.launch(MainActivity::class.java).use {
            // No tap posts this notification. The test waits until the app posts one after launch.
            compose.await { shadowOf(notifications).allNotifications.isNotEmpty() }
            posted = shadowOf(shadowOf(notifications).allNotifications.single().contentIntent).savedIntent
            // The notification's payload extra is JSON whose id must be the second request's.
            assertEquals(secondId, JSONObject(posted.getStringExtra("payload")!!).getString("id"))
            compose.unlock()
            compose.onNode(hasContentDescription(string(R.string.notifications_title))).performClick()
            // The list keeps its first item in place when a newer one arrives above it: scroll to the top.
            compose.awaitShown(hasScrollToIndexAction())
            compose.await {
                // Scrolling again on each poll catches a newer item that arrived after an earlier
                // scroll.
                compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
                compose.onAllNodes(hasText("Confirm the sign-in from Tablet/2.0 (Android)")).fetchSemanticsNodes().isNotEmpty()
            }
        }
        // Launching the notification's intent directly stands for the user tapping it.
        ActivityScenario.launch<LoginRequestActivity>(posted).use {
            compose.enterPin(PIN)
            // The details screen shortens the user agent to this form.
            compose.awaitShown(hasText("Tablet/2.0 (And..."))
            compose.onNode(hasText("Confirm and login")).performClick()
            compose.await { backend.received().any { it.path == "/api/v1/login_confirmation_requests/$secondId/approve" } }
        }
    }

    @Test
    fun settingsShowTheAccountAndLogoutClearsItAndReturnsToStart() {
        backend = startBackendForApp()
        val email = backend.linkUser("settings@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.unlock()
            compose.awaitShown(hasText("C10", substring = true))
            compose.onNode(hasContentDescription(string(R.string.notifications_title))).performClick()
            // The notifications list is opened before logout, so the zero count checked at the end
            // follows the logout, not a list that never loaded.
            compose.awaitShown(hasText("Contract C1021 was created"))
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.openTab("Settings")
            compose.awaitShown(hasText(email))
            compose.onNode(hasText(string(R.string.settings_change_pin))).performClick()
            // Change PIN brings up the keypad. Back leaves it, and the settings list shows again.
            compose.await { compose.keypadShown() }
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.awaitShown(hasText(string(R.string.settings_kyc_application)))

            compose.onNode(hasText(string(R.string.settings_log_out))).performScrollTo().performClick()
            // onLast picks the dialog's button when more than one node carries the text.
            compose.onAllNodes(hasText(string(R.string.settings_logout_dialog_log_out))).onLast().performClick()
            compose.awaitShown(hasText(string(R.string.create_account)))
        }
        // Read after the activity has closed: logout leaves both the session token and the
        // certificate as empty strings.
        assertEquals(listOf("", ""), appSettings().run { listOf(sessionToken, getCertificate()) })
        // Opens the app's database through the same DatabaseModule providers the app uses.
        val db = DatabaseModule.provideSQLDelightDatabase(DatabaseModule.provideAndroidDriver(app))
        // Logout emptied both the stored contracts and the stored server notifications.
        assertEquals(listOf(0L, 0L), listOf(db.contractDbModelQueries.selectAll().executeAsList().size.toLong(), db.serverNotificationQueries.count().executeAsOne()))
    }

    @Test
    fun identityVerificationFromSettingsCreatesAnApplicationOpensTheProviderAndFollowsItsStatus() {
        backend = startBackendForApp()
        backend.linkUser("kyc@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.unlock()
            compose.openTab("Settings")
            compose.awaitShown(hasText(string(R.string.settings_kyc_application)))
            compose.onNode(hasText(string(R.string.settings_kyc_application))).performClick()
            compose.awaitShown(hasText(string(R.string.kyc_title_required)))
            // The last clickable "Verify identity" node is tapped.
            compose.onAllNodes(hasText("Verify identity") and hasClickAction()).onLast().performClick()
            compose.awaitShown(hasText(string(R.string.kyc_title_in_progress)))

            compose.onNode(hasText("Open KYC verification")).performClick()
            val providerPage = openedLink()
            assertTrue(providerPage.startsWith("${backend.url}kyc/"))
            // No browser runs, so the test fetches the provider page itself. It then expects the
            // status to reach success.
            URL(providerPage).openStream().close()
            // The screen asks for the status every 10 s.
            compose.await {
                // Each poll runs the main looper 1 s ahead, so the 10 s status request comes due
                // after about ten polls.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                string(R.string.kyc_title_success) in compose.shownTexts()
            }
        }
    }

    @Test
    fun confirmingALoanPaymentAsksForThePinAndTheTotpAndShowsTheResult() {
        backend = startBackendForApp()
        val email = backend.linkUser("payment@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.unlock()
            compose.awaitShown(hasText("C10", substring = true))
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Confirm payment …PT-1"))
            compose.onNode(hasText("Confirm payment …PT-1")).performClick()
            compose.awaitShown(hasText("Contract …C1007"))
            // The second tap, on the contract details screen, starts the confirmation that the PIN
            // and the TOTP guard.
            compose.onNode(hasText("Confirm payment …PT-1")).performClick()
            compose.await { compose.keypadShown() }
            compose.enterPin(PIN)
            compose.awaitShown(hasSetTextAction())
            // The backend computes the current TOTP code for the user's secret.
            compose.onNode(hasSetTextAction()).performTextInput(backend.totp(email)!!)
            compose.onNode(hasText("Confirm")).performClick()
            compose.awaitShown(hasText(string(R.string.loan_transfer_title)))
        }
        // The backend's own record shows that the payment moved contract C1007 into "in_progress".
        assertEquals(JsonPrimitive("in_progress"), backend.contract(email, "C1007")!!["state"])
    }

    @Test
    fun switchingToTheSwissServiceFromSettingsLogsOutAndKeepsTheNewService() {
        backend = startBackendForApp()
        backend.linkUser("domain@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.unlock()
            compose.openTab("Settings")
            compose.awaitShown(hasText(string(R.string.settings_change_domain_to_swiss)))
            // The same text is tapped twice: first the settings entry, then the node with that
            // text that has a click action.
            compose.onNode(hasText(string(R.string.settings_change_domain_to_swiss))).performClick()
            compose.onNode(hasText(string(R.string.settings_change_domain_to_swiss)) and hasClickAction()).performClick()
            compose.onNode(hasText("Switzerland")).performClick()
            compose.onNode(hasText("Continue")).performClick()
            compose.onNode(hasText("Confirm")).performClick()
            compose.awaitShown(hasText("Log out and switch"))
            compose.onNode(hasText("Log out and switch")).performClick()
            compose.awaitShown(hasText(string(R.string.domain_switched_title)))
        }
        // Checked after the activity has closed: the choice of Switzerland persisted.
        assertEquals(DomainArg.SWITZERLAND, runBlocking { appSettings().selectedDomain.first() })
        // The session token was cleared, so the switch logged the user out.
        assertEquals("", appSettings().sessionToken)
        // The server URL changed away from the backend the test started with.
        assertTrue(runBlocking { appSettings().serverUrl.first() } != backend.url)
    }

    /**
     * The debug settings' way to the server URL. This release build hides the start screen's debug settings button, so
     * the activity shows the graph's two entries for them, with the app's own screens.
     */
    @Test
    fun theServerUrlSavedInTheDebugSettingsIsTheOneTheNetworkLayerCallsNext() {
        backend = startBackendForApp()
        // A second backend, stopped by this test itself, since @After stops only backend.
        val other = StandInBackend.start()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                activity.setContent {
                    val navController = rememberNavController()
                    NavHost(navController, "DebugSettings") {
                        composable("DebugSettings") { SettingsScreen(navController, activity.viewModel.authState, true) }
                        composable("ChangeServerUrl") { ChangeServerUrl(navController) }
                    }
                }
            }
            compose.onNode(hasText(string(R.string.settings_change_server_url_debug))).performClick()
            compose.awaitShown(hasText(backend.url))
            // The field first showed the saved URL, and now gets the second backend's.
            compose.onNode(hasSetTextAction()).performTextReplacement(other.url)
            // The toggle stays off, as in the false that startBackendForApp passes when it saves
            // the URL.
            compose.onNode(isToggleable()).assertIsOff()
            compose.onNode(hasText("Save")).performClick()
            // The save is asynchronous. The test waits until the stored URL is the new one.
            compose.await { runBlocking { appSettings().serverUrl.first() } == other.url }
        }
        // The first backend's request count before the next start, to show that it gets no more
        // requests.
        val before = backend.received().size
        ActivityScenario.launch(MainActivity::class.java).use {
            // The new start's version check goes to the second backend.
            compose.await { other.received().any { it.path == "/api/v1/client_version/check" } }
        }
        other.stop()
        // No request reached the first backend after the switch.
        assertEquals(before, backend.received().size)
    }

    /** The stand-in's data file with its first offer repeated [count] times under ids O1..O[count]. */
    private fun dataFileWithOffers(count: Int): File {
        // Read relative to the working directory the tests run in.
        val data = Json.parseToJsonElement(File("stubs/backend/data.json").readText()).jsonObject
        val template = data.getValue("offers").jsonArray.first().jsonObject
        // Each copy is the template with its id replaced, so a count of 3 gives O1, O2 and O3, and
        // every other field is the same.
        val offers = JsonArray((1..count).map { JsonObject(template + ("id" to JsonPrimitive("O$it"))) })
        // Written to a new temporary file, and only the offers array differs from the original
        // data.
        return File.createTempFile("offers", ".json").apply { writeText(JsonObject(data + ("offers" to offers)).toString()) }
    }
}
