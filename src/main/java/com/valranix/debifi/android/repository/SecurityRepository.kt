/*
 * Wraps the security-related server calls: email login, session activation, TOTP seed setup and
 * confirmation, 2FA change, certificate creation, device linking and login-request approval. Each
 * method calls the API service and wraps the reply in DataState.Success, or any caught Exception
 * in DataState.Error, so callers branch on the result instead of catching. The shared state is the
 * session token in savedDataRepository: activateSession writes it, and the later calls read it at
 * call time. So a successful activation must come before the token-bearing calls. linkDevice and
 * approveLoginRequest pick between two services from a stored flag; only the non-secured path
 * sends the stored certificate.
 */
package com.valranix.debifi.android.repository

import com.valranix.debifi.CryptoService
import com.valranix.debifi.android.network.ApiClientManager
import com.valranix.debifi.android.network.model.ActivateSessionModel
import com.valranix.debifi.android.network.model.ActivateSessionResponse
import com.valranix.debifi.android.network.model.ApproveLoginRequestResponse
import com.valranix.debifi.android.network.model.Change2faModel
import com.valranix.debifi.android.network.model.Change2faResponse
import com.valranix.debifi.android.network.model.ConfirmTotpModel
import com.valranix.debifi.android.network.model.ConfirmTotpResponse
import com.valranix.debifi.android.network.model.CreateCertificateModel
import com.valranix.debifi.android.network.model.CreateCertificateResponse
import com.valranix.debifi.android.network.model.CreateOtpCodeForTotpResponse
import com.valranix.debifi.android.network.model.CreateTotpSeedModel
import com.valranix.debifi.android.network.model.CreateTotpSeedResponse
import com.valranix.debifi.android.network.model.LinkedDeviceModel
import com.valranix.debifi.android.network.model.LinkedDeviceResponse
import com.valranix.debifi.android.network.model.RegisterOrLoginModel
import com.valranix.debifi.android.network.model.RegisterOrLoginResponse
import com.valranix.debifi.android.utils.network.DataState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first

/**
 * The class keeps no mutable fields of its own, so the single instance reads the token,
 * certificate and flag fresh from savedDataRepository on each call.
 */
