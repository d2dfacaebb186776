package com.valranix.debifi.android.repository

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valranix.debifi.android.common.api.ResponseError
import com.valranix.debifi.android.feature.onboarding.useCase.ActivateSession
import com.valranix.debifi.android.feature.onboarding.useCase.LinkDevice
import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForLogin
import com.valranix.debifi.android.feature.onboarding.useCase.RequestTotpSecret
import com.valranix.debifi.android.feature.onboarding.useCase.VerifyTotpCode
import com.valranix.debifi.android.repository.DataLayer.Companion.backend
import com.valranix.debifi.android.utils.network.DataState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SecurityRepositoryTest {

    @Test
    fun newAccountIsActivatedWithTheEmailedCodeAndItsTokenStored() = runBlocking {
        val layer = DataLayer()
        RequestOtpForLogin(layer.security)(layer.email)
        ActivateSession(layer.security)(layer.email, backend.lastEmailedCode(layer.email)!!)

        assertTrue(layer.saved.sessionToken.matches(Regex("Bearer [0-9a-f]{64}")))
        assertTrue(layer.security.createTotpSeed() is DataState.Success)
    }

    @Test
    fun aWrongCodeGivesTheMappedError() = runBlocking {
        val layer = DataLayer()
        RequestOtpForLogin(layer.security)(layer.email)
        val wrong = if (backend.lastEmailedCode(layer.email) == "000000") "111111" else "000000"

        val error = assertThrows(ResponseError.BackendError::class.java) {
            runBlocking { ActivateSession(layer.security)(layer.email, wrong) }
        }
        assertEquals("invalid_otp_code" to "Invalid verification code", error.code to error.message)
        assertEquals("", layer.saved.sessionToken)
    }

    @Test
    fun twoFactorIsConfirmedWithTheCurrentTotpOnly() = runBlocking {
        val layer = DataLayer()
        RequestOtpForLogin(layer.security)(layer.email)
        ActivateSession(layer.security)(layer.email, backend.lastEmailedCode(layer.email)!!)
        val secret = RequestTotpSecret(layer.security)()
        assertEquals(8, secret.backupCodes.size)

        val current = backend.totp(layer.email)!!
        assertThrows(IllegalArgumentException::class.java) {
            runBlocking { VerifyTotpCode(layer.security)(if (current == "000000") "111111" else "000000") }
        }
        VerifyTotpCode(layer.security)(current)
    }

    @Test
    fun theCertificateFromTheAppsCsrIsStoredAndLinksTheDevice() = runBlocking {
        val layer = DataLayer().linkedAccount()

        assertTrue(layer.saved.getCertificate().startsWith("-----BEGIN CERTIFICATE-----"))
        assertTrue(layer.saved.getPrivateKeyForCertificatePem().contains("PRIVATE KEY-----"))
        LinkDevice(layer.security, layer.saved)()
        assertTrue(layer.saved.hasAccount.first())
    }

    @Test
    fun theSecuredServiceIsReachedWithTheStoredClientCertificate() = runBlocking {
        val layer = DataLayer().linkedAccount()
        layer.saved.saveUrlSettings(layer.saved.serverUrl.first(), true)

        LinkDevice(layer.security, layer.saved)()
        assertTrue(layer.saved.hasAccount.first())
    }
}
