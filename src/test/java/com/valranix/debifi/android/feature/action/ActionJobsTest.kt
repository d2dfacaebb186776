/*
 * Drives MainActivity through Compose semantics queries to do contract actions as a linked user,
 * then checks what the backend recorded rather than only what the screen shows. Each test starts
 * its own backend and links a user before it launches the activity, and the @After hook stops that
 * backend. The private helpers share one path: scrollToCard optionally unlocks, waits for any
 * contract card and scrolls to the wanted one, and openContractAction then taps the action button
 * inside that card. provideSeedKey puts a key in place without the UI by wiring the app's own
 * repositories and use cases by hand.
 */
package com.valranix.debifi.android.feature.action

import android.app.Application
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
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.CryptoService
import com.valranix.debifi.android.MainActivity
import com.valranix.debifi.android.PIN
import com.valranix.debifi.android.appSettings
import com.valranix.debifi.android.await
import com.valranix.debifi.android.awaitShown
import com.valranix.debifi.android.di.DatabaseModule
import com.valranix.debifi.android.enterPin
import com.valranix.debifi.android.feature.action.useCase.GetKeySource
import com.valranix.debifi.android.feature.action.useCase.GetKeySources
import com.valranix.debifi.android.feature.action.useCase.ProvideMnemonicPublicKey
import com.valranix.debifi.android.feature.contract.data.ContractRepository
import com.valranix.debifi.android.feature.contract.data.mapper.ContractDbToDomainMapper
import com.valranix.debifi.android.feature.key.data.KeySourcesRepository
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.keypadShown
import com.valranix.debifi.android.linkUser
import com.valranix.debifi.android.network.ApiClientManager
import com.valranix.debifi.android.network.ConnectivityInterceptor
import com.valranix.debifi.android.network.UserArgentInterceptor
import com.valranix.debifi.android.repository.ContractsRepository
import com.valranix.debifi.android.startBackendForApp
import com.valranix.debifi.android.tap
import com.valranix.debifi.android.unlock
import com.valranix.debifi.android.utils.network.monitor.ConnectivityManagerNetworkMonitor
import com.valranix.debifi.android.utils.network.monitor.ConnectivityMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.backend.StandInBackend

