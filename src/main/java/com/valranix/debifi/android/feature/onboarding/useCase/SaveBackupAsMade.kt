/*
 * Records through the saved-data repository that the keystore backup has been made; it takes no
 * input and returns nothing.
 */
package com.valranix.debifi.android.feature.onboarding.useCase

import com.valranix.debifi.android.repository.SavedDataRepository
import javax.inject.Inject

class SaveBackupAsMade @Inject constructor(private val savedDataRepository: SavedDataRepository) {
    suspend operator fun invoke() {
        savedDataRepository.markKeystoreBackupAsMade()
    }
}
