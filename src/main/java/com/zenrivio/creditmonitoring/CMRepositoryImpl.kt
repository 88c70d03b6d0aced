/*
 * Wraps the credit monitoring REST calls in cold Kotlin flows, each of which runs one call when
 * collected and emits a single APIResponse. Every method follows the same path: build the call
 * from creditMonitoringApi or bureauAPI, run it synchronously with execute(), emit success for
 * status 200 or 204, and otherwise emit a failure carrying the status code or 1001 for a thrown
 * exception. Many failure paths also send an analytics event through postFailure, which tags it
 * with one of the category constants. The two bureau report methods hand this repository to
 * separate flow builders, and normalizeFactorText rewrites report JSON so the FactorText entries
 * become arrays.
 */
package com.zenrivio.creditmonitoring

import com.android.mcafee.common.utils.Utils
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.cloudservice.BureauAPI
import com.zenrivio.creditmonitoring.cloudservice.CreditMonitoringApi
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
import com.zenrivio.creditmonitoring.data.SessionRequest
import com.zenrivio.creditmonitoring.data.SessionResponse
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockStatusRequest
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockStatusResponse
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockUnLockResponse
import com.zenrivio.creditmonitoring.data.report.CreditBureauDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * This class holds all the API calls
 */

class CMRepositoryImpl(
    val appStateManager: AppStateManager,
    val userInfoProvider: UserInfoProvider,
    private val creditMonitoringApi: CreditMonitoringApi,
    internal val bureauAPI: BureauAPI,
    val scope: CoroutineScope
) : CMRepository {

    /**
     * These constants are only used inside this class: the log tag for every McLog call and the
     * screen names passed to postFailure.
     */
    companion object {
        private const val TAG = "CMRepositoryImpl"
        /**
         * This is the analytics category for failures of the credit bureau links call in
         * getCreditBureaus; the other calls report under CREDIT_MONITORING_CAT_ID.
         */
        private const val CREDIT_FREEZE_ANALTICS_CAT_ID = "manage_account_freeze"
        private const val CREDIT_MONITORING_CAT_ID = "credit_monitoring"
    }

    /**
     * Nothing runs until the flow is collected, and each collection makes a fresh request, so
     * collecting twice hits the server twice. The flow emits exactly one value, either success or
     * failure, and then completes.
     */
    override fun getEnrollmentStatus(): Flow<APIResponse<CreditMonitoringStatus>> {
        return flow {
            // The call object is built before the try, so only execute() and the handling of its
            // result are covered by the catch. The catch also needs res to read the request URL
            // for analytics.
            val res = creditMonitoringApi.getCreditEnrollmentStatus()
            try {
                // execute() blocks the thread that collects the flow until the response arrives,
                // so collectors must run this off the main thread, for example through flowOn or a
                // background dispatcher.
                val enrollmentRes: Response<CreditMonitoringStatus> = res.execute()

                // Only 200 and 204 count as success here. Any other status, including other 2xx
                // codes such as 201, goes to the failure branch and is reported to analytics.
                if (enrollmentRes.code() == 200 || enrollmentRes.code() == 204) {
                    // With 204 Retrofit gives a null body, so a success can carry null data and
                    // collectors have to allow for that.
                    emit(APIResponse.success(enrollmentRes.code(), enrollmentRes.body()))
                } else {
                    McLog.d(
                        TAG,
                        "getEnrollmentStatus() onResponse error : ${enrollmentRes.errorBody()}"
                    )
                    // The failure carries the HTTP status as its code, the text from
                    // Utils.getApiErrorMessage as its message, and no data.
                    emit(
                        APIResponse.failure(
                            enrollmentRes.code(),
                            Utils.getApiErrorMessage("${enrollmentRes.errorBody()}"),
                            null
                        )
                    )
                    // For HTTP errors the status code is sent as a string, for example 404 becomes
                    // "404". The request parameters are sent as an empty string, and the category
                    // is the credit monitoring screen name.
                    postFailure(
                        enrollmentRes.code().toString(),
                        "${enrollmentRes.errorBody()}",
                        "",
                        res.request().url.toString(),
                        CREDIT_MONITORING_CAT_ID
                    )
                }
            } catch (e: Exception) {
                McLog.e(
                    TAG,
                    "getEnrollmentStatus() onFailure : ${e.localizedMessage}"
                )
                // Any exception, including network and parsing errors, is mapped to the fixed code
                // 1001. If the exception has no localized message, the message becomes an empty
                // string.
                emit(APIResponse.failure(1001, e.localizedMessage ?: "", null))
                // An exception has no HTTP status, so the analytics error code is an empty string.
                // The message is taken from e.message, not from the localized message used in the
                // emitted failure.
                postFailure(
                    "",
                    e.message.orEmpty(),
                    "",
                    res.request().url.toString(),
                    CREDIT_MONITORING_CAT_ID
                )
            }
        }
    }


    /**
     * The response type is Void, so a success always carries null data and only the status code
     * matters to callers. A non-success status is emitted but not sent to analytics; only
     * exceptions reach postFailure here.
     */
    override fun enrollCreditMonitorType(enrollType: String): Flow<APIResponse<Void>> {
        return flow {
            val res = creditMonitoringApi.creditMonitorEnroll(enrollType)
            try {
                val enrollmentRes: Response<Void> = res.execute()
                if (enrollmentRes.code() == 200 || enrollmentRes.code() == 204) {
                    emit(APIResponse.success(enrollmentRes.code(), enrollmentRes.body()))
                } else {
                    // Here the error body's text is read with string(), while several other
                    // methods interpolate the errorBody() object into a string template before
                    // passing it to Utils.getApiErrorMessage.
                    emit(
                        APIResponse.failure(
                            enrollmentRes.code(),
                            Utils.getApiErrorMessage(enrollmentRes.errorBody()?.string()),
                            null
                        )
                    )
                }
            } catch (e: Exception) {
                McLog.e(TAG, "Error while enrollCreditMonitoring Status\n${e.localizedMessage}")
                emit(APIResponse.failure(1001, e.localizedMessage ?: "", null))
                postFailure(
                    "",
                    e.message.orEmpty(),
                    "",
                    res.request().url.toString(),
                    CREDIT_MONITORING_CAT_ID
                )
            }
        }
    }


    /**
     * Wraps the blackBox string in a SessionRequest. The sessionId returned here is the first
     * argument that postOnBoarding, verifyKBA, verifyOTP, confirmOTPVerificationMethod,
     * postAuthForMobileOTP and getCreditMonitoringAuthStatus expect.
     */
    override fun getSessionID(blackBox: String): Flow<APIResponse<SessionResponse>> {
        return flow {
            val res = creditMonitoringApi.getSessionID(SessionRequest(blackBox))
            try {
                val sessionIdResponse: Response<SessionResponse> = res.execute()
                if (sessionIdResponse.code() == 200 || sessionIdResponse.code() == 204) {
                    emit(APIResponse.success(sessionIdResponse.code(), sessionIdResponse.body()))
                } else {
                    McLog.d(
                        TAG,
                        "getSessionID() onResponse error : ${sessionIdResponse.errorBody()}"
                    )
                    // Unlike the other methods, an HTTP failure here still carries data: a
                    // SessionResponse built from "no_session". Callers get a non-null payload on a
                    // server error.
                    emit(
                        APIResponse.failure(
                            sessionIdResponse.code(),
                            Utils.getApiErrorMessage("${sessionIdResponse.errorBody()}"),
                            SessionResponse("no_session")
                        )
                    )
                    postFailure(
                        sessionIdResponse.code().toString(),
                        "${sessionIdResponse.errorBody()}",
                        "",
                        res.request().url.toString(),
                        CREDIT_MONITORING_CAT_ID
                    )
                }
            } catch (e: Exception) {
                McLog.e(TAG, "getSessionID() onFailure : ${e.localizedMessage}")
                // On an exception the failure carries null data, not the "no_session" placeholder,
                // so collectors cannot rely on a payload being present in every failure.
                emit(APIResponse.failure(1001, e.localizedMessage ?: "", null))
                postFailure(
                    "",
                    e.message.orEmpty(),
                    "",
                    res.request().url.toString(),
                    CREDIT_MONITORING_CAT_ID
                )
            }
        }
    }


    /**
     * Fetches the current credit lock state with no arguments. As in enrollCreditMonitorType, HTTP
     * errors are emitted without analytics, and only exceptions call postFailure under the credit
     * monitoring category.
     */
    override fun getCreditLockStatus(): Flow<APIResponse<CreditLockStatusResponse>> {
        return flow {
            val res = creditMonitoringApi.fetchCreditLockStatus()
            try {
                val creditLockRes: Response<CreditLockStatusResponse> = res.execute()
                if (creditLockRes.code() == 200 || creditLockRes.code() == 204) {
                    emit(APIResponse.success(creditLockRes.code(), creditLockRes.body()))
                } else {
                    emit(
                        APIResponse.failure(
                            creditLockRes.code(),
                            Utils.getApiErrorMessage(creditLockRes.errorBody()?.string()),
                            null
                        )
                    )
                }
            } catch (e: Exception) {
                McLog.e(TAG, "Error while creditLockStatus\n${e.localizedMessage}")
                emit(APIResponse.failure(1001, e.localizedMessage ?: "", null))
                postFailure(
                    "",
                    e.message.orEmpty(),
                    "",
                    res.request().url.toString(),
                    CREDIT_MONITORING_CAT_ID
                )
            }
        }
    }


    /**
     * Sends the given CreditLockStatusRequest unchanged to the lock or unlock endpoint and emits
     * the CreditLockUnLockResponse body on 200 or 204.
     */
    override fun doCreditLockUnLock(creditLockStatusRequest: CreditLockStatusRequest): Flow<APIResponse<CreditLockUnLockResponse>> {
        return flow {
            val res = creditMonitoringApi.changeCreditLockUnLock(creditLockStatusRequest)
            try {
                val creditLockUnLockRes: Response<CreditLockUnLockResponse> = res.execute()
                if (creditLockUnLockRes.code() == 200 || creditLockUnLockRes.code() == 204) {
                    emit(APIResponse.success(creditLockUnLockRes.code(), creditLockUnLockRes.body()))
                } else {
                    emit(
                        APIResponse.failure(
                            creditLockUnLockRes.code(),
                            Utils.getApiErrorMessage(creditLockUnLockRes.errorBody()?.string()),
                            null
                        )
                    )
                }
            } catch (e: Exception) {
                // This log message and the ones in getCreditLockStatus and enrollCreditLockType
                // share the same text, so the stack trace or the analytics URL is what tells these
                // three calls apart.
                McLog.e(TAG, "Error while creditLockStatus\n${e.localizedMessage}")
                emit(APIResponse.failure(1001, e.localizedMessage ?: "", null))
                postFailure(
                    "",
                    e.message.orEmpty(),
                    "",
                    res.request().url.toString(),
                    CREDIT_MONITORING_CAT_ID
                )
            }
        }
    }

    /**
     * Same shape as enrollCreditMonitorType, but it targets the credit lock enrolment endpoint.
     * The Void response means a success always has null data.
     */
    override fun enrollCreditLockType(enrollType: String): Flow<APIResponse<Void>> {
        return flow {
            val res = creditMonitoringApi.creditLockEnroll(enrollType)
            try {
                val enrollmentRes: Response<Void> = res.execute()
                if (enrollmentRes.code() == 200 || enrollmentRes.code() == 204) {
                    emit(APIResponse.success(enrollmentRes.code(), enrollmentRes.body()))
                } else {
                    emit(
                        APIResponse.failure(
                            enrollmentRes.code(),
                            Utils.getApiErrorMessage(enrollmentRes.errorBody()?.string()),
                            null
                        )
                    )
                }
            } catch (e: Exception) {
                McLog.e(TAG, "Error while creditLockStatus\n${e.localizedMessage}")
                emit(APIResponse.failure(1001, e.localizedMessage ?: "", null))
                postFailure(
                    "",
                    e.message.orEmpty(),
                    "",
                    res.request().url.toString(),
                    CREDIT_MONITORING_CAT_ID
                )
            }
        }
    }


    /**
     * Sends the session id and OTP request to the mobile OTP auth endpoint. HTTP errors and
     * exceptions are both logged, emitted as failures and sent to analytics.
     */
    override fun postAuthForMobileOTP(
        sessionId: String,
        creditVerifyOTPRequest: CreditVerifyOTPRequest
    ): Flow<APIResponse<CreditVerifyOTPResponse>> {
        return flow {
            val res = creditMonitoringApi.postAuthForMobileOTP(sessionId, creditVerifyOTPRequest)
            try {
                val creditVerifyOTPRes: Response<CreditVerifyOTPResponse> = res.execute()
                if (creditVerifyOTPRes.code() == 200 || creditVerifyOTPRes.code() == 204) {
                    emit(APIResponse.success(creditVerifyOTPRes.code(), creditVerifyOTPRes.body()))
                } else {
                    McLog.d(
                        TAG,
                        "postAuthForMobileOTP() onResponse error : ${creditVerifyOTPRes.errorBody()}"
                    )
                    emit(
                        APIResponse.failure(
                            creditVerifyOTPRes.code(),
                            Utils.getApiErrorMessage("${creditVerifyOTPRes.errorBody()}"),
                            null
                        )
                    )
                    postFailure(
                        creditVerifyOTPRes.code().toString(),
                        "${creditVerifyOTPRes.errorBody()}",
                        "",
                        res.request().url.toString(),
                        CREDIT_MONITORING_CAT_ID
                    )
                }
            } catch (e: Exception) {
                McLog.e(TAG, "postAuthForMobileOTP() onFailure : ${e.localizedMessage}")
                emit(APIResponse.failure(1001, e.localizedMessage ?: "", null))
                postFailure(
                    "",
                    e.message.orEmpty(),
                    "",
                    res.request().url.toString(),
                    CREDIT_MONITORING_CAT_ID
                )
            }
        }
    }


    /**
     * Posts the onboarding request under the given session id. The CMOnBoardingResponse type it
     * emits is also returned by verifyKBA and getCreditMonitoringAuthStatus, so one parser serves
     * all three steps.
     */
    override fun postOnBoarding(
        sessionId: String,
        request: CMOnBoardingRequest
    ): Flow<APIResponse<CMOnBoardingResponse>> {
        return flow {
            val res = creditMonitoringApi.postOnBoarding(sessionId, request)
            try {
                val onboardingRes: Response<CMOnBoardingResponse> = res.execute()
                if (onboardingRes.code() == 200 || onboardingRes.code() == 204) {
                    emit(APIResponse.success(onboardingRes.code(), onboardingRes.body()))
                } else {
                    McLog.d(
                        TAG,
                        "postOnBoarding() onResponse error : ${onboardingRes.errorBody()}"
                    )
                    emit(
                        APIResponse.failure(
                            onboardingRes.code(),
                            Utils.getApiErrorMessage("${onboardingRes.errorBody()}"),
                            null
                        )
                    )
                    postFailure(
                        onboardingRes.code().toString(),
                        "${onboardingRes.errorBody()}",
                        "",
                        res.request().url.toString(),
                        CREDIT_MONITORING_CAT_ID
                    )
                }
            } catch (e: Exception) {
                McLog.e(TAG, "postOnBoarding() onFailure : ${e.localizedMessage}")
                emit(APIResponse.failure(1001, e.localizedMessage ?: "", null))
                postFailure(
                    "",
                    e.message.orEmpty(),
                    "",
                    res.request().url.toString(),
                    CREDIT_MONITORING_CAT_ID
                )
            }
        }
    }

    /**
     * Logs the failure details, then publishes an ErrorActionAnalytics event tagged as a REST API
     * error. The category goes into the event's screenName, and a null reqParam becomes an empty
     * string. Every call site in this class passes "" for reqParam.
     */
    private fun postFailure(
        code: String,
        desc: String,
        reqParam: String?,
        host: String,
        category: String = CREDIT_MONITORING_CAT_ID
    ) {
        McLog.d(TAG, "postFailure code:$code, msg:$desc, reqParam:$reqParam, apiUrl:$host")
        // A new event object is built and published on each call. Callers decide the values: an
        // HTTP status string or "" for exceptions, and the full request URL as apiUri.
        ErrorActionAnalytics(
            errorCode = code,
            screenName = category,
            errorMessage = desc,
            requestParams = reqParam.orEmpty(),
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.REST_API,
            apiUri = host
        ).publish()
    }

    /**
     * Submits the knowledge-based answers under the session id. The result comes back as a
     * CMOnBoardingResponse, the same type as onboarding, and is emitted on 200 or 204.
     */
    override fun verifyKBA(
        sessionId: String,
        kbaVerifyRequest: KBAVerifyRequest
    ): Flow<APIResponse<CMOnBoardingResponse>> {
        return flow {
            val res = creditMonitoringApi.creditVerifyKBA(sessionId, kbaVerifyRequest)
            try {
                val kbaRes: Response<CMOnBoardingResponse> = res.execute()
                if (kbaRes.code() == 200 || kbaRes.code() == 204) {
                    emit(APIResponse.success(kbaRes.code(), kbaRes.body()))
                } else {
                    McLog.d(
                        TAG,
                        "verifyKBA() onResponse error : ${kbaRes.errorBody()}"
                    )
                    emit(
                        APIResponse.failure(
                            kbaRes.code(),
                            Utils.getApiErrorMessage("${kbaRes.errorBody()}"),
                            null
                        )
                    )
                    postFailure(
                        kbaRes.code().toString(),
                        "${kbaRes.errorBody()}",
                        "",
                        res.request().url.toString(),
                        CREDIT_MONITORING_CAT_ID
                    )
                }
            } catch (e: Exception) {
                McLog.e(TAG, "verifyKBA() onFailure : ${e.localizedMessage}")
                emit(APIResponse.failure(1001, e.localizedMessage ?: "", null))
                postFailure(
                    "",
                    e.message.orEmpty(),
                    "",
                    res.request().url.toString(),
                    CREDIT_MONITORING_CAT_ID
                )
            }
        }
    }


    /**
     * Posts an already built CreditVerifyOTPRequest under the session id.
     * confirmOTPVerificationMethod uses the same API method with a request built from ids.
     */
    override fun verifyOTP(
        sessionId: String,
        request: CreditVerifyOTPRequest
    ): Flow<APIResponse<CreditVerifyOTPResponse>> {
        return flow {
            val res = creditMonitoringApi.creditVerifyOTP(sessionId, request)
            try {
                val otpRes: Response<CreditVerifyOTPResponse> = res.execute()
                if (otpRes.code() == 200 || otpRes.code() == 204) {
                    emit(APIResponse.success(otpRes.code(), otpRes.body()))
                } else {
                    McLog.d(
                        TAG,
                        "verifyOTP() onResponse error : ${otpRes.errorBody()}"
                    )
                    emit(
                        APIResponse.failure(
                            otpRes.code(),
                            Utils.getApiErrorMessage("${otpRes.errorBody()}"),
                            null
                        )
                    )
                    postFailure(
                        otpRes.code().toString(),
                        "${otpRes.errorBody()}",
                        "",
                        res.request().url.toString(),
                        CREDIT_MONITORING_CAT_ID
                    )
                }
            } catch (e: Exception) {
                McLog.e(TAG, "verifyOTP() onFailure : ${e.localizedMessage}")
                emit(APIResponse.failure(1001, e.localizedMessage ?: "", null))
                postFailure(
                    "",
                    e.message.orEmpty(),
                    "",
                    res.request().url.toString(),
                    CREDIT_MONITORING_CAT_ID
                )
            }
        }
    }

    /**
     * Uses the same creditVerifyOTP endpoint as verifyOTP, but builds the request from the chosen
     * question id and answer choice id. This way the caller only supplies the ids of the selected
     * verification method.
     */
    override fun confirmOTPVerificationMethod(
        sessionId: String,
        questionId: Long,
        answerChoiceId: Long
    ): Flow<APIResponse<CreditVerifyOTPResponse>> {
        return flow {
            // The CreditVerifyOTPRequest is built inside the flow, so a new request object is made
            // on each collection.
            val res = creditMonitoringApi.creditVerifyOTP(
                sessionId,
                CreditVerifyOTPRequest(
                    questionId,
                    answerChoiceId
                )
            )
            try {
                val otpVerificationRes: Response<CreditVerifyOTPResponse> = res.execute()
                if (otpVerificationRes.code() == 200 || otpVerificationRes.code() == 204) {
                    emit(
                        APIResponse.success(
                            otpVerificationRes.code(),
                            otpVerificationRes.body()
                        )
                    )
                } else {
                    McLog.d(
                        TAG,
                        "confirmOTPVerificationMethod() onResponse error : ${otpVerificationRes.errorBody()}"
                    )
                    emit(
                        APIResponse.failure(
                            otpVerificationRes.code(),
                            Utils.getApiErrorMessage("${otpVerificationRes.errorBody()}"),
                            null
                        )
                    )
                    postFailure(
                        otpVerificationRes.code().toString(),
                        "${otpVerificationRes.errorBody()}",
                        "",
                        res.request().url.toString(),
                        CREDIT_MONITORING_CAT_ID
                    )
                }
            } catch (e: Exception) {
                McLog.e(
                    TAG,
                    "confirmOTPVerificationMethod() onFailure : ${e.localizedMessage}"
                )
                emit(APIResponse.failure(1001, e.localizedMessage ?: "", null))
                postFailure(
                    "",
                    e.message.orEmpty(),
                    "",
                    res.request().url.toString(),
                    CREDIT_MONITORING_CAT_ID
                )
            }
        }
    }


    /**
     * Queries the authentication status for a session with a plain call. The flow is built and
     * handled like the other session-scoped calls, so any status other than 200 or 204 is logged,
     * emitted and sent to analytics.
     */
    override fun getCreditMonitoringAuthStatus(sessionId: String): Flow<APIResponse<CMOnBoardingResponse>> {
        return flow {
            val res = creditMonitoringApi.getCreditMonitoringAuthStatus(sessionId)
            try {
                val authstatusResponse: Response<CMOnBoardingResponse> = res.execute()

                if (authstatusResponse.code() == 200 || authstatusResponse.code() == 204) {
                    emit(APIResponse.success(authstatusResponse.code(), authstatusResponse.body()))
                } else {
                    McLog.d(
                        TAG,
                        "getCreditMonitoringAuthStatus() onResponse error : ${authstatusResponse.errorBody()}"
                    )
                    emit(
                        APIResponse.failure(
                            authstatusResponse.code(),
                            Utils.getApiErrorMessage("${authstatusResponse.errorBody()}"),
                            null
                        )
                    )
                    postFailure(
                        authstatusResponse.code().toString(),
                        "${authstatusResponse.errorBody()}",
                        "",
                        res.request().url.toString(),
                        CREDIT_MONITORING_CAT_ID
                    )
                }
            } catch (e: Exception) {
                McLog.e(
                    TAG,
                    "getCreditMonitoringAuthStatus() onFailure : ${e.localizedMessage}"
                )
                emit(APIResponse.failure(1001, e.localizedMessage ?: "", null))
                postFailure(
                    "",
                    e.message.orEmpty(),
                    "",
                    res.request().url.toString(),
                    CREDIT_MONITORING_CAT_ID
                )
            }
        }
    }

    /**
     * Returns the flow builder directly as an expression body; it behaves the same as the
     * block-bodied methods. The CreditReportResponse it emits is the input that getReportsBureau
     * and getReportsForAllBureau expect.
     */
    override fun getCreditReport(): Flow<APIResponse<CreditReportResponse>> = flow {
            val res = creditMonitoringApi.creditReport()
            try {
                val reportRes: Response<CreditReportResponse> = res.execute()
                if (reportRes.code() == 200 || reportRes.code() == 204) {
                    emit(APIResponse.success(reportRes.code(), reportRes.body()))
                } else {
                    McLog.d(
                        TAG,
                        "getCreditReport() onResponse error : ${reportRes.errorBody()}"
                    )
                    emit(
                        APIResponse.failure(
                            reportRes.code(),
                            Utils.getApiErrorMessage("${reportRes.errorBody()}"),
                            null
                        )
                    )
                    postFailure(
                        reportRes.code().toString(),
                        "${reportRes.errorBody()}",
                        "",
                        res.request().url.toString(),
                        CREDIT_MONITORING_CAT_ID
                    )
                }
            } catch (e: Exception) {
                McLog.e(TAG, "getCreditReport() onFailure : ${e.localizedMessage}")
                emit(APIResponse.failure(1001, e.localizedMessage ?: "", null))
                postFailure(
                    "",
                    e.message.orEmpty(),
                    "",
                    res.request().url.toString(),
                    CREDIT_MONITORING_CAT_ID
                )
            }
        }

    /*
    * Api to get the credit alert list.
    * */
    override fun getCreditAlertList(): Flow<APIResponse<CreditAlertListResponse>> = flow {
        // The call is created outside the try, as in the other methods, so an exception thrown
        // while building it reaches the collector instead of becoming a 1001 failure.
        val res = creditMonitoringApi.getCreditAlerts()
        try {
            // This debug line is written on every collection, before the request runs, so it
            // appears even when execute() then throws.
            McLog.d(TAG, "getCreditAlertList")
            val alertListRes: Response<CreditAlertListResponse> = res.execute()
            if (alertListRes.code() == 200 || alertListRes.code() == 204) {
                emit(APIResponse.success(alertListRes.code(), alertListRes.body()))
            } else {
                McLog.d(TAG, "getCreditAlertList() onResponse error : ${alertListRes.errorBody()}")
                emit(APIResponse.failure(
                    alertListRes.code(),
                    Utils.getApiErrorMessage("${alertListRes.errorBody()}"),
                    null
                ))
                postFailure(
                    alertListRes.code().toString(),
                    "${alertListRes.errorBody()}",
                    "",
                    res.request().url.toString(),
                    CREDIT_MONITORING_CAT_ID
                )
            }
        } catch (e: Exception) {
            McLog.e(TAG, "getCreditAlertList() onFailure : ${e.localizedMessage}")
            emit(APIResponse.failure(1001, e.localizedMessage ?: "", null))
            postFailure(
                "",
                e.message.orEmpty(),
                "",
                res.request().url.toString(),
                CREDIT_MONITORING_CAT_ID
            )
        }
    }

    /*
    * Api to get alert details
    * */
    override fun getCreditAlertDetails(alertId: String): Flow<APIResponse<CreditAlertDetailResponse>> = flow {
        // The alertId is passed unchanged to the API. An empty or unknown id is left to the
        // server, and its status code flows through the failure branch below.
        val res = creditMonitoringApi.getCreditAlertDetails(alertId)
        try {
            McLog.d(TAG, "getCreditAlertDetails")
            val alertDetailRes: Response<CreditAlertDetailResponse> = res.execute()
            if (alertDetailRes.code() == 200 || alertDetailRes.code() == 204) {
                emit(APIResponse.success(alertDetailRes.code(), alertDetailRes.body()))
            } else {
                McLog.d(
                    TAG,
                    "getCreditAlertDetails() onResponse error : ${alertDetailRes.errorBody()}"
                )
                emit(
                    APIResponse.failure(
                        alertDetailRes.code(),
                        Utils.getApiErrorMessage("${alertDetailRes.errorBody()}"),
                        null
                    )
                )
                postFailure(
                    alertDetailRes.code().toString(),
                    "${alertDetailRes.errorBody()}",
                    "",
                    res.request().url.toString(),
                    CREDIT_MONITORING_CAT_ID
                )
            }
        } catch (e: Exception) {
            McLog.e(
                TAG,
                "getCreditAlertDetails() onFailure : ${e.localizedMessage}"
            )
            emit(
                APIResponse.failure(
                    1001,
                    e.localizedMessage ?: "",
                    null
                )
            )
            postFailure(
                "",
                e.message.orEmpty(),
                "",
                res.request().url.toString(),
                CREDIT_MONITORING_CAT_ID
            )
        }
    }

    /*
    * Api to get alert report details from provided url
    * */
    override fun getCreditAlertDetailsFromUrl(url: String): Flow<APIResponse<String>> = flow {
        // Here the call is built inside the try, so errors while creating the call or running it
        // against the given url are both caught.
        try {
            val res =  bureauAPI.getReport(url).execute()
            // This path uses isSuccessful, which accepts any 2xx status, and also requires a
            // non-null body. A 204 with no body therefore emits nothing.
            if (res.isSuccessful && null != res.body()) {
                McLog.d(TAG, "getCreditAlertDetailsFromUrl() ${res.body()}")
                // The body is cast to String, so this flow emits the raw report text for the
                // caller to parse, for example with normalizeFactorText.
                emit(APIResponse.success(res.code(), res.body() as String))
            }
        }  catch (e: Exception){
            // On an exception, as with a non-2xx or empty response, nothing is emitted and nothing
            // is sent to analytics. The flow just completes empty, so collectors must handle
            // getting no value at all.
            McLog.e(TAG, "Error while fetching alertDetailResponse\n${e.localizedMessage}")
        }
    }

    /*
    * Api to get the credit bureaus from server.
    * */
    override suspend fun getCreditBureaus(): Flow<APIResponse<out ArrayList<CreditProvider>>> =
        flow {
        // The method is a suspend function but still returns a cold flow, so the request only runs
        // when the returned flow is collected, not when the function is called.
        val res = creditMonitoringApi.getCreditFreezeLinks()
        try {
            // The response is declared as List, and the success branch below casts the body to
            // ArrayList to match the return type.
            val linksRes: Response<List<CreditProvider>> = res.execute()
            if (linksRes.code() == 200 || linksRes.code() == 204) {
                emit(APIResponse.success(linksRes.code(), linksRes.body() as ArrayList<CreditProvider>))
            } else {
                McLog.d(TAG, "getCreditFreezeLinks() onResponse error : ${linksRes.errorBody()}")
                emit(APIResponse.failure(linksRes.code(), Utils.getApiErrorMessage(linksRes.errorBody()?.string()), null))
                // Both failure paths report through postFailure under the credit freeze category
                // instead of the credit monitoring category.
                res.request().url?.toString()?.let {
                    postFailure(
                        linksRes.code().toString(), "${linksRes.errorBody()}", "",
                        it, CREDIT_FREEZE_ANALTICS_CAT_ID
                    )
                }
            }
        } catch (e: Exception) {
            McLog.e(TAG, "getCreditFreezeLinks() onFailure : ${e.localizedMessage}")
            emit(APIResponse.failure(1001, e.localizedMessage ?: "", null))
            res.request().url?.toString()?.let {
                postFailure(
                    "", e.message.orEmpty(), "",
                    it, CREDIT_FREEZE_ANALTICS_CAT_ID
                )
            }
        }
    }

    /*
    * Api to fetch all the bureaus report.
    * */
    override fun getReportsBureau(creditReportResponse: CreditReportResponse,
                                  coroutineScope: CoroutineScope
    ): Flow<APIResponse<Map<String, String>>> = reportsBureauFlow(coroutineScope, this, creditReportResponse)

    /**
     * Delegates to reportsForAllBureauFlow. It passes the caller's mutable map, presumably filled
     * from getReportsBureau's output, together with the credit report and this repository.
     */
    override fun getReportsForAllBureau(
        creditReportResponse: CreditReportResponse,
        response: MutableMap<String, String>
    ): Flow<APIResponse<List<CreditBureauDetail>>> = reportsForAllBureauFlow(response, creditReportResponse,this)


    /*
    * To normalise the "FactorText" response from end provider. The FactorText give the result in
    * parentheses which is not an valid JSON array. (at least not expected by GSON)
    * Hence normalizing it to add array parentheses.
    * */
    internal fun normalizeFactorText(factorNotes: String): String {
        // Example input: var d = {"R":{"FactorText":{"t":"x"}}}. It ends up as
        // {"R":{"FactorText":[{"t":"x"}]}}, traced through the steps below.
        var normalisedResponse = factorNotes;
        var factorTextArrEndIdx = ArrayList<Int>()
        var gson = GsonBuilder().create()

        // Text that starts with var is cut back to its first '{'. In the example this leaves
        // {"R":{"FactorText":{"t":"x"}}}. If such text has no '{', indexOf gives -1 and substring
        // throws.
        if (normalisedResponse.trim().startsWith("var")) {
            var j = normalisedResponse.indexOf('{')
            val af = normalisedResponse.substring(j)
            normalisedResponse = af.trim()
        }

        // Parsing checks that the remaining text is JSON, and Gson throws on malformed input,
        // which reaches the caller. Serializing it again with a default Gson gives compact output,
        // so the key appears exactly as "FactorText":{ with no spaces.
        var json = JsonParser().parse(normalisedResponse)

        var result = gson.toJson(json)
        //Note: The FactorText entity uses the braces while it has been treated as an Array,
        // it is patched here with a workaround.
        var index = result.indexOf("\"FactorText\":{", 0)
        // Collects the start index of every "FactorText":{ occurrence by searching from one
        // position past the last hit. In the example the single hit is at index 6.
        while (index >= 0) {
            factorTextArrEndIdx.add(index)
            index = result.indexOf("\"FactorText\":{", index + 1)
        }
        var afterReplace = StringBuilder(result)
        // Edits go from the last match to the first. Inserting the ']' then only shifts text after
        // positions already handled, so the earlier recorded indices stay valid.
        factorTextArrEndIdx.reverse()
        //While replacing ending "}" with "}]"
        factorTextArrEndIdx.forEach {
            // The first '}' after the key is taken as the end of that FactorText object. This only
            // closes it correctly when the object contains no nested object; in the example it is
            // the brace after "x".
            var endIdx = afterReplace.indexOf('}', it)
            afterReplace = afterReplace.replace(endIdx, endIdx + 1, "}]")
        }
        //While replacing starting "{" with "[{"
        var newJson = afterReplace.toString().replace("\"FactorText\":{", "\"FactorText\":[{")
        return newJson
    }


}
