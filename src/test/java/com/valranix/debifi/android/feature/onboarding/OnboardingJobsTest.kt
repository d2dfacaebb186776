/*
 * Drives MainActivity through its Compose semantics tree against a test backend started per test,
 * covering sign-up, 2FA setup and change, seed backup with a passphrase, device linking and
 * restore from a seed. The helpers work by text: tap waits for a clickable node with exactly that
 * text and advances the Robolectric clock a second before clicking, type waits for an editable
 * field whose text contains the label, and shows waits for any text containing the given string.
 * Email codes and TOTP values come from the backend, as a user would read them from mail or an
 * authenticator. Outcomes are checked on screen, in the requests the backend received, and in the
 * stored app settings.
 */
package com.valranix.debifi.android.feature.onboarding

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.CryptoService
import com.valranix.debifi.android.MainActivity
import com.valranix.debifi.android.PIN
import com.valranix.debifi.android.R
import com.valranix.debifi.android.appSettings
import com.valranix.debifi.android.await
import com.valranix.debifi.android.awaitShown
import com.valranix.debifi.android.enterPin
import com.valranix.debifi.android.linkUser
import com.valranix.debifi.android.openTab
import com.valranix.debifi.android.registeredTokens
import com.valranix.debifi.android.shownTexts
import com.valranix.debifi.android.startBackendForApp
import com.valranix.debifi.android.string
import com.valranix.debifi.android.unlock
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import stubs.backend.StandInBackend
import stubs.push.PushStandIn

/** The onboarding jobs, each from MainActivity against the stand-in backend, typing and tapping as a user would. */
@RunWith(AndroidJUnit4::class)
class OnboardingJobsTest {
    /**
     * Empty rule, because each test launches the activity itself through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = startBackendForApp()
        // Grants the notification permission up front, so the app finds it already granted.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun newUserSignsUpThenSetsPinAnd2faFromTheSecureAccountHub() {
        val email = "new@example.com"
        ActivityScenario.launch(MainActivity::class.java).use {
            tap(string(R.string.create_account))
            type("Email", email)
            tap("Create account or login")
            shows("Verify your email")
            // The code the backend recorded as mailed to this address.
            type("Verification code", backend.lastEmailedCode(email)!!)
            tap("Confirm")
            shows("Account verified")
            tap("Continue")
            tap(string(R.string.pin_set_title))
            compose.enterPin(PIN)
            shows("Confirm PIN code")
            compose.enterPin(PIN)
            shows("PIN code created")
            tap("Continue")
            tap("Set up 2FA")
            // A code the backend rejects, so the error shows before the current TOTP is sent.
            type(string(R.string.setup_2fa_code_label), "000000")
            tap(string(R.string.secure_account_button_set_2fa))
            shows("Code is not valid")
            type(string(R.string.setup_2fa_code_label), backend.totp(email)!!)
            tap(string(R.string.secure_account_button_set_2fa))
            shows("2FA set")
            tap("Continue")
            shows("Back up private keys")
        }
        // Both the rejected and the accepted code reach the confirm endpoint, hence exactly two
        // requests.
        assertEquals(2, backend.received().count { it.path == "/api/v1/me/totp/confirm" })
    }

    @Test
    fun seedBackupWithPassphraseThenDeviceLinkLandsOnContracts() {
        val email = backend.linkUser("backup@example.com", link = false)
        // The push token this app is expected to register; it is checked after linking.
        val token = PushStandIn.issueToken()
        ActivityScenario.launch(MainActivity::class.java).use {
            shows(string(R.string.create_account))
            compose.onNode(hasContentDescription("back")).performClick() // to Explore, then the tab that redirects
            compose.openTab("Contracts")
            tap(string(R.string.secure_account_button_backup_keys))
            // A failing verification: the first word is replaced by "wrong" and the other 11 come
            // from the first backup run, 12 words in all.
            verify(listOf("wrong") + write().drop(1))
            tap("Start over")
            // The backup restarts and its words are read again; these are the words the master key
            // is derived from.
            val words = write()
            verify(words)
            tap("Add passphrase protection")
            tap("Create passphrase")
            type("Passphrase", "correct horse")
            tap("Set passphrase")
            type("Repeat passphrase", "correct horse")
            tap("Verify passphrase")
            shows("Passphrase added")
            tap("Continue")
            linkDevice(email)
            compose.onNode(hasText("Contracts") and hasClickAction()).assertIsSelected()
            assertEquals(setOf(token), backend.registeredTokens().toSet())
            // The stored master key must equal the key derived on mainnet from the shown words and
            // the passphrase.
            assertEquals(CryptoService.generateMasterKey(CryptoService.generateMasterSeed(words, "correct horse"), "mainnet"), appSettings().masterKey)
        }
    }

    @Test
    fun accountWith2faSignsUpWithItsTotpCode() {
        val email = accountWith2fa("twofa@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            tap(string(R.string.create_account))
            type("Email", email)
            tap("Create account or login")
            shows("Verify your email")
            type("Verification code", backend.lastEmailedCode(email)!!)
            tap("Confirm")
            // For an account with 2FA the email code alone is not enough; a second confirm with
            // the current TOTP follows.
            type("2FA code", backend.totp(email)!!)
            tap("Confirm")
            shows("Account verified")
        }
    }

    @Test
    fun signInWithCodeAnd2faRefusesAnInvalidSeedAndRestoresTheKeysOfAKnownSeedAndPassphrase() {
        val email = accountWith2fa("restore@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            tap(string(R.string.restore_account))
            type("Email", email)
            tap("Login")
            shows("Email code")
            type("Email code", backend.lastEmailedCode(email)!!)
            type("2FA code or backup code", backend.totp(email)!!)
            tap("Confirm")
            // Twelve copies of the same word make a phrase the app refuses as invalid.
            verify(List(12) { "abandon" })
            tap("I don't have a passphrase")
            shows("Seed phrase is invalid")
            tap("Start over")
            // Eleven "abandon" plus "about" is a phrase the app accepts, so the passphrase step
            // follows.
            verify(List(11) { "abandon" } + "about")
            type("Passphrase", "TREZOR")
            tap("Submit passphrase")
            linkDevice(email)
            compose.enterPin(PIN)
            shows("Confirm PIN code")
            compose.enterPin(PIN)
            shows("PIN code created")
            tap("Continue")
            compose.onNode(hasText("Contracts") and hasClickAction()).assertIsSelected()
        }
        // The stored master key must equal this fixed key for that seed and passphrase, so the
        // restore derives the same key.
        assertEquals(
            "xprv9s21ZrQH143K3h3fDYiay8mocZ3afhfULfb5GX8kCBdno77K4HiA15Tg23wpbeF1pLfs1c5SPmYHrEpTuuRhxMwvKDwqdKiGJS9XFKzUsAF",
            appSettings().masterKey,
        )
    }

    @Test
    fun change2faFromSettingsAfterThePinCheck() {
        val email = backend.linkUser("change@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.unlock()
            compose.openTab("Settings")
            tap(string(R.string.settings_change_2fa))
            compose.enterPin(PIN)
            // Waits until the backend has mailed a second code to this address, so the code read
            // next is the one this flow requested.
            compose.await { backend.emailedCodes(email).size == 2 }
            type("Email code", backend.lastEmailedCode(email)!!)
            val old = backend.totp(email)!!
            type("2FA code or backup code", old)
            tap("Confirm")
            shows(string(R.string.change_2fa_title))
            // Waits until the backend issues a new TOTP secret, so the code typed next belongs to
            // the new secret and not the old one.
            compose.await { backend.totp(email) != old }
            type(string(R.string.setup_2fa_code_label), backend.totp(email)!!)
            tap(string(R.string.secure_account_button_set_2fa))
            shows("2FA changed")
            // Back from the result leaves the flow: the QR step is not on the back stack any more.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            shows(string(R.string.settings_change_pin))
            compose.onNode(hasText(string(R.string.secure_account_button_set_2fa))).assertDoesNotExist()
        }
        // The change reaches the backend as a PUT to the TOTP endpoint with a totp_code in its
        // body.
        assertTrue(backend.received().any { it.method == "PUT" && it.path == "/api/v1/me/totp" && "totp_code" in it.body })
    }

    /** An account that set 2FA on another phone: this app starts fresh. */
    private fun accountWith2fa(email: String) = runBlocking {
        // The user exists at the backend before the app knows anything about it.
        backend.linkUser(email, link = false)
        // Clears the app's stored credentials and points it at the backend, so the app starts
        // signed out.
        appSettings().run { clearCredentials(); saveUrlSettings(backend.url, false) }
        email
    }

