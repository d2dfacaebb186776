/*
 * Declares the Retrofit endpoints the app calls on its backend, each a suspend function. Most
 * contract, escrow, notification and key-source calls send both an Authorization token and an
 * SSL-Client-Cert header. The TOTP, certificate and user-info calls send only the token, and the
 * session and version calls send neither. Methods returning Response<Map<String, Any>> hand back
 * the raw status and an untyped JSON map for the caller to inspect. Methods returning a typed
 * model yield the parsed body directly and throw Retrofit's HttpException on a non-2xx status.
 */
package com.valranix.debifi.android.network

import com.valranix.debifi.android.data.api.model.CheckClientVersionApiResponse
import com.valranix.debifi.android.feature.externalKeySource.data.api.CreatePublicKeySourceApiRequest
import com.valranix.debifi.android.feature.key.data.api.KeySourceApiResponse
import com.valranix.debifi.android.feature.key.data.api.KeySourcesApiResponse
import com.valranix.debifi.android.feature.offer.LoanOffersResponseJson
import com.valranix.debifi.android.network.model.ActivateSessionModel
import com.valranix.debifi.android.network.model.ActivateSessionResponse
import com.valranix.debifi.android.network.model.ApproveLoginRequestResponse
import com.valranix.debifi.android.network.model.Change2faModel
import com.valranix.debifi.android.network.model.Change2faResponse
import com.valranix.debifi.android.network.model.ConfirmKycResponse
import com.valranix.debifi.android.network.model.ConfirmPaymentLinkRequest
import com.valranix.debifi.android.network.model.ConfirmRepaymentResponse
import com.valranix.debifi.android.network.model.ConfirmTotpModel
import com.valranix.debifi.android.network.model.ConfirmTotpResponse
import com.valranix.debifi.android.network.model.CreateCertificateModel
import com.valranix.debifi.android.network.model.CreateCertificateResponse
import com.valranix.debifi.android.network.model.CreateOtpCodeForTotpResponse
import com.valranix.debifi.android.network.model.CreateTotpSeedModel
import com.valranix.debifi.android.network.model.CreateTotpSeedResponse
import com.valranix.debifi.android.network.model.GetContractResponse
import com.valranix.debifi.android.network.model.GetEscrowReleasesResponse
import com.valranix.debifi.android.network.model.GetUserInfoResponse
import com.valranix.debifi.android.network.model.LinkedDeviceModel
import com.valranix.debifi.android.network.model.LinkedDeviceResponse
import com.valranix.debifi.android.network.model.ProvidePublicKeyForEscrowResponse
import com.valranix.debifi.android.network.model.ProvidePublicKeyModel
import com.valranix.debifi.android.network.model.RegisterOrLoginModel
import com.valranix.debifi.android.network.model.RegisterOrLoginResponse
import com.valranix.debifi.android.network.model.SignContractModel
import com.valranix.debifi.android.network.model.SignContractResponse
import com.valranix.debifi.android.network.model.SignEscrowReleaseModel
import com.valranix.debifi.android.network.model.SignEscrowReleaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL. All other endpoints here are relative to the base URL.
     */
    @PUT("/api/v1/login_confirmation_requests/{id}/approve")
    suspend fun approveLoginRequest(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Path("id") loginRequestId: String
    ): ApproveLoginRequestResponse

    /**
     * Retrofit skips null header and query values, so a call with the default arguments sends no
     * auth headers and no limit, only pagination[offset]=0. For example, limit = 20 and offset =
     * 40 fetches the third page of 20.
     */
    @GET("api/v1/contracts")
    suspend fun contracts(
        @Header("Authorization") token: String? = null,
        @Header("SSL-Client-Cert") certificate: String? = null,
        @Query("pagination[limit]") limit: Int? = null,
        @Query("pagination[offset]") offset: Int = 0,
    ): Response<Map<String, Any>>

    /**
     * A null lastId omits the last_id parameter entirely. seen is sent as the given string, not as
     * a boolean.
     */
    @GET("api/v1/notifications")
    suspend fun listNotifications(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Query("last_id") lastId: String?,
        @Query("seen") seen: String
    ): Response<Map<String, Any>>

    /**
     * Hits the same URL as getContract but returns the raw response and map instead of
     * GetContractResponse.
     */
    @GET("api/v1/contracts/{id}")
    suspend fun fetchContract(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Path("id") contractId: String
    ): Response<Map<String, Any>>

    /**
     * Shares PUT api/v1/me/totp with both createTotpSeed overloads; only the body type differs.
     */
    @PUT("api/v1/me/totp")
    suspend fun change2fa(
        @Header("Authorization") token: String,
        @Body change2fa: Change2faModel,
    ): Change2faResponse

    /**
     * Returns the raw response, so a failed cancel does not throw and the caller must check the
     * status code.
     */
    @POST("api/v1/contracts/{id}/cancel")
    suspend fun cancelContract(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Path("id") contractId: String,
    ): Response<Map<String, Any>>

    /**
     * Posts to present_identity_verification, which is a different endpoint from
     * confirm_identity_verification used by confirmKyc.
     */
    @POST("api/v1/contracts/{id}/present_identity_verification")
    suspend fun confirmIdentityVerification(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Path("id") id: String,
    ): Response<Map<String, Any>>

    /**
     * The kind list becomes one repeated query parameter per element, by default once with bank
     * and once with blockchain. An empty list sends no kind filter at all.
     */
    @GET("api/v1/clients/offers")
    suspend fun offers(
        @Header("Authorization") token: String? = null,
        @Header("SSL-Client-Cert") certificate: String? = null,
        @Query("pagination[limit]") limit: Int? = null,
        @Query("pagination[offset]") offset: Int = 0,
        @Query("filters[initiator_payment_methods][][kind]") kind: List<String> = listOf(
            "bank",
            "blockchain"
        )
    ): LoanOffersResponseJson

    /**
     * Sends the device description as a PUT body under both auth headers.
     */
    @PUT("api/v1/devices")
    suspend fun linkDevice(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Body linkDeviceModel: LinkedDeviceModel
    ): LinkedDeviceResponse

    /**
     * Confirms the contract identified in the path; the body parameter's name does not match its
     * SignContractModel type.
     */
    @POST("api/v1/contracts/{id}/confirm")
    suspend fun signContract(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Path("id") contractId: String,
        @Body providePublicKeyModel: SignContractModel
    ): SignContractResponse

    /**
     * Needs only the bearer token and no client certificate header.
     */
    @POST("api/v1/certificates")
    suspend fun createCertificate(
        @Header("Authorization") token: String,
        @Body createCertificateModel: CreateCertificateModel
    ): CreateCertificateResponse

    /**
     * This overload sends a CreateTotpSeedModel body.
     */
    @PUT("api/v1/me/totp")
    suspend fun createTotpSeed(
        @Header("Authorization") token: String,
        @Body createTotpSeed: CreateTotpSeedModel
    ): CreateTotpSeedResponse

    /**
     * This overload sends the same PUT with no body at all.
     */
    @PUT("api/v1/me/totp")
    suspend fun createTotpSeed(
        @Header("Authorization") token: String
    ): CreateTotpSeedResponse

    /**
     * Posts a public key to the contract's create_escrow endpoint.
     */
    @POST("api/v1/contracts/{id}/create_escrow")
    suspend fun providePublicKeyForEscrow(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Path("id") contractId: String,
        @Body providePublicKeyModel: ProvidePublicKeyModel
    ): ProvidePublicKeyForEscrowResponse

    /**
     * Uses POST on the same me/totp path that the PUT calls above use.
     */
    @POST("api/v1/me/totp")
    suspend fun createOtpCodeForTotp(
        @Header("Authorization") token: String
    ): CreateOtpCodeForTotpResponse

    /**
     * Posts the ConfirmTotpModel body to the totp confirm sub-path with only the token header.
     */
    @POST("api/v1/me/totp/confirm")
    suspend fun confirmTotp(
        @Header("Authorization") token: String,
        @Body confirmTotpModel: ConfirmTotpModel
    ): ConfirmTotpResponse

    /**
     * Sends no Authorization header; the body alone identifies the session.
     */
    @PUT("api/v1/sessions/activate")
    suspend fun activateSession(
        @Body activateSessionModel: ActivateSessionModel
    ): ActivateSessionResponse

    /**
     * Sends no Authorization header, like activateSession.
     */
    @POST("api/v1/sessions")
    suspend fun registerOrLogin(
        @Body confirmEmailModel: RegisterOrLoginModel
    ): RegisterOrLoginResponse

    /**
     * Lists the escrow releases of one contract, typed as GetEscrowReleasesResponse.
     */
    @GET("api/v1/contracts/{id}/escrow_releases")
    suspend fun getEscrowReleases(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Path("id") contractId: String
    ): GetEscrowReleasesResponse

    /**
     * Typed counterpart of fetchContract on the same URL.
     */
    @GET("api/v1/contracts/{id}")
    suspend fun getContract(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Path("id") contractId: String
    ): GetContractResponse

    /**
     * Reads the current user's profile with the token alone.
     */
    @GET("api/v1/me")
    suspend fun getUserInfo(
        @Header("Authorization") token: String
    ): GetUserInfoResponse

    /**
     * Typed response, so a non-2xx status throws rather than being returned.
     */
    @POST("api/v1/contracts/{id}/confirm_identity_verification")
    suspend fun confirmKyc(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Path("id") contractId: String
    ): ConfirmKycResponse

    /**
     * Reuses ConfirmTotpModel as the request body for confirming repayment.
     */
    @POST("api/v1/contracts/{id}/confirm_repayment")
    suspend fun confirmRepayment(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Path("id") contractId: String,
        @Body confirmTotpModel: ConfirmTotpModel
    ): ConfirmRepaymentResponse

    /**
     * Identical in shape to confirmPaymentLink except that the path targets
     * repayment_transactions.
     */
    @POST("api/v1/contracts/{id}/repayment_transactions/confirm")
    suspend fun confirmRepaymentLink(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Path("id") contractId: String,
        @Body request: ConfirmPaymentLinkRequest,
    ): ConfirmRepaymentResponse

    /**
     * Targets payment_transactions, yet still decodes into ConfirmRepaymentResponse.
     */
    @POST("api/v1/contracts/{id}/payment_transactions/confirm")
    suspend fun confirmPaymentLink(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Path("id") contractId: String,
        @Body request: ConfirmPaymentLinkRequest,
    ): ConfirmRepaymentResponse

    /**
     * Confirms one repayment transaction, named by the second path parameter, and sends no body.
     */
    @POST("api/v1/contracts/{contract_id}/repayment_transactions/{transaction_id}/confirm")
    suspend fun confirmPartialRepayment(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Path("contract_id") contractId: String,
        @Path("transaction_id") transactionId: String,
    ): ConfirmRepaymentResponse

    /**
     * Both the contract id and the escrow release id are substituted into the path.
     */
    @POST("api/v1/contracts/{id}/escrow_releases/{escrow_release_id}/sign")
    suspend fun signEscrowRelease(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Path("id") contractId: String,
        @Path("escrow_release_id") escrowReleaseId: String,
        @Body model: SignEscrowReleaseModel
    ): SignEscrowReleaseResponse

    /**
     * Fetches the current key sources as a list via the fixed current path.
     */
    @GET("api/v1/escrow_public_key_sources/current")
    suspend fun getKeySources(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
    ): KeySourcesApiResponse

    /**
     * Fetches one key source by id.
     */
    @GET("api/v1/escrow_public_key_sources/{id}")
    suspend fun getKeySource(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Path("id") id: String,
    ): KeySourceApiResponse

    /**
     * Enables a key source and returns that single source.
     */
    @POST("api/v1/escrow_public_key_sources/{id}/enable")
    suspend fun enableKeySource(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Path("id") id: String,
    ): KeySourceApiResponse

    /**
     * Creates a key source and returns the created record.
     */
    @POST("api/v1/escrow_public_key_sources")
    suspend fun createKeySource(
        @Header("Authorization") token: String,
        @Header("SSL-Client-Cert") certificate: String,
        @Body createPublicKeySourceApiRequest: CreatePublicKeySourceApiRequest,
    ): KeySourceApiResponse

    /**
     * Takes no headers or parameters, so it can be called without any credentials.
     */
    @GET("api/v1/client_version/check")
    suspend fun checkClientVersion(): CheckClientVersionApiResponse
}
