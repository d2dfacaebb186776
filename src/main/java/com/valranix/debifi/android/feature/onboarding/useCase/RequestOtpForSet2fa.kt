/*
 * Asks the security repository to create a code for TOTP setup; it takes no input, returns
 * nothing, and leaves errors to throwIfError.
 */
package com.valranix.debifi.android.feature.onboarding.useCase

import com.valranix.debifi.android.common.api.throwIfError
import com.valranix.debifi.android.repository.SecurityRepository
import javax.inject.Inject

class RequestOtpForSet2fa @Inject constructor(private val securityRepository: SecurityRepository) {
    suspend operator fun invoke() {
        securityRepository.createOtpCodeForTotp().throwIfError()
    }
}
