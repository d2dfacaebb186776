/*
 * Checks that CheckPinCodeViewModel counts wrong PIN entries and reports the attempt limit. A PIN
 * is stored through SavedDataRepository before the view model is built; each entry feeds digits
 * one by one and idles the main looper before reading the state. Three wrong entries give NotMatch
 * with counts 1, 2 and 3, and the fourth gives MaxAttemptsReached.
 */
package com.valranix.debifi.android.ui.pin

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valranix.debifi.android.di.DataStoreModule_ProvideEncryptedPreferencesFactory
import com.valranix.debifi.android.di.DataStoreModule_ProvidePreferencesDataStoreFactory
import com.valranix.debifi.android.repository.SavedDataRepository
import com.valranix.debifi.android.ui.pin.UiState.Result
import com.valranix.debifi.android.utils.FakeAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckPinCodeViewModelTest {
    private lateinit var viewModel: CheckPinCodeViewModel

    @Before
    fun setUp() {
        // Installed before the encrypted preferences are built.
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val repository = SavedDataRepository(
            DataStoreModule_ProvidePreferencesDataStoreFactory.providePreferencesDataStore(context),
            DataStoreModule_ProvideEncryptedPreferencesFactory.provideEncryptedPreferences(context),
        )
        // Stored before the view model is created.
        repository.savePin("135790")
        viewModel = CheckPinCodeViewModel(repository)
    }

    private fun enter(pin: String): UiState {
        // One applyInputKey call per digit, as typed.
        pin.forEach(viewModel::applyInputKey)
        // Runs the work posted to the main looper, so the state read next reflects the full entry.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.uiState.value
    }

    @Test
    fun eachWrongPinCountsAnAttemptAndTheFourthReachesTheLimit() {
        repeat(3) { n ->
            val state = enter("000000")
            // n runs from 0, so the expected counts are 1, 2 and 3.
            assertEquals(Result.NotMatch to n + 1, state.result to state.attempt)
            // What CheckPinCode does after a wrong PIN: clear the entry, keep the count.
            viewModel.startOver()
        }
        // The fourth wrong entry reaches the limit instead of counting a fourth NotMatch.
        assertEquals(Result.MaxAttemptsReached, enter("000000").result)
    }
}
