/*
 * Carries the fields of a subscription request, whose @SerializedName keys give the JSON names
 * Gson uses, with defaults of "+1", "0" and "ANDROID" for country code, OTP status and platform.
 * An extension on String encrypts a value with EncryptionUtil.encryptField.
 */
package com.zenrivio.vzwmms.registration

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.zenrivio.verizon.foundation.utils.EncryptionUtil

/**
 * <code>CreateSubscriptionRequest</code>  Subscription request data.
 *
 */
class CreateSubscriptionRequest(@SerializedName("CSP_CLIENT_ID") var cspClientId: String?,
                                     @SerializedName("AFFID") var affid: String,
                                     @SerializedName("PHONE_NUMBER") var phoneNumber: String,
                                     @SerializedName("COUNTRY_CODE") var countryCode: String = "+1",
                                     @SerializedName("DEVICE_ID") var deviceId: String,
                                     @SerializedName("OTP_STATUS") var OTP_STATUS: String? = "0",
                                     @SerializedName("PLATFORM") var platform: String = "ANDROID",
                                     @SerializedName("REFERRER_PRODUCTKEY") var referrerProductKey: String?)


/**
 * Returns an empty string when encryptField yields null, so the result is never null.
 */
fun String.encrypt(context: Context): String {
    return  EncryptionUtil.encryptField(context, this) ?:""
}
