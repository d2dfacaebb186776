/*
 * Cleans a user-entered TOTP code, sends it to the repository for confirmation, and throws if it
 * is not confirmed.
 */
package com.valranix.debifi.android.feature.onboarding.useCase

import com.valranix.debifi.android.repository.SecurityRepository
import com.valranix.debifi.android.utils.removeIrrelevantSymbols
import com.valranix.debifi.android.utils.network.DataState
import javax.inject.Inject

class VerifyTotpCode @Inject constructor(private val securityRepository: SecurityRepository) {
    suspend operator fun invoke(input: String) {
        val cleanedInput = removeIrrelevantSymbols(input)

        // Any result other than DataState.Success counts as unconfirmed, so require throws
        // IllegalArgumentException.
        val isTotpConfirmed =
            securityRepository.confirmTotp(cleanedInput) is DataState.Success

        require(isTotpConfirmed)
    }
}
