/*
 * Collects string keys for the phone OTP flow: bundle and response field names, status event
 * names, a UTC timestamp pattern and broadcast actions.
 */
package com.android.mcafee.usermanagement.utils

object CommonConstants {

    const val OTP_FLOW ="add_communication_pref_phone"

    const val OTP_KEY ="phone_number"
    const val OTP_SCOPE ="phone_verified"

    const val RESPONSE = "response"

    const val STATUS = "status"

    const val ERROR_CODE = "error_code"
    const val ERROR_MESSAGE = "error_msg"
    const val RESEND_AFTER_SECONDS = "resend_after_seconds"
    const val VALUE = "value"
    const val PHONE_VERIFY_OTP = "phone_verify_otp"
    const val PHONE_OTP_BUNDLE  = "phone_otp_bundle"
    const val OTP_SENT_ERROR  = "otp_sent_error"
    const val PHONE_REMOVE_NO_INTERNET  = "phone_remove_no_internet"
    const val PHONE_NUMBER_DELETED  = "phone_number_deleted"
    const val PHONE_NUMBER_ADDED  = "phone_number_added"
    /**
     * Used by UserMgtUtility.getCurrentDateTime; the pattern has no zone marker, so the zone comes
     * only from the formatter's UTC setting.
     */
    const val DATE_TIME_FORMAT_UTC = "yyyy-MM-dd HH:mm:ss"

    /**
     * Each action string is distinct, so receivers can tell send, resend, add, verify and remove
     * apart.
     */
    const val BROADCAST_ACTION_SEND_OTP = "com.zenrivio.pps.send.otp"
    const val BROADCAST_ACTION_RESEND_OTP = "com.zenrivio.pps.resend.otp"
    const val BROADCAST_ACTION_ADD_PHONE_NUMBER = "com.zenrivio.pps.add.phone.number"
    const val BROADCAST_ACTION_VERIFY_OTP = "com.zenrivio.pps.verify.otp"
    const val BROADCAST_ACTION_REMOVE_PHONE_NUMBER = "com.zenrivio.pps.remove.setting"
}
