package com.valranix.debifi.android

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.backend.StandInBackend
import stubs.nfc.NfcSigningDevice

/** The NFC signing device's job from MainActivity: the escrow key it gives, then a fee release it signs. */
@RunWith(AndroidJUnit4::class)
class NfcDeviceJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var backend: StandInBackend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun nfcDeviceGivesTheEscrowKeyAndSignsTheFeeRelease() {
        backend = startBackendForApp()
        val device = NfcSigningDevice()
        backend.linkUser("nfc@example.com")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.unlock()
            compose.await { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("C1001", substring = true))
            compose.tap(string(R.string.state_key_required_action))
            compose.tap("Select source")
            compose.tap("New ColdCard MK4")
            compose.tap(string(R.string.provide_key_button))
            compose.tap("NFC method")
            compose.tap("Next")
            compose.tap("Start NFC transfer")
            scenario.hold(device) { compose.onAllNodes(hasText(device.xpub)).fetchSemanticsNodes().isNotEmpty() }
            compose.tap(string(R.string.common_confirm))
            compose.unlock()
            compose.await { backend.lastEscrowKey()?.xpub == device.xpub }

            // The next contract's escrow holds that key; its fee release goes to the device and back.
            compose.tap("Close")
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("C1004", substring = true))
            compose.tap("Sign the fee")
            compose.tap("Sign the fee")
            compose.tap("NFC method")
            compose.tap("Next")
            compose.tap("Start PSBT transfer via NFC")
            // The release loads in the background: a transfer started before it has loaded fails, and the user starts it again.
            scenario.hold(device, restart = "Start PSBT transfer via NFC") { device.receivedPsbt != null }
            compose.tap(string(R.string.common_continue))
            compose.tap("Send signed PSBT")
            scenario.hold(device) { compose.onAllNodes(hasText(string(R.string.common_confirm))).fetchSemanticsNodes().isNotEmpty() }
            compose.tap(string(R.string.common_confirm))
            compose.unlock()
            compose.await { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextInput(backend.totp("nfc@example.com")!!)
            compose.tap("Submit")
            compose.await { backend.broadcastTransactions().isNotEmpty() }
        }
    }

    /**
     * Holds [device] to the phone, tapping again every half second, until [done]: the app listens for it only once its
     * screen has what it sends or reads, which may come later than the tap on its button. With [restart], that button
     * is tapped again before each further tap of the device, as the user starts a transfer again that ended without [done].
     */
    private fun ActivityScenario<MainActivity>.hold(device: NfcSigningDevice, restart: String? = null, done: () -> Boolean) {
        var polls = 0
        compose.await {
            if (polls++ % 10 == 0) {
                if (polls > 1 && restart != null) compose.tap(restart)
                onActivity { runCatching { device.tap(it) } }
            }
            done()
        }
    }
}
