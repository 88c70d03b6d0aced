/*
 * Defines the asynchronous phone-link contract, where callers pass setting fields, contact
 * details, app id and feature name, and get back a true-or-false result through the nested
 * listener.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice

@Deprecated("This class is marked for deletion")
interface LinkPhoneNumberService {

    interface OnPhoneNumberLinkedListener {
        fun onPhoneNumberLinked(success : Boolean)
    }

    fun linkPhoneNumber(settingId : String, settingName : String,
                        phoneNumber : String, email : String,
                        appId: String, featrueName: String,
                        listener: OnPhoneNumberLinkedListener)

}