/** The contract action jobs from MainActivity, as a linked user does them, against the stand-in backend. */
@RunWith(AndroidJUnit4::class)
class ActionJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Assigned at the start of every test. If a test throws before that assignment, stopBackend
     * fails with an uninitialized-property error.
     */
    private lateinit var backend: StandInBackend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun providingTheSeedsEscrowKeySendsTheKeyItGivesAndTheContractMovesOn() {
        backend = startBackendForApp()
        val email = backend.linkUser("key@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openContractAction("C1001", "Provide public key")
            compose.awaitShown(hasText("Select source"))
            // The match includes hasClickAction so that the tap reaches the clickable node rather
            // than a plain label with the same text. performScrollTo brings that node on screen
            // first.
            compose.onNode(hasText("Select source") and hasClickAction()).performScrollTo().performClick()
            compose.awaitShown(hasText("In-app public key"))
            compose.onNode(hasText("In-app public key")).performClick()
            compose.awaitShown(hasText("Continue"))
            compose.onNode(hasText("Continue") and hasClickAction()).performScrollTo().performClick()
            // await polls until the PIN keypad is shown, so the PIN is only typed once its keys
            // exist.
            compose.await { compose.keypadShown() }
            compose.enterPin(PIN)
            compose.awaitShown(hasText("Public key provided"))
        }
        // The expected key is derived from the app's own master key at index 0 for mainnet, so the
        // check compares against what the app should give rather than a fixed value. If the
        // backend holds no key, the !! fails the test here.
        assertEquals(CryptoService.derivePublicKeyForEscrow(appSettings().masterKey, 0, "mainnet").pubKeyHex, backend.lastEscrowKey()!!.publicKey)
        // Read after the scenario has closed, straight from the backend's record of the contract.
        assertEquals(JsonPrimitive("signing"), backend.contract(email, "C1001")!!["current_stage"])
    }

    @Test
    fun signingAFeeReleaseWithTheSeedIsAcceptedAfterAWrongTotpIsRefused() {
        backend = startBackendForApp()
        val email = backend.linkUser("fee@example.com")
        // C1001's seed key is provided before launch, outside the UI; the fee signing on C1004
        // starts from that state.
        provideSeedKey("C1001")
        ActivityScenario.launch(MainActivity::class.java).use {
            openContractAction("C1004", "Sign the fee")
            compose.awaitShown(hasText("Origination fee"))
            compose.onNode(hasText("Sign the fee") and hasClickAction()).performScrollTo().performClick()
            compose.await { compose.keypadShown() }
            compose.enterPin(PIN)
            compose.awaitShown(hasText("2FA code"))
            // Picks a code that surely differs from the current TOTP, so the first submit is
            // always wrong. For example, a current code of 482913 makes the test type 000000, and
            // a current code of 000000 makes it type 111111.
            compose.onNode(hasSetTextAction()).performTextInput(if (backend.totp(email) == "000000") "111111" else "000000")
            compose.onNode(hasText("Submit") and hasClickAction()).performClick()
            compose.awaitShown(hasText("Invalid 2FA code"))
            // The refused code must not have led to any broadcast.
            assertEquals(emptyList<String>(), backend.broadcastTransactions())

            // Replaces the text rather than typing into the field, so the wrong code already there
            // is overwritten instead of having the new code appended to it.
            compose.onNode(hasSetTextAction()).performTextReplacement(backend.totp(email)!!)
            compose.onNode(hasText("Submit") and hasClickAction()).performClick()
            compose.awaitShown(hasText("Fee signed"))
        }
        // Exactly one broadcast in total, which also shows that the refused attempt sent nothing.
        assertEquals(1, backend.broadcastTransactions().size)
    }

    @Test
    fun kycLinkSubmitAndKybAcceptanceOpenTheContractsDetailsAndBackReturnsToTheTab() {
        backend = startBackendForApp()
        val email = backend.linkUser("kyc@example.com")
        val link = "https://verify.example/applicant/42"
        ActivityScenario.launch(MainActivity::class.java).use {
            openContractAction("C1013", "Provide KYC link")
            compose.awaitShown(hasText("KYC application link"))
            // Scrolls the field on screen before typing the link into it.
            compose.onNode(hasSetTextAction()).performScrollTo().performTextInput(link)
            compose.onNode(hasText("Provide KYC link") and hasClickAction()).performScrollTo().performClick()
            // Polls the backend until it stores exactly this link, so the checks below run after
            // the submit has taken effect.
            compose.await { backend.contract(email, "C1013")!!["identity_verification_url"] == JsonPrimitive(link) }

            // The action done, the contract's details ("ContractDetails/{id}") show it as the backend has it.
            val contract = backend.contract(email, "C1013")!!
            compose.awaitShown(hasText("Contract ID"))
            compose.onNode(hasText("#C1013")).assertExists()
            // The amount line is built from the backend's own value and currency joined by one
            // space; for example, value 5000 and currency USD must appear as "5000 USD".
            compose.onNode(hasText(contract["value"]!!.jsonPrimitive.content + " " + contract["currency"]!!.jsonPrimitive.content)).assertExists()
            backToContractsTab(it)

            // C1014 is a business's (KYB) application: the sheet asks for the KYB acceptance and links the provider.
            openContractAction("C1014", "Review and accept KYB", unlock = false)
            // Waits until no card is shown, so the next tap lands on the opened screen's button
            // and not on the card's button with the same text.
            compose.await { !contractsTabShown() }
            compose.tap("Review and accept KYB")
            compose.awaitShown(hasText("Review the company's verification application", substring = true))
            compose.onNode(hasText("https://verify.example/applicants/7731")).assertExists()
            compose.tap("Confirm verification")
            compose.awaitShown(hasText("Accept the KYB verification?"))
            compose.tap("Yes, accept")
            // Only waits for the state to leave the awaiting-confirmation value, whatever state
            // comes next.
            compose.await { backend.contract(email, "C1014")!!["state"] != JsonPrimitive("pending_awaiting_identity_verification_confirmation") }
            compose.awaitShown(hasText("#C1014"))
            backToContractsTab(it)
        }
    }

    @Test
    fun cancellingAContractAtKycAcceptanceOpensItsDetailsAndBackReturnsToTheTab() {
        backend = startBackendForApp()
        val email = backend.linkUser("cancel@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            // A tap on the card of a contract that waits for the KYC acceptance opens that acceptance.
            scrollToCard("C1014")
            // The match is on the card's ID label rather than an action button, so the tap goes to
            // the card itself.
            compose.onNode(hasText("ID …C1014")).performClick()
            compose.awaitShown(hasText("Review and accept KYB"))
            compose.tap("Cancel contract")
            // Polls until the backend records the contract as canceled, before the details are
            // checked.
            compose.await { backend.contract(email, "C1014")!!["state"] == JsonPrimitive("canceled") }
            compose.awaitShown(hasText("#C1014"))
            backToContractsTab(it)
        }
    }

    /** Back from a contract's details reaches the Contracts tab, not the action screen that opened them. */
    private fun backToContractsTab(scenario: ActivityScenario<MainActivity>) {
        // The back press is sent through onActivity so that it runs on the activity's main thread.
        scenario.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
        // Both conditions must hold: cards are shown and no "Contract ID" node is left. A details
        // screen still composed over the tab therefore keeps the wait going.
        compose.await { contractsTabShown() && compose.onAllNodes(hasText("Contract ID")).fetchSemanticsNodes().isEmpty() }
    }

    /**
     * Any node whose text contains "ID …C10" counts, which every card of the C10-numbered
     * contracts used here matches.
     */
    private fun contractsTabShown() = compose.onAllNodes(hasText("ID …C10", substring = true)).fetchSemanticsNodes().isNotEmpty()

    /** Unlocks the app and scrolls the contracts list to [contractId]'s card. */
    private fun scrollToCard(contractId: String, unlock: Boolean = true) {
        // Skipped when the app is already unlocked, as for the second action inside one test.
        if (unlock) compose.unlock()
        compose.awaitShown(hasText("ID …C10", substring = true))
        // onNode expects exactly one node with a scroll action, so a second scrollable node on
        // screen would fail this query.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("ID …$contractId"))
    }

    /** Unlocks the app, scrolls the contracts list to [contractId]'s card and taps its [action] button. */
    private fun openContractAction(contractId: String, action: String, unlock: Boolean = true) {
        scrollToCard(contractId, unlock)
        // hasAnyAncestor limits the match to the wanted card, because other cards can show an
        // action with the same text.
        compose.onNode(hasText(action) and hasClickAction() and hasAnyAncestor(hasText("ID …$contractId"))).performClick()
    }

    /** The seed's key for [contractId], provided through the app's own use case (the key job itself is tested above). */
    private fun provideSeedKey(contractId: String) = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val saved = appSettings()
        // SupervisorJob keeps a failing child from cancelling the other work on this scope that
        // the interceptors and repositories share.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val api = ApiClientManager(
            saved,
            ConnectivityInterceptor(ConnectivityManagerNetworkMonitor(app), ConnectivityMonitor(), scope),
            UserArgentInterceptor(saved, scope),
        )
        // A fresh database built through the same module factories that the app uses.
        val db = DatabaseModule.provideSQLDelightDatabase(DatabaseModule.provideAndroidDriver(app))
        val contracts = ContractsRepository(api, saved, ContractRepository(api, saved, db, ContractDbToDomainMapper(), Dispatchers.IO, scope))
        val keySources = KeySourcesRepository(api, saved, scope)
        // first throws if no mnemonic source is saved, so a missing seed fails the test here
        // rather than later.
        val seed = GetKeySources(keySources).invoke().first { it.type == KeySource.Type.Mnemonic }
        // runBlocking waits for the use case to finish, so the key is on the backend before the
        // activity launches.
        ProvideMnemonicPublicKey(contracts, GetKeySource(keySources)).invoke(contractId, seed.id)
    }
}
