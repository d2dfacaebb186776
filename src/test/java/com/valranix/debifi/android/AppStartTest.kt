package com.valranix.debifi.android

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.services.FirebaseReceiverService
import com.valranix.debifi.android.utils.FakeAndroidKeyStore
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import stubs.backend.Pki
import stubs.backend.StandInBackend

/**
 * The start (README, "Start"): the stand-in backend runs, the app is pointed at it through its own server-URL
 * setting, MainActivity starts with the real Application, and what the first screen shows is printed and saved as
 * target/app-start.png.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var backend: StandInBackend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun newUserSeesStartAndReachesTheEmailStep() {
        backend = startBackendForApp()
        ActivityScenario.launch(MainActivity::class.java).use {
            val createAccount = string(R.string.create_account)
            compose.waitUntilAtLeastOneExists(hasText(createAccount), 20_000)
            println("[app start] the first screen shows:\n" + compose.shownTexts().joinToString("\n") { "  $it" })
            val png = File("target/app-start.png")
            png.outputStream().use { compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("[app start] screenshot: ${png.absolutePath}")

            compose.onNode(hasText("Enable notifications")).performClick()
            compose.onNode(hasText(createAccount)).performClick()
            compose.waitUntilAtLeastOneExists(hasSetTextAction() and hasText("Email"), 10_000)
        }
        assertTrue(backend.received().any { it.path.startsWith("/api/v1/client_version/check") })
    }
}

/**
 * Starts the stand-in backend, has this JVM trust its certificate authority, and points the app at it through the
 * app's own server-URL setting, with the plain (not secured) endpoint.
 */
internal fun startBackendForApp(minClientVersion: String? = null, data: File? = null): StandInBackend {
    System.setProperty("javax.net.ssl.trustStore", StandInBackend.writeTrustStore())
    System.setProperty("javax.net.ssl.trustStorePassword", Pki.TRUST_STORE_PASSWORD)
    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    val backend = data?.let { StandInBackend.start(dataFile = it, minClientVersion = minClientVersion) }
        ?: StandInBackend.start(minClientVersion = minClientVersion)
    FakeAndroidKeyStore.install()
    // Each test is a new app process: the file-chooser flag MainActivity keeps for the process starts unset.
    MainActivity.fileChooserOpened = false
    // A phone that has been up for a while: the app's buttons drop clicks in the first 500 ms after boot.
    ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
    runBlocking { appSettings().saveUrlSettings(backend.url, false) }
    return backend
}

/** The app's own settings: the singleton that Hilt injects into the app's entry points (here its push service). */
internal fun appSettings(): SavedDataRepository =
    Robolectric.buildService(FirebaseReceiverService::class.java).create().get().savedDataRepository

internal fun string(id: Int): String = ApplicationProvider.getApplicationContext<DebifiApplication>().getString(id)

/** Every text on screen, in drawing order. */
internal fun ComposeTestRule.shownTexts(): List<String> =
    onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
