/*
 * Checks PinCodeCheckViewModel against a real DataStore: a PIN stored in plain form must still
 * match and then be moved to hashed storage, and the fourth wrong PIN must reach the attempt
 * limit. The DataStore is kept in a field so a test can write the raw PIN key directly. Because
 * the check reads the DataStore away from the main thread, enter polls the state until it shows an
 * answer.
 */
package com.valranix.debifi.android.ui.pincodesetup

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.valranix.debifi.android.di.DataStoreModule_ProvideEncryptedPreferencesFactory
import com.valranix.debifi.android.di.DataStoreModule_ProvidePreferencesDataStoreFactory
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.utils.FakeAndroidKeyStore
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PinCodeCheckViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Kept so a test can write the PIN key directly, bypassing the repository.
     */
    private val dataStore = DataStoreModule_ProvidePreferencesDataStoreFactory.providePreferencesDataStore(context)
    private lateinit var repository: SavedDataRepository
    private lateinit var viewModel: PinCodeCheckViewModel

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        repository = SavedDataRepository(dataStore, DataStoreModule_ProvideEncryptedPreferencesFactory.provideEncryptedPreferences(context))
        viewModel = PinCodeCheckViewModel(repository)
    }

    /** Types the PIN and waits until the check (which reads the DataStore) has answered. */
    private fun enter(pin: String): PinCodeCheckViewModel.UiState {
        // Each digit is sent as its own one-character string.
        pin.forEach { viewModel.onInput(it.toString()) }
        // Up to 200 rounds of idling the main looper and sleeping 10 ms, about two seconds,
        // returning the first state that shows a wrong, correct or max-attempts answer.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.uiState.value.let { if (it.wrongPin || it.correctPin || it.maxAttemptsReached) return it }
            Thread.sleep(10)
        }
        // Fails the test when no answer arrives in time.
        error("no answer")
    }

    @Test
    fun aPlainStoredPinMatchesAndIsMovedToTheHashedStorage() {
        // Stores the PIN in plain form under the repository's PIN key.
        runBlocking { dataStore.edit { it[SavedDataRepository.PIN] = "246810" } }
        assertEquals(true, enter("246810").correctPin)
        // After the match the plain value is empty and the repository still accepts 246810, so the
        // PIN moved rather than being lost.
        assertEquals("" to true, runBlocking { repository.pin.first() } to repository.isPinValid("246810"))
    }

    @Test
    fun theFourthWrongPinReachesTheLimit() {
        // Stored through the repository.
        repository.savePin("246810")
        repeat(3) {
            // Each of the first three wrong entries reports wrongPin.
            assertEquals(true, enter("000000").wrongPin)
            // The error shows for 900 ms, then the entry clears for the next attempt.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // The fourth wrong entry reports the limit.
        assertEquals(true, enter("000000").maxAttemptsReached)
    }
}
