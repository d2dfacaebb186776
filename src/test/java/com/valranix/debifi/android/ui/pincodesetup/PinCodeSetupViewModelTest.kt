/*
 * Robolectric tests for PinCodeSetupViewModel that type a PIN digit by digit, then type it again
 * as the confirmation, and check the completion callback and what SavedDataRepository holds
 * afterwards. setUp wires the view model to real repositories and an ApiClientManager built on the
 * application context. FakeAndroidKeyStore is installed first so that encrypted preferences can
 * get keys on the JVM.
 */
package com.valranix.debifi.android.ui.pincodesetup

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valranix.debifi.android.di.DataStoreModule_ProvideEncryptedPreferencesFactory
import com.valranix.debifi.android.di.DataStoreModule_ProvidePreferencesDataStoreFactory
import com.valranix.debifi.android.network.ApiClientManager
import com.valranix.debifi.android.network.ConnectivityInterceptor
import com.valranix.debifi.android.network.UserArgentInterceptor
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.repository.SecurityRepository
import com.valranix.debifi.android.repository.UserRepository
import com.valranix.debifi.android.utils.FakeAndroidKeyStore
import com.valranix.debifi.android.utils.network.monitor.ConnectivityManagerNetworkMonitor
import com.valranix.debifi.android.utils.network.monitor.ConnectivityMonitor
import java.time.Duration
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PinCodeSetupViewModelTest {
    private lateinit var repository: SavedDataRepository
    private lateinit var viewModel: PinCodeSetupViewModel
    /**
     * JUnit makes a new instance of this class for each test method, so this flag starts false in
     * every test, and only the callback passed in enter sets it.
     */
    private var completed = false

    @Before
    fun setUp() {
        // Runs before anything opens encrypted preferences. install returns at once when an
        // AndroidKeyStore provider is already registered, so repeating setUp adds it only once per
        // JVM.
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val scope = MainScope()
        repository = SavedDataRepository(
            DataStoreModule_ProvidePreferencesDataStoreFactory.providePreferencesDataStore(context),
            DataStoreModule_ProvideEncryptedPreferencesFactory.provideEncryptedPreferences(context),
        )
        val api = ApiClientManager(
            repository,
            ConnectivityInterceptor(ConnectivityManagerNetworkMonitor(context), ConnectivityMonitor(), scope),
            UserArgentInterceptor(repository, scope),
        )
        val security = SecurityRepository(repository, UserRepository(api, repository), api, scope)
        viewModel = PinCodeSetupViewModel(security, repository)
    }

    /** Types the six digits, then lets the 900 ms pause after the sixth one run out. */
    private fun enter(pin: String) {
        pin.forEach { viewModel.handleNumber(it.toString()) { completed = true } }
        // Robolectric's paused main looper only runs delayed tasks when its clock moves. idleFor
        // advances the clock one second and runs everything posted for that span, before the next
        // entry or the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun thePinConfirmedWithTheSameDigitsIsSaved() {
        enter("246810")
        enter("246810")
        assertEquals(true, completed)
        assertEquals(true, repository.isPinValid("246810"))
    }

    @Test
    fun aConfirmationThatDiffersSavesNothingAndStartsOver() {
        enter("246810")
        enter("111111")
        // All four values sit in one list so that a failure shows every one of them. The expected
        // isConfirmation of false is what the test name calls starting over.
        assertEquals(listOf(false, false, false, false), listOf(completed, repository.isPinValid("246810"), repository.isPinValid("111111"), viewModel.isConfirmation))
    }
}
