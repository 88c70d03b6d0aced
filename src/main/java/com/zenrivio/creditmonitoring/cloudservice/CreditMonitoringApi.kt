/*
 * Declares the Retrofit endpoints for credit alerts, the credit report, enrollment status and
 * enrollment, credit lock status and changes, freeze links, and the session-based onboarding, KBA
 * and OTP checks. Each method returns a Call that sends nothing until it is executed or enqueued.
 * The body is parsed by whichever converters the Retrofit instance that creates this interface was
 * given.
 */
package com.zenrivio.creditmonitoring.cloudservice

import com.zenrivio.creditmonitoring.data.CMOnBoardingRequest
import com.zenrivio.creditmonitoring.data.CMOnBoardingResponse
import com.zenrivio.creditmonitoring.data.CreditAlertDetailResponse
import com.zenrivio.creditmonitoring.data.CreditAlertListResponse
import com.zenrivio.creditmonitoring.data.CreditMonitoringStatus
import com.zenrivio.creditmonitoring.data.CreditProvider
import com.zenrivio.creditmonitoring.data.CreditReportResponse
import com.zenrivio.creditmonitoring.data.CreditVerifyOTPRequest
import com.zenrivio.creditmonitoring.data.CreditVerifyOTPResponse
import com.zenrivio.creditmonitoring.data.KBAVerifyRequest
import com.zenrivio.creditmonitoring.data.SessionRequest
import com.zenrivio.creditmonitoring.data.SessionResponse
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockStatusRequest
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockStatusResponse
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockUnLockResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

interface CreditMonitoringApi {

    @GET("/identity/v1/credit/alerts/{alert_id}/detail")
    fun getCreditAlertDetails(
            @Path("alert_id") alertId: String): Call<CreditAlertDetailResponse>

    @GET("/identity/v1/credit/alerts")
    fun getCreditAlerts(): Call<CreditAlertListResponse>

    @GET("/identity/v1/credit/report")
    fun creditReport(): Call<CreditReportResponse>

    @GET("/identity/v1/credit/enrolment/status")
    fun getCreditEnrollmentStatus(): Call<CreditMonitoringStatus>

    /**
     * This shares its path with creditLockEnroll, so only the type segment passed in tells the two
     * requests apart. Call<Void> means no response body is parsed.
     */
    @PUT("/identity/v1/credit/enroll/{type}")
    fun creditMonitorEnroll(
            @Path("type") enrollType: String): Call<Void>

    @PUT("/identity/v1/credit/enroll/{type}")
    fun creditLockEnroll(
            @Path("type") enrollType: String): Call<Void>

    @POST("/identity/v1/credit/session")
    fun getSessionID(@Body request: SessionRequest): Call<SessionResponse>

    @POST("/identity/v1/credit/{session_id}/onboarding")
    fun postOnBoarding(@Path("session_id") sessionId: String,
                       @Body request: CMOnBoardingRequest): Call<CMOnBoardingResponse>

    @GET("/identity/v1/credit/{credit_session_id}/auth")
    fun getCreditMonitoringAuthStatus(
            @Path("credit_session_id") creditSessionId: String): Call<CMOnBoardingResponse>

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it under the
     * base URL's path rather than from the host root. With a base URL ending in /api/, it becomes
     * /api/identity/v2/credit/{session_id}/auth/KBA.
     */
    @POST("identity/v2/credit/{session_id}/auth/KBA")
    fun creditVerifyKBA(
            @Path("session_id") sessionId: String,
            @Body kbaVerifyRequest: KBAVerifyRequest): Call<CMOnBoardingResponse>

    @GET("/identity/v1/credit/lock")
    fun fetchCreditLockStatus(): Call<CreditLockStatusResponse>

    @GET("/identity/v1/credit-freeze-links")
    fun getCreditFreezeLinks(): Call<List<CreditProvider>>

    @GET
    fun getAlertDetailsFromUrl(@Url url: String): Call<String>

    @PATCH("/identity/v1/credit/lock")
    fun changeCreditLockUnLock(@Body creditLockStatusRequest: CreditLockStatusRequest): Call<CreditLockUnLockResponse>

    /**
     * This takes the same request and response types as postAuthForMobileOTP, but posts to the v2
     * auth/OTP path instead of the v1 auth path.
     */
    @POST("/identity/v2/credit/{session_id}/auth/OTP")
    fun creditVerifyOTP(@Path("session_id") sessionId: String,
                        @Body request: CreditVerifyOTPRequest): Call<CreditVerifyOTPResponse>

    @POST("/identity/v1/credit/{session_id}/auth")
    fun postAuthForMobileOTP(@Path("session_id") sessionId: String,
                             @Body request: CreditVerifyOTPRequest): Call<CreditVerifyOTPResponse>


}