    private fun linkDevice(email: String) {
        // Linking ends with the current TOTP and a confirm.
        type("2FA code", backend.totp(email)!!)
        tap("Confirm")
        shows("Device linked")
        tap("Continue")
    }

    /** Starts the seed backup and reads the 12 words it shows, one at a time. */
    private fun write(): List<String> {
        tap("Start backup")
        // Each of the 12 steps waits for a label ending in " word" and takes the text right after
        // the first such label that is not the "Next word" button. While "Next word" is shown it
        // moves on; otherwise the last word is reached and the backup moves to verification.
        return List(12) {
            shows(" word")
            val texts = compose.shownTexts()
            // Depends on shownTexts listing the label directly before the word itself.
            texts[texts.indexOfFirst { it.endsWith(" word") && it != "Next word" } + 1]
                .also { tap(if (texts.contains("Next word")) "Next word" else "Finish and verify backup") }
        }
    }

    /** Types [words] one at a time, as the seed's verify and restore screens ask for them. */
    private fun verify(words: List<String>) = words.forEachIndexed { i, word ->
        type("word", word)
        // Indices 0 to 10 move on, index 11 finishes, so a list of any other length finishes at
        // the wrong point.
        tap(if (i < 11) "Next word" else "Finish")
    }

    /**
     * Substring match, so a check passes on part of a longer text.
     */
    private fun shows(text: String) = compose.awaitShown(hasText(text, substring = true))

    private fun tap(text: String) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // a user takes a second between taps
        // Exact text plus a click action, so a heading that shares the text is not tapped.
        val button = hasText(text) and hasClickAction()
        compose.await { compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
        // Clicks the first match. Scrolling fails outside a scrollable container, so runCatching
        // ignores that failure and the click still happens.
        compose.onAllNodes(button).onFirst().apply { runCatching { performScrollTo() } }.performClick()
    }

    private fun type(label: String, text: String) {
        // The label matches as a substring; a field whose text contains the label also matches.
        val field = hasSetTextAction() and hasText(label, substring = true)
        compose.await { compose.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        // onNode needs exactly one match, so two fields that contain the label fail the test.
        compose.onNode(field).performTextReplacement(text)
    }
}
