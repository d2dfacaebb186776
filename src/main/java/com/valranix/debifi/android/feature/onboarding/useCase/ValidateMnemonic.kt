/*
 * Checks a mnemonic by delegating to the saved-data repository; unlike the other use cases here,
 * it is not suspending.
 */
package com.valranix.debifi.android.feature.onboarding.useCase

import com.valranix.debifi.android.repository.SavedDataRepository
import javax.inject.Inject

class ValidateMnemonic @Inject constructor(val savedDataRepository: SavedDataRepository) {
    operator fun invoke(mnemonic: String): Boolean {
        return savedDataRepository.isMnemonicValid(mnemonic)
    }
}
