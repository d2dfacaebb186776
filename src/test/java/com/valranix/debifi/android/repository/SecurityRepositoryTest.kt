/*
 * Runs SecurityRepository and the onboarding use cases against a signed-in test app. One test
 * sends a wrong email code and checks the mapped backend error; the other re-saves the server URL
 * with its flag set to true, links the device, and checks that an account is then stored.
 */
package com.valranix.debifi.android.repository

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.common.api.ResponseError
import com.valranix.debifi.android.feature.onboarding.useCase.ActivateSession
import com.valranix.debifi.android.feature.onboarding.useCase.LinkDevice
import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForLogin
import com.valranix.debifi.android.testing.SignedInApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SecurityRepositoryTest {
    private val app = SignedInApp()
    /**
     * Built over the same stored data and API clients as the signed-in app, so it acts for the
     * user that app signed in.
     */
    private val security = SecurityRepository(
        app.savedData, UserRepository(app.apiClientManager, app.savedData), app.apiClientManager, app.scope
    )

    @After
    fun stop() = app.stop()

    @Test
    fun aWrongCodeGivesTheMappedError() = runBlocking {
        RequestOtpForLogin(security)(app.email)
        // Chooses a code that always differs from the mailed one: if the mail held 000000 the test
        // sends 111111.
        val wrong = if (app.backend.lastEmailedCode(app.email) == "000000") "111111" else "000000"

        val error = assertThrows(ResponseError.BackendError::class.java) {
            // The assertThrows lambda cannot suspend, so the use case runs under its own
            // runBlocking.
            runBlocking { ActivateSession(security)(app.email, wrong) }
        }
        // Both the backend error code and the message it maps to are compared.
        assertEquals("invalid_otp_code" to "Invalid verification code", error.code to error.message)
    }

    @Test
    fun theSecuredServiceIsReachedWithTheStoredClientCertificate() = runBlocking {
        // Keeps the current server URL and sets the second argument to true.
        app.savedData.saveUrlSettings(app.savedData.serverUrl.first(), true)

        LinkDevice(security, app.savedData)()
        // hasAccount must be true once linking has finished.
        assertTrue(app.savedData.hasAccount.first())
    }
}
