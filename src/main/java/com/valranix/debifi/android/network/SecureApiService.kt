/*
 * Declares the app's authenticated HTTP calls as a Retrofit interface, covering contracts, escrow,
 * repayments, devices, login approvals, notifications, offers, escrow key sources, identity
 * verification and a client version check. Retrofit builds each request from the annotations, and
 * every suspend method except the version check takes the caller's token as the Authorization
 * header. Methods that return Response<Map<String, Any>> give the caller the status code and a
 * loosely decoded body to inspect. Methods that return a model type deliver only the parsed body,
 * and Retrofit throws for a non-2xx status.
 */
package com.valranix.debifi.android.network

import com.valranix.debifi.android.data.api.model.CheckClientVersionApiResponse
import com.valranix.debifi.android.feature.externalKeySource.data.api.CreatePublicKeySourceApiRequest
import com.valranix.debifi.android.feature.key.data.api.KeySourceApiResponse
import com.valranix.debifi.android.feature.key.data.api.KeySourcesApiResponse
import com.valranix.debifi.android.feature.offer.LoanOffersResponseJson
import com.valranix.debifi.android.network.model.ApproveLoginRequestResponse
import com.valranix.debifi.android.network.model.ConfirmKycResponse
import com.valranix.debifi.android.network.model.ConfirmPaymentLinkRequest
import com.valranix.debifi.android.network.model.ConfirmRepaymentResponse
import com.valranix.debifi.android.network.model.ConfirmTotpModel
import com.valranix.debifi.android.network.model.CreateIdentityVerificationApplicationRequest
import com.valranix.debifi.android.network.model.CreateIdentityVerificationApplicationResponse
import com.valranix.debifi.android.network.model.GetContractResponse
import com.valranix.debifi.android.network.model.GetEscrowReleasesResponse
import com.valranix.debifi.android.network.model.IdentityVerificationApplicationResponse
import com.valranix.debifi.android.network.model.IdentityVerificationApplicationsResponse
import com.valranix.debifi.android.network.model.LinkedDeviceModel
import com.valranix.debifi.android.network.model.LinkedDeviceResponse
import com.valranix.debifi.android.network.model.ProvideKycLinkRequest
import com.valranix.debifi.android.network.model.ProvideKycLinkResponse
import com.valranix.debifi.android.network.model.ProvidePublicKeyForEscrowResponse
import com.valranix.debifi.android.network.model.ProvidePublicKeyModel
import com.valranix.debifi.android.network.model.SignContractModel
import com.valranix.debifi.android.network.model.SignContractResponse
import com.valranix.debifi.android.network.model.SignEscrowReleaseModel
import com.valranix.debifi.android.network.model.SignEscrowReleaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SecureApiService {

    /**
     * Posts to present_identity_verification with no body, which is a different endpoint from the
     * confirm_identity_verification call in confirmKyc.
     */
    @POST("api/v1/contracts/{id}/present_identity_verification")
    suspend fun confirmIdentityVerification(
        @Header("Authorization") 	token: String,
        @Path("id") id: String
    ): Response<Map<String, Any>>

    /**
     * The {id} placeholder is bound to contractId, so the contract id goes into the path and the
     * method sends no body.
     */
    @GET("api/v1/contracts/{id}/escrow_releases")
    suspend fun getEscrowReleases(
        @Header("Authorization") 	token: String,
        @Path("id") contractId: String
    ): GetEscrowReleasesResponse

    /**
     * Both path segments are filled in, so the call needs the contract id and the id of one
     * release within that contract.
     */
    @POST("api/v1/contracts/{id}/escrow_releases/{escrow_release_id}/sign")
    suspend fun signEscrowRelease(
        @Header("Authorization") 	token: String,
        @Path("id") contractId: String,
        @Path("escrow_release_id") escrowReleaseId: String,
        @Body model: SignEscrowReleaseModel
    ): SignEscrowReleaseResponse

    /**
     * The path ends in confirm, but the body is a SignContractModel and the result is parsed as a
     * SignContractResponse.
     */
    @POST("api/v1/contracts/{id}/confirm")
    suspend fun signContract(
        @Header("Authorization") 	token: String,
        @Path("id") contractId: String,
        @Body providePublicKeyModel: SignContractModel
    ): SignContractResponse

    @POST("api/v1/contracts/{id}/confirm_repayment")
    suspend fun confirmRepayment(
        @Header("Authorization") 	token: String,
        @Path("id") contractId: String,
        @Body confirmTotpModel: ConfirmTotpModel
    ): ConfirmRepaymentResponse

    @POST("api/v1/contracts/{id}/confirm_identity_verification")
    suspend fun confirmKyc(
        @Header("Authorization") 	token: String,
        @Path("id") contractId: String
    ): ConfirmKycResponse

    @POST("api/v1/contracts/{id}/create_escrow")
    suspend fun providePublicKeyForEscrow(
        @Header("Authorization") token: String,
        @Path("id") contractId: String,
        @Body providePublicKeyModel: ProvidePublicKeyModel
    ): ProvidePublicKeyForEscrowResponse

    @PUT("api/v1/devices")
    suspend fun linkDevice(
        @Header("Authorization") token: String,
        @Body linkDeviceModel: LinkedDeviceModel
    ): LinkedDeviceResponse

    /**
     * Same endpoint as fetchContract. This version parses into GetContractResponse and throws on
     * an error status.
     */
    @GET("api/v1/contracts/{id}")
    suspend fun getContract(
        @Header("Authorization") token: String,
        @Path("id") contractId: String
    ): GetContractResponse

    /**
     * The path starts with a slash, so Retrofit resolves it against the host root of the base URL
     * and drops any path the base URL carries, unlike the relative paths elsewhere here.
     */
    @PUT("/api/v1/login_confirmation_requests/{id}/approve")
    suspend fun approveLoginRequest(
        @Header("Authorization") token: String,
        @Path("id") loginRequestId: String
    ): ApproveLoginRequestResponse

    @POST("api/v1/contracts/{id}/cancel")
    suspend fun cancelContract(
        @Header("Authorization") 	token: String,
        @Path("id") contractId: String
    ): Response<Map<String, Any>>

    /**
     * Same endpoint as getContract, but wrapped in Response so callers can read the status and the
     * raw map without an exception.
     */
    @GET("api/v1/contracts/{id}")
    suspend fun fetchContract(
        @Header("Authorization") 	token: String,
        @Path("id") contractId: String ) : Response<Map<String, Any>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing a null lastId requests
     * the list without a last_id filter, while seen is always sent.
     */
    @GET("api/v1/notifications")
    suspend fun listNotifications(
        @Header("Authorization") 	token: String,
        @Query("last_id") lastId: String?,
        @Query("seen")  seen: String
    ) : Response<Map<String, Any>>

    /**
     * A null token skips the Authorization header and a null limit skips pagination[limit].
     * Calling contracts(token, 20) sends pagination[limit]=20 and pagination[offset]=0.
     */
    @GET("api/v1/contracts")
    suspend fun contracts(
        @Header("Authorization") 	token: String? = null,
        @Query("pagination[limit]") limit: Int? = null,
        @Query("pagination[offset]") offset: Int = 0,
    ) : Response<Map<String, Any>>

    /**
     * Retrofit repeats a list-valued query parameter once per element, so the default kind sends
     * the filter twice, once with bank and once with blockchain.
     */
    @GET("api/v1/clients/offers")
    suspend fun offers(
        @Header("Authorization") 	token: String? = null,
        @Query("pagination[limit]") limit: Int? = null,
        @Query("pagination[offset]") offset: Int = 0,
        @Query("filters[initiator_payment_methods][][kind]") kind: List<String> = listOf("bank","blockchain")
    ) : LoanOffersResponseJson


    @GET("api/v1/escrow_public_key_sources/{id}")
    suspend fun getKeySource(
        @Header("Authorization") 	token: String,
        @Path("id") id: String,
    ): KeySourceApiResponse

    /**
     * Takes no body. The source to enable is picked only by its id in the path.
     */
    @POST("api/v1/escrow_public_key_sources/{id}/enable")
    suspend fun enableKeySource(
        @Header("Authorization") 	token: String,
        @Path("id") id: String,
    ): KeySourceApiResponse

    @POST("api/v1/escrow_public_key_sources")
    suspend fun createKeySource(
        @Header("Authorization") 	token: String,
        @Body createPublicKeySourceApiRequest: CreatePublicKeySourceApiRequest,
    ): KeySourceApiResponse

    /**
     * Takes no id and asks for the sources under the current path segment.
     */
    @GET("api/v1/escrow_public_key_sources/current")
    suspend fun getKeySources(
        @Header("Authorization") 	token: String,
    ): KeySourcesApiResponse

    /**
     * Confirms one repayment transaction by its own id, whereas confirmRepaymentLink confirms
     * through a request body without a transaction id in the path.
     */
    @POST("api/v1/contracts/{contract_id}/repayment_transactions/{transaction_id}/confirm")
    suspend fun confirmPartialRepayment(
        @Header("Authorization") 	token: String,
        @Path("contract_id") contractId: String,
        @Path("transaction_id") transactionId: String
    ): ConfirmRepaymentResponse


    /**
     * Shares ConfirmPaymentLinkRequest and ConfirmRepaymentResponse with confirmRepaymentLink. The
     * two differ only in the payment_transactions or repayment_transactions path segment.
     */
    @POST("api/v1/contracts/{id}/payment_transactions/confirm")
    suspend fun confirmPaymentLink(
        @Header("Authorization") 	token: String,
        @Path("id") contractId: String,
        @Body  request: ConfirmPaymentLinkRequest
    ): ConfirmRepaymentResponse

    @POST("api/v1/contracts/{id}/repayment_transactions/confirm")
    suspend fun confirmRepaymentLink(
        @Header("Authorization") 	token: String,
        @Path("id") contractId: String,
        @Body  request: ConfirmPaymentLinkRequest
    ): ConfirmRepaymentResponse

    @GET("api/v1/identity_verification_applications")
    suspend fun getIdentityVerificationApplications(
        @Header("Authorization") 	token: String
    ): IdentityVerificationApplicationsResponse


    /**
     * The Content-Type header is fixed by annotation here, alongside whatever the configured
     * converter sets for the body.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/identity_verification_applications")
    suspend fun createIdentityVerificationApplication(
        @Header("Authorization") 	token: String,
        @Body  request: CreateIdentityVerificationApplicationRequest
    ): CreateIdentityVerificationApplicationResponse


    /**
     * The parameter type allows null, but Retrofit rejects a null path value with an exception
     * before any request is sent.
     */
    @GET("api/v1/identity_verification_applications/{id}")
    suspend fun getIdentityVerificationApplication(
        @Header("Authorization") 	token: String,
        @Path("id") applicationId: String?
    ): IdentityVerificationApplicationResponse

    @Headers("Content-Type: application/json")
    @POST("api/v1/contracts/{id}/provide_identity_verification_url")
    suspend fun provideKycLink(
        @Header("Authorization") 	token: String,
        @Path("id") contractId: String,
        @Body  request: ProvideKycLinkRequest
    ): ProvideKycLinkResponse

    /**
     * The only call here that takes no token and sends no Authorization header.
     */
    @GET("api/v1/client_version/check")
    suspend fun checkClientVersion(
    ): CheckClientVersionApiResponse

}
