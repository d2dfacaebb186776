/*
 * Generates and returns a mnemonic through the saved-data repository.
 */
package com.valranix.debifi.android.feature.onboarding.useCase

import com.valranix.debifi.android.repository.SavedDataRepository
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

class CreateMnemonic @Inject constructor(
    private val savedDataRepository: SavedDataRepository
) {

    /**
     * coroutineScope returns the block's last value, so invoke returns generateMnemonic's result.
     */
    suspend operator fun invoke() = coroutineScope {
        savedDataRepository.generateMnemonic()
    }
}
