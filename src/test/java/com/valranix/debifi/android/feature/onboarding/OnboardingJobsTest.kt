package com.valranix.debifi.android.feature.onboarding

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.valranix.debifi.android.di.DataStoreModule
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository
import com.valranix.debifi.android.feature.onboarding.data.AuthRepository.AuthState
import com.valranix.debifi.android.feature.onboarding.ui.common.EnterEmailViewModel
import com.valranix.debifi.android.feature.onboarding.ui.link.totp.LinkDeviceViewModel
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial.Setup2faInitialViewModel
import com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr.Setup2faQrViewModel
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.verify.SetupMnemonicVerifyViewModel
import com.valranix.debifi.android.feature.onboarding.ui.setupMnemonic.write.SetupMnemonicWriteViewModel
import com.valranix.debifi.android.feature.onboarding.ui.signIn.seed.passphrase.SignInPassphraseViewModel
import com.valranix.debifi.android.feature.onboarding.ui.signUp.verification.SignUpOtpVerificationViewModel
import com.valranix.debifi.android.feature.onboarding.useCase.ActivateSession
import com.valranix.debifi.android.feature.onboarding.useCase.ClearCredentials
import com.valranix.debifi.android.feature.onboarding.useCase.CreateAndSaveCertificate
import com.valranix.debifi.android.feature.onboarding.useCase.CreateMnemonic
import com.valranix.debifi.android.feature.onboarding.useCase.LinkDevice
import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForLogin
import com.valranix.debifi.android.feature.onboarding.useCase.RequestTotpSecret
import com.valranix.debifi.android.feature.onboarding.useCase.Save2faSet
import com.valranix.debifi.android.feature.onboarding.useCase.SaveEmail
import com.valranix.debifi.android.feature.onboarding.useCase.SaveMasterSeedAndKey
import com.valranix.debifi.android.feature.onboarding.useCase.SavePin
import com.valranix.debifi.android.feature.onboarding.useCase.ValidateMnemonic
import com.valranix.debifi.android.feature.onboarding.useCase.VerifyTotpCode
import com.valranix.debifi.android.network.ApiClientManager
import com.valranix.debifi.android.network.ConnectivityInterceptor
import com.valranix.debifi.android.network.UserArgentInterceptor
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.repository.SecurityRepository
import com.valranix.debifi.android.repository.UserRepository
import com.valranix.debifi.android.utils.FakeAndroidKeyStore
import com.valranix.debifi.android.utils.network.monitor.ConnectivityManagerNetworkMonitor
import com.valranix.debifi.android.utils.network.monitor.ConnectivityMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Pki
import stubs.backend.StandInBackend

