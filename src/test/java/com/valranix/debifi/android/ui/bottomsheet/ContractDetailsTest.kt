package com.valranix.debifi.android.ui.bottomsheet

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.MainActivity
import com.valranix.debifi.android.R
import com.valranix.debifi.android.awaitShown
import com.valranix.debifi.android.linkUser
import com.valranix.debifi.android.startBackendForApp
import com.valranix.debifi.android.string
import com.valranix.debifi.android.unlock
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.backend.StandInBackend

/** "ContractDetails/{id}" from MainActivity: a submitted KYC link opens the contract's details, loaded from the backend. */
@RunWith(AndroidJUnit4::class)
class ContractDetailsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var backend: StandInBackend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun submittedKycLinkOpensTheContractsDetails() {
        backend = startBackendForApp()
        val email = backend.linkUser("details@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.unlock()
            val provideLink = hasText(string(R.string.action_provide_kyc_link)) and hasClickAction()
            compose.awaitShown(hasText("C10", substring = true))
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(provideLink)
            compose.onNode(provideLink).performClick()
            compose.awaitShown(hasSetTextAction())
            compose.onNode(hasSetTextAction()).performTextInput("https://verify.example/applicant/42")
            compose.onAllNodes(provideLink).onLast().performScrollTo().performClick()

            val contract = backend.contract(email, "C1013")!!
            compose.awaitShown(hasText("Contract ID"))
            compose.onNode(hasText("#C1013")).assertExists()
            val amount = contract["value"]!!.jsonPrimitive.content + " " + contract["currency"]!!.jsonPrimitive.content
            compose.onNode(hasText(amount)).assertExists()
        }
    }
}
