/*
 * Records through the saved-data repository that 2FA has been set; no other repository is called.
 */
package com.valranix.debifi.android.feature.onboarding.useCase

import com.valranix.debifi.android.repository.SavedDataRepository
import javax.inject.Inject

class Save2faSet @Inject constructor(private val savedDataRepository: SavedDataRepository) {
    suspend operator fun invoke() {
        savedDataRepository.mark2FaAsSet()
    }
}
