/*
 * Carries the one required phone number argument for the remove-phone-number confirmation sheet
 * and converts it to and from a Bundle under the key "Phone_number". fromBundle throws
 * IllegalArgumentException when the key is missing or holds null, so an instance built from a
 * bundle always has a non-null number.
 */
package com.android.mcafee.usermanagement.myaccount

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConfirmRemovePhoneNumberBottomSheetArgs (val PhoneNumber: String) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        // The key written here must match the one fromBundle reads, including its capital letter.
        bundle.putString("Phone_number", this.PhoneNumber)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmRemovePhoneNumberBottomSheetArgs {
            bundle.classLoader = ConfirmRemovePhoneNumberBottomSheetArgs::class.java.classLoader
            val phoneNumber: String?
            if (bundle.containsKey("Phone_number")) {
                phoneNumber = bundle.getString("Phone_number")
                if (phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"Phone_number\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"Phone_number\" is missing and does not have an android:defaultValue")
            }
            return ConfirmRemovePhoneNumberBottomSheetArgs(phoneNumber)
        }
    }
}
