/*
 * Passes the email unchanged to the saved-data repository for storage; this class does no checking
 * of its own.
 */
package com.valranix.debifi.android.feature.onboarding.useCase

import com.valranix.debifi.android.repository.SavedDataRepository
import javax.inject.Inject

class SaveEmail @Inject constructor(private val savedDataRepository: SavedDataRepository) {
    suspend operator fun invoke(email: String) {
        savedDataRepository.saveEmail(email)
    }
}
