/*
 * Drives MainActivity through the air-gap key and signing jobs, with NfcSigningDevice acting as
 * the hardware device and the public Downloads directory as the storage the files pass through.
 * Every file request from the app is answered by pick. pick waits for the ACTION_OPEN_DOCUMENT
 * intent that Robolectric records, stops the activity, delivers the file URI as the result and
 * then resumes the activity. Both tests call provideKeyFile, so the signing test first gives the
 * device's key to C1001 and then signs C1004's fee through PSBT files. Each test starts a backend
 * that stopBackend ends.
 */
package com.valranix.debifi.android.feature.action

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.MainActivity
import com.valranix.debifi.android.PIN
import com.valranix.debifi.android.await
import com.valranix.debifi.android.awaitShown
import com.valranix.debifi.android.enterPin
import com.valranix.debifi.android.keypadShown
import com.valranix.debifi.android.linkUser
import com.valranix.debifi.android.startBackendForApp
import com.valranix.debifi.android.unlock
import java.io.File
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.nfc.NfcSigningDevice

/** The air-gap jobs from MainActivity: the device's key file and PSBT files go through the system file picker. */
@RunWith(AndroidJUnit4::class)
class AirgapJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var backend: StandInBackend
    /**
     * lazy creates one device per test instance, so the exported key and the signing within one
     * test come from the same device.
     */
    private val device by lazy { NfcSigningDevice() }
    /**
     * mkdirs ensures the directory exists before files are written to it or listed from it; apply
     * returns the directory itself.
     */
    private val sdCard by lazy { Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() } }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun providingTheKeyFromTheDevicesKeyFileSendsItsKeyAndTheContractMovesOn() {
        backend = startBackendForApp()
        val email = backend.linkUser("airgap-key@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.unlock()
            provideKeyFile(it, "C1001")
        }
        // The sent key carries the device's master fingerprint, which shows that it came from the
        // picked key file.
        assertEquals(device.xfp, backend.lastEscrowKey()!!.masterFingerprint)
        assertEquals(JsonPrimitive("signing"), backend.contract(email, "C1001")!!["current_stage"])
    }

    @Test
    fun signingAFeeReleaseThroughPsbtFilesIsAccepted() {
        backend = startBackendForApp()
        val email = backend.linkUser("airgap-sign@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.unlock()
            provideKeyFile(it, "C1001")
            // Closes the key job's result screen before the next contract action.
            compose.onNode(hasText("Close") and hasClickAction()).performClick()
            openContractAction("C1004", "Sign the fee")
            compose.awaitShown(hasText("Origination fee"))
            compose.onNode(hasText("Sign the fee") and hasClickAction()).performScrollTo().performClick()
            compose.awaitShown(hasText("Airgap method"))
            compose.onNode(hasText("Airgap method")).performClick()
            compose.awaitShown(hasText("Download"))
            // Pressed until the release has loaded: the app saves what it holds, empty before that.
            var unsigned: File? = null
            compose.await {
                compose.onNode(hasText("Download") and hasClickAction()).performClick()
                // Only a non-empty .psbt file counts. listFiles returns null if the directory
                // cannot be read, and the !! then fails the test.
                unsigned = sdCard.listFiles { f -> f.name.endsWith(".psbt") && f.length() > 0 }!!.firstOrNull()
                unsigned != null
            }
            val signed = device.signFile(unsigned!!)
            // The file holds the release to sign: one input of the escrow, which the device's key signs.
            assertEquals(listOf(0, 1), listOf(device.receivedPsbt!!, device.signedPsbt!!).map { psbt -> psbt.inputs.single().partialSigs.size })
            compose.onNode(hasText("Next") and hasClickAction()).performScrollTo().performClick()
            compose.awaitShown(hasText("Upload signed PSBT"))
            // A file that is no transaction opens no review.
            compose.onNode(hasText("Upload signed PSBT") and hasClickAction()).performScrollTo().performClick()
            // The file has a .psbt name but holds plain text, so the name alone must not get it
            // accepted.
            pick(it, File(sdCard, "notes.psbt").apply { writeText("not a transaction") })
            // Lets the picked file be handled before checking that no Confirm button has appeared.
            compose.waitForIdle()
            compose.onNode(hasText("Confirm") and hasClickAction()).assertDoesNotExist()
            compose.onNode(hasText("Upload signed PSBT") and hasClickAction()).performScrollTo().performClick()
            pick(it, signed)
            compose.awaitShown(hasText("Confirm"))
            compose.onNode(hasText("Confirm") and hasClickAction()).performClick()
            compose.await { compose.keypadShown() }
            compose.enterPin(PIN)
            compose.awaitShown(hasText("2FA code"))
            compose.onNode(hasSetTextAction()).performTextInput(backend.totp(email)!!)
            compose.onNode(hasText("Submit") and hasClickAction()).performClick()
            compose.awaitShown(hasText("Fee signed"))
            // The backend's last signed PSBT must equal the picked file's bytes in hex, which
            // shows that the upload sent the file unchanged.
            assertEquals(signed.readBytes().toHexString(), backend.lastSignedPsbt())
        }
        // Exactly one broadcast follows the accepted signing.
        assertEquals(1, backend.broadcastTransactions().size)
    }

    /** From the contract's card: a new ColdCard, the air-gap method, the device's key file picked, confirmed, PIN. */
    private fun provideKeyFile(scenario: ActivityScenario<MainActivity>, contractId: String) {
        openContractAction(contractId, "Provide public key")
        compose.awaitShown(hasText("Select source"))
        compose.onNode(hasText("Select source") and hasClickAction()).performScrollTo().performClick()
        compose.awaitShown(hasText("New ColdCard MK4"))
        compose.onNode(hasText("New ColdCard MK4")).performClick()
        compose.onNode(hasText("Continue") and hasClickAction()).performScrollTo().performClick()
        compose.awaitShown(hasText("Airgap method"))
        compose.onNode(hasText("Airgap method")).performClick()
        compose.awaitShown(hasText("Upload JSON file"))
        compose.onNode(hasText("Upload JSON file") and hasClickAction()).performScrollTo().performClick()
        // The device's key file, exported into sdCard, is the file the picker hands back.
        pick(scenario, device.exportKeyFile(sdCard))
        compose.awaitShown(hasText("Review public key details"))
        compose.onNode(hasText("Confirm") and hasClickAction()).performClick()
        compose.await { compose.keypadShown() }
        compose.enterPin(PIN)
        compose.awaitShown(hasText("Public key provided"))
    }

    /**
     * The user picks [file] in the system file picker that the app opened: the picker covers the app a while, then
     * answers the app's request with the file.
     */
    private fun pick(scenario: ActivityScenario<MainActivity>, file: File) {
        var request: Intent? = null
        // peek leaves the recorded start in place; the loop polls until the app has actually
        // started the picker request.
        compose.await { scenario.onActivity { request = shadowOf(it).peekNextStartedActivityForResult()?.intent }.let { request != null } }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request!!.action)
        // Moving to CREATED stops the activity, as the picker covering it would.
        scenario.moveToState(Lifecycle.State.CREATED)
        // Keeps the activity stopped for 600 ms before the answer arrives.
        Thread.sleep(600)
        // The result answers the same request intent with the file's URI as its data, and it is
        // delivered while the activity is stopped. Only then is the activity resumed.
        scenario.onActivity { shadowOf(it).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) }
        scenario.moveToState(Lifecycle.State.RESUMED)
    }

    /** Scrolls the contracts list to [contractId]'s card and taps its [action] button. */
    private fun openContractAction(contractId: String, action: String) {
        // Waits for any card before scrolling, since the list only loads after the unlock.
        compose.awaitShown(hasText("ID …C10", substring = true))
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("ID …$contractId"))
        // hasAnyAncestor keeps the tap inside the wanted card.
        compose.onNode(hasText(action) and hasClickAction() and hasAnyAncestor(hasText("ID …$contractId"))).performClick()
    }
}
