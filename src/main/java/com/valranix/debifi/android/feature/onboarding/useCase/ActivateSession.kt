/*
 * Activates a session by sending the email and one-time code to the security repository,
 * optionally with a TOTP code. Failure surfaces through throwIfError rather than a return value.
 */
package com.valranix.debifi.android.feature.onboarding.useCase

import com.valranix.debifi.android.common.api.throwIfError
import com.valranix.debifi.android.repository.SecurityRepository
import javax.inject.Inject

class ActivateSession @Inject constructor(
    private val securityRepository: SecurityRepository
) {
    suspend operator fun invoke(
        email: String,
        otp: String
    ) {
        val result = securityRepository.activateSession(
            email = email,
            otpCode = otp,
        )
        result.throwIfError()
    }

    /**
     * Passes totp through as totpCode even when it is null.
     */
    suspend operator fun invoke(
        email: String,
        otp: String,
        totp: String?
    ) {
        val result = securityRepository.activateSession(
            email = email,
            otpCode = otp,
            totpCode = totp
        )
        result.throwIfError()
    }
}
