package com.zenrivio.ispsdk.otp

import android.content.Context
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.model.Callback
import com.zenrivio.ispsdk.otp.model.OTPResponse
import com.zenrivio.ispsdk.otp.model.OTPTransactionRequest
import com.zenrivio.ispsdk.otp.model.OTPRequest
import com.zenrivio.ispsdk.otp.model.ResendOTPAPI
import com.zenrivio.ispsdk.otp.model.SendOTPAPI
import com.zenrivio.ispsdk.otp.model.VerifyOTPAPI

/**
 * Sends a one-time code to a phone number, sends it again, and verifies the code the user typed.
 * Each call runs on a fresh API object, since one object runs one call at a time.
 */
class OTPManager(private val context: Context, private val config: Config) {

    fun sendOTP(dialingCode: Int, phoneNumber: String, callback: Callback<OTPResponse>) {
        SendOTPAPI(context, config).execute(OTPRequest(config, dialingCode, phoneNumber), callback)
    }

    fun resendOTP(dialingCode: Int, phoneNumber: String, transactionId: String, callback: Callback<OTPResponse>) {
        ResendOTPAPI(context, config).execute(
            OTPTransactionRequest(config, dialingCode, phoneNumber, transactionId), callback)
    }

    fun verifyOTP(dialingCode: Int, phoneNumber: String, otp: String, transactionId: String, callback: Callback<OTPResponse>) {
        VerifyOTPAPI(context, config).execute(
            OTPTransactionRequest(config, dialingCode, phoneNumber, transactionId, otp), callback)
    }
}
