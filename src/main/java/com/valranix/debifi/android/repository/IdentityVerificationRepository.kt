/*
 * Wraps the secured API's identity verification endpoints so that callers get application objects
 * instead of response envelopes. Each method gets the secured service from ApiClientManager and
 * reads the session token from SavedDataRepository at the start of the call. It passes that token
 * with the request and returns one field from the response. No state is kept between calls.
 */
package com.valranix.debifi.android.repository

import com.valranix.debifi.android.network.ApiClientManager
import com.valranix.debifi.android.network.SecureApiService
import com.valranix.debifi.android.network.model.CreateIdentityVerificationApplicationRequest
import com.valranix.debifi.android.network.model.IdentityVerificationApplication
import com.valranix.debifi.android.network.model.IdentityVerificationApplicationParams
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository for KYC identity verifications.
 */
@Singleton
class IdentityVerificationRepository @Inject constructor(
    private val apiClientManager: ApiClientManager,
    private val savedDataRepository: SavedDataRepository
) {
    /**
     * Get a specific verification application.
     */
    suspend fun getVerificationApplication(applicationId: String?): IdentityVerificationApplication {
        val service: SecureApiService = apiClientManager.getSecuredService()
        val sessionToken = savedDataRepository.sessionToken
        
        // The application id is passed through unchanged, null included. Only the
        // identity_verification_application field of the response is returned.
        return service.getIdentityVerificationApplication(sessionToken, applicationId)
            .identity_verification_application
    }
    
    /**
     * Get all verification applications for the user.
     */
    suspend fun getVerificationApplications(): List<IdentityVerificationApplication> {
        val service: SecureApiService = apiClientManager.getSecuredService()
        val sessionToken = savedDataRepository.sessionToken
        
        // The list comes straight from the response envelope, with no filtering or sorting.
        return service.getIdentityVerificationApplications(sessionToken).identity_verification_applications
    }
    
    /**
     * Create a new verification application.
     */
    suspend fun createVerificationApplication(
        provider: String? = "sumsub",
        level: String? = "basic",
        offerId: String? = null
    ): IdentityVerificationApplication {
        // With no arguments, the params become provider "sumsub", level "basic" and offerId null,
        // in that positional order.
        val request = CreateIdentityVerificationApplicationRequest(
            IdentityVerificationApplicationParams(
                provider,
                level,
                offerId
            )
        )
        
        val service: SecureApiService = apiClientManager.getSecuredService()
        val sessionToken = savedDataRepository.sessionToken
        
        return service.createIdentityVerificationApplication(sessionToken, request)
            .identity_verification_application
    }
}