@Singleton
class SecurityRepository @Inject constructor(
    private val savedDataRepository: SavedDataRepository,
    private val userRepository: UserRepository,
    private val apiClientManager: ApiClientManager,
    private val appScope: CoroutineScope
) {
    // Session endpoints
    suspend fun registerOrLogin(email: String): DataState<RegisterOrLoginResponse> {
        // No token is sent here; the request body carries only the email.
        return try {
            val response = apiClientManager.apiService().registerOrLogin(RegisterOrLoginModel(email))
            DataState.Success(response)
        } catch (e: Exception) {
            DataState.Error(e)
        }
    }

    /**
     * totpCode defaults to null, so callers without a TOTP code can omit it and the model is built
     * with null.
     */
    suspend fun activateSession(
        email: String,
        otpCode: String,
        totpCode: String? = null
    ): DataState<ActivateSessionResponse> {
        return try {
            val response = apiClientManager.apiService().activateSession(
                ActivateSessionModel(email, otpCode, totpCode)
            )
            // Only status "ok" stores the token and fetches the role. Any other status still
            // returns Success with the response and saves nothing, so callers must check status
            // themselves.
            if (response.status == "ok") {
                savedDataRepository.saveSessionToken(
                    response.session.token,
                    response.session.valid_until
                )
                // This runs after the token is saved. If it throws, the method returns Error even
                // though the new token is already stored.
                userRepository.fetchUserRole()
            }
            DataState.Success(response)
        } catch (e: Exception) {
            DataState.Error(e)
        }
    }

    // Certificate endpoints
    suspend fun renewCertificate(totpCode: String, csr: String): DataState<CreateCertificateResponse> {
        // Renewal sends the same request as first-time creation, including the fixed path and a
        // freshly computed fingerprint.
        return createCertificate(totpCode, csr)
    }

    suspend fun createOtpCodeForTotp(): DataState<CreateOtpCodeForTotpResponse> {
        return try {
            // The token is read when the call runs, so a token saved by an earlier activateSession
            // is picked up without restarting.
            val response = apiClientManager.apiService().createOtpCodeForTotp(
                savedDataRepository.sessionToken
            )
            DataState.Success(response)
        } catch (e: Exception) {
            DataState.Error(e)
        }
    }

    // TOTP endpoints
    suspend fun createTotpSeed(): DataState<CreateTotpSeedResponse> {
        return try {
            // This overload sends no body; the other overload adds an OTP code in
            // CreateTotpSeedModel.
            val response = apiClientManager.apiService().createTotpSeed(
                token = savedDataRepository.sessionToken
            )
            DataState.Success(response)
        } catch (e: Exception) {
            DataState.Error(e)
        }
    }

    suspend fun createTotpSeed(otpCode: String): DataState<CreateTotpSeedResponse> {
        return try {
            val response = apiClientManager.apiService().createTotpSeed(
                token = savedDataRepository.sessionToken,
                createTotpSeed = CreateTotpSeedModel(otp_code = otpCode)
            )
            DataState.Success(response)
        } catch (e: Exception) {
            DataState.Error(e)
        }
    }

    /**
     * Confirms a TOTP code against the seed created earlier, with the current session token.
     */
    suspend fun confirmTotp(totpCode: String): DataState<ConfirmTotpResponse> {
        return try {
            val response = apiClientManager.apiService().confirmTotp(
                token = savedDataRepository.sessionToken,
                confirmTotpModel = ConfirmTotpModel(totp_code = totpCode)
            )
            DataState.Success(response)
        } catch (e: Exception) {
            DataState.Error(e)
        }
    }

    /**
     * Both an OTP code and a TOTP code go in the one request body.
     */
    suspend fun change2fa(otpCode: String, totpCode: String): DataState<Change2faResponse> {
        return try {
            val response = apiClientManager.apiService().change2fa(
                token = savedDataRepository.sessionToken,
                change2fa = Change2faModel(otp_code = otpCode, totp_code = totpCode)
            )
            DataState.Success(response)
        } catch (e: Exception) {
            DataState.Error(e)
        }
    }

    suspend fun createCertificate(
        totpCode: String,
        csr: String
    ): DataState<CreateCertificateResponse> {
        return try {
            // The path is fixed, and the same string is sent in the body, so the fingerprint and
            // the declared derivation_path always match.
            val bip32Path = "m/0"
            // The fingerprint comes from the stored master key and the fixed path. If this throws,
            // the method returns Error before any network call is made.
            val fingerprint = CryptoService.fingerPrint(
                savedDataRepository.masterKey,
                bip32Path
            )

            val response = apiClientManager.apiService().createCertificate(
                token = savedDataRepository.sessionToken,
                createCertificateModel = CreateCertificateModel(
                    totp_code = totpCode,
                    csr = csr,
                    master_fingerprint = fingerprint,
                    derivation_path = bip32Path
                )
            )
            DataState.Success(response)
        } catch (e: Exception) {
            DataState.Error(e)
        }
    }

    // Security device endpoints
    suspend fun linkDevice(deviceId: String): DataState<LinkedDeviceResponse> {
        return try {
            // first() takes the flag's current value, suspending until the flow emits one. A true
            // value selects the secured service for this call only.
            val useV2 = savedDataRepository.useSecuredEndpoint.first()
            val response = if (useV2) {
                // The secured service gets no certificate argument, while the other branch passes
                // the URL-encoded certificate alongside the token.
                apiClientManager.getSecuredService().linkDevice(
                    token = savedDataRepository.sessionToken,
                    linkDeviceModel = LinkedDeviceModel(
                        notifications_registration_id = deviceId,
                        notification_service = "fcm"
                    )
                )
            } else {
                apiClientManager.apiService().linkDevice(
                    token = savedDataRepository.sessionToken,
                    certificate = savedDataRepository.urlEncodedCertificate,
                    linkDeviceModel = LinkedDeviceModel(
                        notifications_registration_id = deviceId,
                        notification_service = "fcm"
                    )
                )
            }
            DataState.Success(response)
        } catch (e: Exception) {
            DataState.Error(e)
        }
    }

    suspend fun approveLoginRequest(loginRequestId: String): DataState<ApproveLoginRequestResponse> {
        // The request runs in appScope rather than the caller's scope. If the caller is cancelled,
        // its await throws, but the approval keeps running to completion in appScope.
        return appScope.async<DataState<ApproveLoginRequestResponse>> {
            try {
                // The same flag chooses the service here as in linkDevice, read again at call
                // time.
                val useV2 = savedDataRepository.useSecuredEndpoint.first()
                val response = if (useV2) {
                    apiClientManager.getSecuredService().approveLoginRequest(
                        token = savedDataRepository.sessionToken,
                        loginRequestId = loginRequestId
                    )
                } else {
                    apiClientManager.apiService().approveLoginRequest(
                        token = savedDataRepository.sessionToken,
                        certificate = savedDataRepository.urlEncodedCertificate,
                        loginRequestId = loginRequestId
                    )
                }
                DataState.Success(response)
            } catch (e: Exception) {
                DataState.Error(e)
            }
        }.await()
    }

    // Utility methods
    fun hasValidToken(): Boolean {
        // Any non-empty stored token counts as valid. The valid_until value saved in
        // activateSession is not read here.
        return savedDataRepository.sessionToken.isNotEmpty()
    }
}
