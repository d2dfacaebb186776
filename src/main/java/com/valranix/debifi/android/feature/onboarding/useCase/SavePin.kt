/*
 * Stores the PIN and then marks it as set; if savePin throws, the set flag is never written.
 */
package com.valranix.debifi.android.feature.onboarding.useCase

import com.valranix.debifi.android.repository.SavedDataRepository
import javax.inject.Inject

class SavePin @Inject constructor(private val savedDataRepository: SavedDataRepository) {
    suspend operator fun invoke(pin: String) {
        savedDataRepository.savePin(pin)
        savedDataRepository.markPinAsSet()
    }
}
