/*
 * Handles an event asking to resend a one-time code. run injects the repository and reads value,
 * type, otp_flow and transaction_id, using empty or default values for anything missing. It then
 * rejects the event if any required field is empty. Otherwise it calls the repository, sending the
 * value either as an email string or as a phone number Long, chosen by asset type. The callback
 * reports the outcome on liveData as a Bundle, in the same format as the request actions.
 */
package com.zenrivio.dws.action

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.google.gson.Gson
import com.zenrivio.dws.dagger.DWSComponentProvider
import com.zenrivio.dws.data.Status
import com.zenrivio.dws.einstein.EinsteinCallback
import com.zenrivio.dws.einstein.EinsteinRepository
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.dws.einstein.data.RequestOTPResponse
import javax.inject.Inject

class ActionResendOTP(
    application: Application,
    val eventWithLiveData: EventWithLiveData
) : AndroidActionASyncWithLiveData(application, eventWithLiveData) {
    private val eventData = eventWithLiveData.data

    /**
     * Reports through liveData: FAILURE with error_code and error_msg, or SUCCESS with
     * transaction_id and the JSON response.
     */
    private val callback = object : EinsteinCallback.ReSendOTPCallBack {
        override fun onFailure(code: String, message: String) {
            liveData.postValue(
                bundleOf(
                    Pair("status", Status.FAILURE.toString()),
                    Pair("error_code", code),
                    Pair("error_msg", message)
                )
            )
        }

        override fun onSuccess(assetResponse: RequestOTPResponse?) {
            liveData.postValue(
                bundleOf(
                    Pair("status", Status.SUCCESS.toString()),
                    Pair("transaction_id", assetResponse?.transactionId),
                    Pair("response", Gson().toJson(assetResponse)),
                )
            )
        }
    }

    @Inject
    lateinit var repository: EinsteinRepository

    /**
     * Posted when a required input is empty; carries no error fields.
     */
    private fun postFailure() {
        val bundle = Bundle()
        bundle.putString("status", Status.FAILURE.toString())
        liveData.postValue(bundle)
    }

    override fun run() {
        super.run()
        (application as DWSComponentProvider).dwsComponent.inject(this)

        // A missing entry becomes "", so the check below rejects it instead of failing on a cast.
        val value = eventData["value"] as? String ?: ""
        // A missing or non-AssetType type defaults to EMAIL.
        val assetType = eventData["type"] as? AssetType ?: AssetType.EMAIL
        val otpFlow = eventData["otp_flow"] as? String ?: ""
        // PHONE uses "phone_verified"; every other type uses "verified".
        val key = if (assetType == AssetType.PHONE) {
            "phone_verified"
        } else {
            "verified"
        }
        // Unlike the other OTP actions, the transaction id is required here.
        val migrationTransactionId = eventData["transaction_id"] as? String ?: ""

        // Any one empty field posts a failure and skips the repository call.
        if (TextUtils.isEmpty(value)
            || TextUtils.isEmpty(otpFlow)
            || TextUtils.isEmpty(key)
            || TextUtils.isEmpty(migrationTransactionId)
        ) {
            postFailure()
            return
        }

        // Exactly one of the email and phone arguments is set for EMAIL or PHONE, e.g. PHONE with
        // "5550100" sends null and 5550100L. Any other type sends null for both.
        repository.resendOTP(
            otpFlow,
            key,
            if (assetType == AssetType.EMAIL) value else null,
            if (assetType == AssetType.PHONE) value.toLong() else null,
            migrationTransactionId,
            callback
        )
    }
}
