/*
 * Declares the contract for a one-time-password service: requestOTP and resendOTP take an
 * OTPRequest and report a RequestOTPResponse to an OTPRequestListener, and verifyOTP takes an
 * OTPVerifyRequest with the code in OTPSecrets and reports a VerifyOTPResponse to an
 * OTPVerifiedListener. Request types are plain data classes. Response types implement Parcelable
 * by hand, and each Creator reads fields back in exactly the order writeToParcel wrote them.
 */
package com.zenrivio.sdk.dws.otp

import android.os.Parcel
import android.os.Parcelable
import com.zenrivio.sdk.dws.DWSService

interface OTPService : DWSService {

    /**
     * Scope has a single constant; value carries its string form separately from the enum name.
     */
    enum class Scope(val value: String) {
        Verified("verified")
    }

    data class OTPClaim(
        val email: String,
        val phoneNumber: String? = null
    )

    data class OTPProperty(
        val scope: Scope,
        val flow: String
    )

    data class OTPRequest(
        val claim: OTPClaim,
        val otpProperty: OTPProperty,
        val transactionKey: String
    )

    data class OTPExpiry(
        val expiryInMinutes: Int,
        val regenAfterSeconds: Int
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Write order must match createFromParcel, expiryInMinutes first and then
         * regenAfterSeconds; since both are ints, swapping one side would silently exchange the
         * values rather than fail.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(expiryInMinutes)
            dest.writeInt(regenAfterSeconds)
        }

        class Creator : Parcelable.Creator<OTPExpiry> {
            override fun createFromParcel(parcel: Parcel): OTPExpiry =
                OTPExpiry(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<OTPExpiry?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OTPExpiry> = Creator()
        }
    }

    data class OTPResendProperty(
        val verifyAttemptsRemaining: Int,
        val resendRemaining: Int,
        val resendAfterSeconds: Int
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * The three ints are read back positionally, so this order must stay in step with the
         * Creator below.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(verifyAttemptsRemaining)
            dest.writeInt(resendRemaining)
            dest.writeInt(resendAfterSeconds)
        }

        class Creator : Parcelable.Creator<OTPResendProperty> {
            override fun createFromParcel(parcel: Parcel): OTPResendProperty =
                OTPResendProperty(parcel.readInt(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<OTPResendProperty?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OTPResendProperty> = Creator()
        }
    }

    data class RequestOTPResponse(
        val transactionKey: String,
        val otpExpiry: OTPExpiry,
        val otpResendProperty: OTPResendProperty
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * The nested objects are written inline, with no class marker or length, so the reader
         * must consume transactionKey, then the expiry's two ints, then the resend property's
         * three ints, in that sequence; writing 6 values in total for the nested part.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(transactionKey)
            otpExpiry.writeToParcel(dest, 0)
            otpResendProperty.writeToParcel(dest, 0)
        }

        class Creator : Parcelable.Creator<RequestOTPResponse> {
            /**
             * Delegating to the nested CREATOR objects keeps each type's field layout defined in
             * one place.
             */
            override fun createFromParcel(parcel: Parcel): RequestOTPResponse =
                RequestOTPResponse(
                    parcel.readString()!!,
                    OTPExpiry.CREATOR.createFromParcel(parcel),
                    OTPResendProperty.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<RequestOTPResponse?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RequestOTPResponse> = Creator()
        }
    }

    data class OTPSecrets(
        val transactionKey: String,
        val otpCode: String
    )

    data class OTPVerifyRequest(
        val claim: OTPClaim,
        val otpProperty: OTPProperty,
        val otpSecrets: OTPSecrets
    )

    data class VerifyOTPResponse(
        val accessToken: String,
        val accessTokenTtl: Int,
        val expiresIn: Int
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * accessToken is a string followed by two ints; createFromParcel reads them in this same
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(accessToken)
            dest.writeInt(accessTokenTtl)
            dest.writeInt(expiresIn)
        }

        class Creator : Parcelable.Creator<VerifyOTPResponse> {
            override fun createFromParcel(parcel: Parcel): VerifyOTPResponse =
                VerifyOTPResponse(parcel.readString()!!, parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<VerifyOTPResponse?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VerifyOTPResponse> = Creator()
        }
    }

    interface OTPRequestListener: DWSService.BaseListener {
        fun onSuccess(response: RequestOTPResponse)
    }

    interface OTPVerifiedListener: DWSService.BaseListener {
        fun onSuccess(response: VerifyOTPResponse)
    }

    /**
     * resendOTP uses the same request and listener types as requestOTP, so both yield a
     * RequestOTPResponse.
     */
    fun requestOTP(request: OTPRequest, listener: OTPRequestListener)

    fun verifyOTP(request: OTPVerifyRequest, listener: OTPVerifiedListener)

    fun resendOTP(request: OTPRequest, listener: OTPRequestListener)
}
