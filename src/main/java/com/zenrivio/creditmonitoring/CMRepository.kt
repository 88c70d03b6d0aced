/*
 * Declares the feature's data calls as methods returning a Flow of APIResponse with a typed
 * payload. They cover enrollment and credit lock state, session setup, the OTP, KBA and onboarding
 * steps, the credit report and alerts, and the bureau list and per-bureau reports. Six methods
 * take a sessionId String, and getSessionID is the one call returning a SessionResponse.
 * getReportsBureau emits a Map<String, String>, the same key and value types that
 * getReportsForAllBureau accepts as its mutable map.
 */
package com.zenrivio.creditmonitoring

import com.zenrivio.creditmonitoring.data.APIResponse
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
import com.zenrivio.creditmonitoring.data.SessionResponse
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockStatusRequest
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockStatusResponse
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockUnLockResponse
import com.zenrivio.creditmonitoring.data.report.CreditBureauDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The credit monitoring server calls (see CMRepositoryImpl); each result comes as a cold flow of
 * APIResponse.
 */
interface CMRepository {
    fun getEnrollmentStatus(): Flow<APIResponse<CreditMonitoringStatus>>

    /**
     * The payload type is Void, so a collector gets no value to read, only the response itself;
     * enrollCreditLockType follows the same shape.
     */
    fun enrollCreditMonitorType(enrollType: String): Flow<APIResponse<Void>>

    /**
     * Takes a blackBox String and is the only method here yielding a SessionResponse.
     */
    fun getSessionID(blackBox: String): Flow<APIResponse<SessionResponse>>

    fun getCreditLockStatus(): Flow<APIResponse<CreditLockStatusResponse>>

    /**
     * Sends a CreditLockStatusRequest and yields a CreditLockUnLockResponse, a different type from
     * the CreditLockStatusResponse of getCreditLockStatus.
     */
    fun doCreditLockUnLock(creditLockStatusRequest: CreditLockStatusRequest): Flow<APIResponse<CreditLockUnLockResponse>>

    fun enrollCreditLockType(enrollType: String): Flow<APIResponse<Void>>

    fun postAuthForMobileOTP(
        sessionId: String,
        creditVerifyOTPRequest: CreditVerifyOTPRequest
    ): Flow<APIResponse<CreditVerifyOTPResponse>>

    fun postOnBoarding(sessionId: String, request: CMOnBoardingRequest): Flow<APIResponse<CMOnBoardingResponse>>

    fun verifyKBA(sessionId: String, kbaVerifyRequest: KBAVerifyRequest): Flow<APIResponse<CMOnBoardingResponse>>

    fun verifyOTP(sessionId: String, request: CreditVerifyOTPRequest): Flow<APIResponse<CreditVerifyOTPResponse>>

    /**
     * Passes the chosen answer as two Long ids rather than as a request object like the other OTP
     * calls.
     */
    fun confirmOTPVerificationMethod(
        sessionId: String,
        questionId: Long,
        answerChoiceId: Long
    ): Flow<APIResponse<CreditVerifyOTPResponse>>

    fun getCreditMonitoringAuthStatus(sessionId: String): Flow<APIResponse<CMOnBoardingResponse>>

    fun getCreditReport(): Flow<APIResponse<CreditReportResponse>>

    fun getCreditAlertList(): Flow<APIResponse<CreditAlertListResponse>>

    fun getCreditAlertDetails(alertId: String): Flow<APIResponse<CreditAlertDetailResponse>>

    /**
     * Takes a URL rather than an alert id, and its payload is a plain String rather than a
     * CreditAlertDetailResponse.
     */
    fun getCreditAlertDetailsFromUrl(url: String): Flow<APIResponse<String>>

    /**
     * The only suspend method, so it has to be called from a coroutine even though it returns a
     * Flow; the out projection accepts an ArrayList of CreditProvider or of a subtype.
     */
    suspend fun getCreditBureaus(): Flow<APIResponse<out ArrayList<CreditProvider>>>

    /**
     * The caller supplies the CoroutineScope along with the report response.
     */
    fun getReportsBureau(
        creditReportResponse: CreditReportResponse,
        coroutineScope: CoroutineScope
    ): Flow<APIResponse<Map<String, String>>>

    fun getReportsForAllBureau(
        creditReportResponse: CreditReportResponse,
        response: MutableMap<String, String>
    ): Flow<APIResponse<List<CreditBureauDetail>>>
}
