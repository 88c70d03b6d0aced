/*
 * Maps the app's restoration and OTP models to and from the SDK's counterparts. Restorations
 * convert both ways by checking the runtime subtype, and the email kind is the only one handled in
 * either direction. OTP data only goes from the app model to the SDK model. None of the methods
 * keep state, so they can be called in any order.
 */
package com.zenrivio.idrestoration.core

import com.zenrivio.idrestoration.data.idrestoration.IDRestoration
import com.zenrivio.idrestoration.data.idrestoration.IDRestorationEmail
import com.zenrivio.idrestoration.data.otp.Otp
import com.zenrivio.sdk.dwm.idrestoration.model.IDRestoration as SDKIDRestoration
import com.zenrivio.sdk.dwm.idrestoration.model.IDRestorationEmail as SDKIDRestorationEmail
import com.zenrivio.sdk.dwm.model.Otp as SDKOtp

object IDRestorationSdkUtils {
     /**
      * A null input still returns a new SDKOtp, with every field null, because each copy uses a
      * safe call.
      */
     fun convertOtpToSdkObject(inputOtp: Otp?): SDKOtp {
        val sdkOtp = SDKOtp()
        sdkOtp.otpCode = inputOtp?.otpCode
        sdkOtp.transactionKey = inputOtp?.transactionKey
        sdkOtp.expiryInMinutes = inputOtp?.expiryInMinutes
        sdkOtp.verifyAttemptsRemaining = inputOtp?.verifyAttemptsRemaining
        sdkOtp.resendRemaining = inputOtp?.resendRemaining
        sdkOtp.resendAfterSeconds = inputOtp?.resendAfterSeconds
        sdkOtp.assetReference = inputOtp?.assetReference
        return sdkOtp
    }

     /**
      * The label and address go through the IDRestorationEmail constructor, while enrollmentId and
      * date are base-class properties, so apply sets them after construction.
      */
     fun convertToWrapperIDRestoration(inputIDRestoration: SDKIDRestoration): IDRestoration {
         // Left uninitialized for unsupported types, so reading it throws
         lateinit var result: IDRestoration
         when (inputIDRestoration) {
             is SDKIDRestorationEmail -> {
                 result = IDRestorationEmail(
                     label = inputIDRestoration.label,
                     emailAddress = inputIDRestoration.emailAddress
                 ).apply {
                     enrollmentId = inputIDRestoration.enrollmentId
                     date = inputIDRestoration.date
                 }
             }
         }
        return result
    }

     /**
      * Passes the four values by position in the order label, address, enrollment id, date, so
      * that order has to match the SDK constructor.
      */
     fun convertWrapperIDRestorationToSdkObject(inputIDRestoration: IDRestoration): SDKIDRestoration {
         // Left uninitialized for unsupported types, so reading it throws
         lateinit var result: SDKIDRestoration
         when (inputIDRestoration) {
             is IDRestorationEmail -> {
                 result = SDKIDRestorationEmail(
                     inputIDRestoration.label,
                     inputIDRestoration.emailAddress,
                     inputIDRestoration.enrollmentId,
                     inputIDRestoration.date
                 )
             }
         }
        return result
    }
}
