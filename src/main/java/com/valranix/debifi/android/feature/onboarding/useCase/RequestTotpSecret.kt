/*
 * Obtains a TOTP seed and backup codes and returns them as one Result, either by creating a new
 * seed or by changing the existing 2FA when both codes are given.
 */
package com.valranix.debifi.android.feature.onboarding.useCase

import com.valranix.debifi.android.common.api.throwIfError
import com.valranix.debifi.android.network.model.Change2faResponse
import com.valranix.debifi.android.network.model.CreateTotpSeedResponse
import com.valranix.debifi.android.repository.SecurityRepository
import com.valranix.debifi.android.utils.network.DataState
import javax.inject.Inject

class RequestTotpSecret @Inject constructor(private val securityRepository: SecurityRepository) {
    data class Result(
        val secret: String,
        val backupCodes: List<String>,
    )

    suspend operator fun invoke(otp: String? = null, totp: String? = null): Result {
        /**
         * If either code is missing, a new seed is created: with no otp it calls createTotpSeed(),
         * and with an otp but no totp it calls createTotpSeed(otp); a totp given without an otp is
         * ignored.
         */
        if (otp == null || totp == null) {
            val res = if (otp == null) {
                securityRepository.createTotpSeed()
            } else {
                securityRepository.createTotpSeed(otp)
            }
            res.throwIfError()

            // The cast assumes throwIfError let only a Success through.
            val data = (res as DataState.Success<CreateTotpSeedResponse>).data
            return Result(data.totp_seed, data.backup_codes)
        }

        // Both codes present: change the existing 2FA setup
        val res = securityRepository.change2fa(otp, totp)
        res.throwIfError()

        val data = (res as DataState.Success<Change2faResponse>).data
        return Result(data.totp_seed, data.backup_codes)
    }
}
