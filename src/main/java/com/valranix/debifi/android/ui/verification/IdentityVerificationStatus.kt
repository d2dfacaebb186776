/*
 * Converts the backend's verification state string into a UI status, and reports a successful
 * verification as expired once its validUntil instant has passed.
 */
package com.valranix.debifi.android.ui.verification

import java.time.Instant

enum class IdentityVerificationStatus {
    PROVIDER_REQUIRED,
    PROVIDER_IN_PROGRESS,
    PROVIDER_UNDER_REVIEW,
    PROVIDER_CANCELED,
    PROVIDER_SUCCESSFUL,
    PROVIDER_EXPIRED,
    PROVIDER_REJECTED;

    companion object {
        /**
         * A null or unrecognized apiValue falls back to PROVIDER_REQUIRED. Both provider_pending
         * and provider_waiting_applicant map to in progress.
         */
        fun fromApi(apiValue: String?, validUntil: String? = null): IdentityVerificationStatus {
            val baseStatus = when (apiValue) {
                "admin_succeeded" -> PROVIDER_SUCCESSFUL
                "admin_failed" -> PROVIDER_REJECTED
                "provider_pending" -> PROVIDER_IN_PROGRESS
                "admin_pending", "provider_waiting_review" -> PROVIDER_UNDER_REVIEW
                "provider_applicant_canceled" -> PROVIDER_CANCELED
                "provider_waiting_applicant" -> PROVIDER_IN_PROGRESS
                else -> PROVIDER_REQUIRED
            }

            // Only a success is checked for expiry. A null validUntil keeps PROVIDER_SUCCESSFUL,
            // and a past instant turns it into PROVIDER_EXPIRED.
            return if (baseStatus == PROVIDER_SUCCESSFUL && validUntil != null) {
                if (isExpired(validUntil)) {
                    PROVIDER_EXPIRED
                } else {
                    PROVIDER_SUCCESSFUL
                }
            } else {
                baseStatus
            }
        }

        /**
         * Instant.parse accepts only ISO-8601 instants in UTC, such as a timestamp ending in Z.
         * Anything it cannot parse counts as not expired, so the success is kept.
         */
        private fun isExpired(validUntil: String): Boolean {
            return try {
                val expirationDate = Instant.parse(validUntil)
                Instant.now().isAfter(expirationDate)
            } catch (e: Exception) {
                false
            }
        }
    }
}
