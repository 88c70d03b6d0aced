/*
 * Turns caller input into OtpRequest objects and hands them to the network client, wrapping the
 * caller's callback so that results come back as an OtpResponse. Sending copies the enrolled
 * asset's contact details into an OtpAsset, while resending needs only the transaction key of an
 * earlier Otp. Both stamp the request with the agent source read from the storage key provider.
 * Each callback wrapper forwards success unchanged and forwards failure before logging its
 * description.
 */
package com.zenrivio.sdk.dwm.otp

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.dwm.asset.model.Email
import com.zenrivio.sdk.dwm.asset.model.OtpAsset
import com.zenrivio.sdk.dwm.asset.model.PhoneNumber
import com.zenrivio.sdk.dwm.exception.Error
import com.zenrivio.sdk.dwm.idrestoration.model.IDRestorationEmail
import com.zenrivio.sdk.dwm.model.AssetType
import com.zenrivio.sdk.dwm.model.Callback
import com.zenrivio.sdk.dwm.model.Enrollment
import com.zenrivio.sdk.dwm.model.Otp
import com.zenrivio.sdk.dwm.model.OtpResponse
import com.zenrivio.sdk.dwm.network.AbstractNetworkCallback
import com.zenrivio.sdk.dwm.network.DwmNetworkClient
import com.zenrivio.sdk.dwm.storage.StorageKeyProvider

class OtpManagerImpl(configStore: StorageKeyProvider, requestSender: DwmNetworkClient) :
    OtpManager {
    private val requestSender: DwmNetworkClient
    private val configStore: StorageKeyProvider

    init {
        this.requestSender = requestSender
        this.configStore = configStore
    }

    override fun sendOtp(
        token: String,
        userRefId: String,
        subRefId: String,
        asset: Enrollment,
        isPrivateBreachFlow: Boolean?,
        sdkcallback: Callback<OtpResponse>
    ) {
        // A fresh request is built on each call, so no request state is shared between calls.
        val request = OtpRequest()
        var otpAsset: OtpAsset = OtpAsset()
        request.action = "send"
        request.userRefID = userRefId
        request.subRefID = subRefId
        // Only an explicit true sets the flag; null and false both leave assetReVerify null.
        if (isPrivateBreachFlow == true) {
            request.assetReVerify = true
        }
        // An Email and an IDRestorationEmail both map to the EMAIL type with their address, and a
        // PhoneNumber also carries its country code. Any other Enrollment leaves otpAsset with its
        // default fields.
        if (asset is Email) {
            otpAsset.emailAddress = asset.emailAddress
            otpAsset.type = AssetType.EMAIL.value
        } else if (asset is PhoneNumber) {
            otpAsset.phoneNumber = asset.phoneNumber
            otpAsset.type = AssetType.PHONE.value
            otpAsset.countryCode = asset.countryCode
        } else if (asset is IDRestorationEmail) {
            otpAsset.emailAddress = asset.emailAddress
            otpAsset.type = AssetType.EMAIL.value
        }
        request.asset = otpAsset
        request.agentSource = configStore.getStorageKey()
        requestSender.requestOtp(token, request, SendOtpCallback(sdkcallback))
    }

    override fun resendOtp(
        token: String,
        asset: Enrollment,
        otp: Otp,
        sdkcallback: Callback<OtpResponse>
    ) {
        val request = OtpRequest()
        // A resend is keyed by the transaction key of the earlier Otp instead of by user IDs and
        // asset details.
        request.transactionKey = otp.transactionKey
        request.action = "resend"
        request.agentSource = configStore.getStorageKey()
        requestSender.verifyOtp(token, request, ResendOtpCallback(sdkcallback))
    }

    /*
     This class will handle response and actions
     * from resend otp call.
     */
    internal class ResendOtpCallback(val callback: Callback<OtpResponse>) :
        AbstractNetworkCallback<OtpResponse>() {
        override fun onSuccess(response: OtpResponse) {
            callback.onSuccess(response)
        }

        /**
         * The caller is notified before the error description is logged.
         */
        override fun onFailure(e: Error) {
            callback.onFailure(e)
            McLog.e("Error Resend Otp--", e.errorDescription)
        }
    }

    /*
     This class will handle response and actions
     * from send otp call.
     */
    internal class SendOtpCallback(val callback: Callback<OtpResponse>) :
        AbstractNetworkCallback<OtpResponse>() {
        override fun onSuccess(response: OtpResponse) {
            callback.onSuccess(response)
        }

        /**
         * This mirrors ResendOtpCallback and differs only in the log tag.
         */
        override fun onFailure(e: Error) {
            callback.onFailure(e)
            McLog.e("Error Send Otp--", e.errorDescription)
        }
    }
}
