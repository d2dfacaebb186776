/*
 * Asks the security repository to register or log in an email; an error result surfaces through
 * throwIfError, and nothing is returned.
 */
package com.valranix.debifi.android.feature.onboarding.useCase

import com.valranix.debifi.android.common.api.throwIfError
import com.valranix.debifi.android.repository.SecurityRepository
import javax.inject.Inject

class RequestOtpForLogin @Inject constructor(private val securityRepository: SecurityRepository) {
    suspend operator fun invoke(email: String) {
        securityRepository.registerOrLogin(email).throwIfError()
    }
}
