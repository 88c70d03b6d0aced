package com.zenrivio.oauth

import androidx.lifecycle.LiveData

/** Fetches the auth token for a sign-in code and sends, re-sends and verifies OTPs. */
interface TokenManager {

    enum class AuthTokenFetchStatus {
        IDLE,
        PROGRESS,
        DONE,
        ERROR
    }

    fun sycnAuthToken(code: String): LiveData<AuthTokenFetchStatus>

    fun sendOTP(key: String, value: String, scope: String, flow: String)

    fun reSendOTP(key: String, value: String, scope: String, flow: String, transactionKey: String)

    fun verifyOTP(key: String, value: String, scope: String, flow: String, transactionKey: String, otpCode: String)
}
