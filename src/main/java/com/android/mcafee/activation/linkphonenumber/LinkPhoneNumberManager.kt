package com.android.mcafee.activation.linkphonenumber

/**
 *  DWS link phone number
 */
@Deprecated("This class is marked for deletion")
interface LinkPhoneNumberManager {
    /**
     * link phone number through PPS
     */
    fun linkPhoneNumber(email: String, phoneNumber: String)
}
