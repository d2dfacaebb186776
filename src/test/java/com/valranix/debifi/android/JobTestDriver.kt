package com.valranix.debifi.android

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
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
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend

/** How the job tests use MainActivity's screens: as a user would, by what they show. */
internal const val PIN = "123456"

internal fun ComposeTestRule.openTab(tab: String) = onNode(hasText(tab) and hasClickAction()).performClick()

/** Taps the first control labelled [label] once it is shown and enabled, scrolled into view where it scrolls. */
internal fun ComposeTestRule.tap(label: String) {
    await { onAllNodes(hasText(label) and hasClickAction() and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
    val control = onAllNodes(hasText(label) and hasClickAction() and isEnabled())[0]
    if (onAllNodes(hasText(label) and hasAnyAncestor(hasScrollAction())).fetchSemanticsNodes().isNotEmpty()) {
        control.performScrollTo()
    }
    control.performClick()
}

internal fun ComposeTestRule.keypadShown() = onAllNodes(hasText("9") and hasClickAction()).fetchSemanticsNodes().isNotEmpty()

/** Taps [pin] on the PIN overlay's keypad. */
internal fun ComposeTestRule.enterPin(pin: String) =
    pin.forEach { digit -> onAllNodes(hasText("$digit") and hasClickAction()).onLast().performClick() }

/** Enters the right PIN on the overlay and waits until it is gone. */
internal fun ComposeTestRule.unlock() {
    await { keypadShown() }
    enterPin(PIN)
    await { !keypadShown() }
}

internal fun ComposeTestRule.awaitShown(matcher: SemanticsMatcher) =
    await { onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

/** Waits up to 20 s for [condition] while the app's clock runs along with real time. */
internal fun ComposeTestRule.await(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in 20 s: " + shownTexts() }
        Thread.sleep(50)
        mainClock.advanceTimeBy(50)
        waitForIdle()
    }
}

/**
 * A user who signed up, set 2FA, a PIN and a seed and linked this device, through the onboarding's own use cases
 * on the app's own settings; the backend gives the account its contracts. With [link] false the seed backup and
 * the device link are left to the user.
 */
internal fun StandInBackend.linkUser(email: String, link: Boolean = true): String = runBlocking {
    val (saved, security) = signUp(email)
    RequestTotpSecret(security).invoke()
    VerifyTotpCode(security).invoke(totp(email)!!)
    Save2faSet(saved).invoke()
    SavePin(saved).invoke(PIN)
    if (link) {
        SaveMasterSeedAndKey(saved).invoke(CreateMnemonic(saved).invoke())
        CreateAndSaveCertificate(security, saved).invoke(totp(email)!!)
    }
    email
}

/** A user who signed up with the emailed code (the app's own use cases on its own settings), nothing more. */
internal suspend fun StandInBackend.signUp(email: String): Pair<SavedDataRepository, SecurityRepository> {
    val app = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    val saved = appSettings()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val api = ApiClientManager(
        saved,
        ConnectivityInterceptor(ConnectivityManagerNetworkMonitor(app), ConnectivityMonitor(), scope),
        UserArgentInterceptor(saved, scope),
    )
    val security = SecurityRepository(saved, UserRepository(api, saved), api, scope)
    RequestOtpForLogin(security).invoke(email)
    ActivateSession(security).invoke(email, lastEmailedCode(email)!!)
    SaveEmail(saved).invoke(email)
    return saved to security
}

/** The messaging tokens the app registered with the backend (`PUT /api/v1/devices`), in order. */
internal fun StandInBackend.registeredTokens(): List<String> =
    received().filter { it.method == "PUT" && it.path == "/api/v1/devices" }
        .map { Json.parseToJsonElement(it.body).jsonObject["notifications_registration_id"]!!.jsonPrimitive.content }