/**
 * The onboarding jobs through their view models and use cases, against the stand-in backend that
 * the app reaches through its own server-URL setting.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {
    private lateinit var saved: SavedDataRepository
    private lateinit var auth: AuthRepository
    private lateinit var security: SecurityRepository

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        FakeAndroidKeyStore.install()
        val dataStore = DataStoreModule.providePreferencesDataStore(app)
        val prefs = DataStoreModule.provideEncryptedPreferences(app)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        saved = SavedDataRepository(dataStore, prefs)
        auth = AuthRepository(dataStore, prefs, scope)
        val api = ApiClientManager(
            saved,
            ConnectivityInterceptor(ConnectivityManagerNetworkMonitor(app), ConnectivityMonitor(), scope),
            UserArgentInterceptor(saved, scope),
        )
        security = SecurityRepository(saved, UserRepository(api, saved), api, scope)
        runBlocking { saved.saveUrlSettings(backend.url, false) }
    }

    @Test
    fun signUpActivatesTheSessionWithTheEmailedCode() {
        val email = "new@example.com"
        val enterEmail = EnterEmailViewModel(RequestOtpForLogin(security))
        enterEmail.onEmailChange(email)
        enterEmail.onSubmit()
        await { enterEmail.uiState.value.state == EnterEmailViewModel.UiState.State.Success }

        val verification = SignUpOtpVerificationViewModel(
            ActivateSession(security), ClearCredentials(saved), RequestOtpForLogin(security), SaveEmail(saved),
            SavedStateHandle(mapOf("email" to email)),
        )
        verification.onOtpChange(backend.lastEmailedCode(email)!!)
        verification.onSubmit()
        await { verification.uiState.value.state == SignUpOtpVerificationViewModel.UiState.State.Success }
        await { auth.authState.value == AuthState.HasSignUpToken(email, false, false, false) }
    }

    @Test
    fun twoFactorSetupRefusesAWrongCodeAndConfirmsTheComputedOne() {
        val email = signUp("twofa@example.com")
        val initial = Setup2faInitialViewModel(RequestTotpSecret(security))
        initial.onSetup()
        await { initial.uiState.value is Setup2faInitialViewModel.UiState.Success }
        val secret = initial.uiState.value as Setup2faInitialViewModel.UiState.Success

        val qr = Setup2faQrViewModel(
            saved, VerifyTotpCode(security), Save2faSet(saved),
            SavedStateHandle(mapOf("secret" to secret.secret, "backupCodes" to secret.backupCodes.toTypedArray())),
        )
        val wrong = if (backend.totp(email) == "000000") "111111" else "000000"
        qr.submit(wrong)
        await { qr.uiState.value.verifyState is Setup2faQrViewModel.VerifyState.Error }
        qr.onCodeChange()
        qr.submit(backend.totp(email)!!)
        await { qr.uiState.value.verifyState == Setup2faQrViewModel.VerifyState.Success }
        await { (auth.authState.value as? AuthState.HasSignUpToken)?.is2faSet == true }
    }

    @Test
    fun writtenSeedThatIsVerifiedWrongGoesToTheFailedResult() {
        val write = SetupMnemonicWriteViewModel(CreateMnemonic(saved))
        await { write.uiState.value is SetupMnemonicWriteViewModel.UiState.Success }
        val written = write.uiState.value as SetupMnemonicWriteViewModel.UiState.Success

        val verify = SetupMnemonicVerifyViewModel(SavedStateHandle(mapOf("mnemonic" to written.mnemonic)))
        verify.onSubmit(written.words.reversed().joinToString(" "))
        assertEquals(SetupMnemonicVerifyViewModel.VerifyResult.Error, verify.uiState.value.result)
        verify.onSubmit(written.words.joinToString(" "))
        assertEquals(SetupMnemonicVerifyViewModel.VerifyResult.Success(written.mnemonic), verify.uiState.value.result)
    }

    @Test
    fun restoreFromMnemonicAndPassphraseStoresTheMasterKeyItGives() {
        val restore = SignInPassphraseViewModel(
            SaveMasterSeedAndKey(saved), ValidateMnemonic(saved),
            SavedStateHandle(mapOf("mnemonic" to (List(11) { "abandon" } + "about").joinToString(" "))),
        )
        restore.onSubmit("TREZOR")
        await { restore.uiState.value == SignInPassphraseViewModel.UiState.Success }
        assertEquals(
            "xprv9s21ZrQH143K3h3fDYiay8mocZ3afhfULfb5GX8kCBdno77K4HiA15Tg23wpbeF1pLfs1c5SPmYHrEpTuuRhxMwvKDwqdKiGJS9XFKzUsAF",
            saved.masterKey,
        )
    }

    @Test
    fun deviceLinkStoresTheCertificateAndReachesLinked() {
        val email = signUp("link@example.com")
        runBlocking {
            RequestTotpSecret(security).invoke()
            VerifyTotpCode(security).invoke(backend.totp(email)!!)
            Save2faSet(saved).invoke()
            SavePin(saved).invoke("123456")
            SaveMasterSeedAndKey(saved).invoke(CreateMnemonic(saved).invoke())
        }
        val link = LinkDeviceViewModel(CreateAndSaveCertificate(security, saved), LinkDevice(security, saved), auth)
        link.onTotpChange(backend.totp(email)!!)
        link.onSubmit()
        await { link.uiState.value.state == LinkDeviceViewModel.UiState.State.Success }
        assertTrue(saved.getCertificate().startsWith("-----BEGIN CERTIFICATE-----"))
        await { auth.authState.value == AuthState.Linked }
        assertNotEquals("", saved.getPrivateKeyForCertificatePem())
    }

    /** Activates a session for [email] with the code the stand-in mailed, as sign-up does. */
    private fun signUp(email: String): String = runBlocking {
        RequestOtpForLogin(security).invoke(email)
        ActivateSession(security).invoke(email, backend.lastEmailedCode(email)!!)
        SaveEmail(saved).invoke(email)
        email
    }

    /** Runs the main looper (where view models resume) until [condition] holds, for up to 20 s. */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    companion object {
        private lateinit var backend: StandInBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty("javax.net.ssl.trustStore", StandInBackend.writeTrustStore())
            System.setProperty("javax.net.ssl.trustStorePassword", Pki.TRUST_STORE_PASSWORD)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            backend = StandInBackend.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
