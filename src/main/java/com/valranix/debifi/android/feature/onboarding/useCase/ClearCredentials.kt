/*
 * Forwards a credential wipe to the saved-data repository; callers get a full clear unless they
 * pass full = false.
 */
package com.valranix.debifi.android.feature.onboarding.useCase

import com.valranix.debifi.android.repository.SavedDataRepository
import javax.inject.Inject

class ClearCredentials @Inject constructor(
    private val savedDataRepository: SavedDataRepository
) {
    suspend operator fun invoke(full: Boolean = true) {
        savedDataRepository.clearCredentials(full = full)
    }
}
