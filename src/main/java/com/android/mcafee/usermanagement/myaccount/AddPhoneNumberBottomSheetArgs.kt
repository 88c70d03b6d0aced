/*
 * Holds the two required string arguments, trigger and screen name, for the add-phone-number
 * bottom sheet, and moves them to and from a Bundle under the keys "trigger" and "screen_name".
 * toBundle and fromBundle use the same keys, so a bundle written by one can be read by the other.
 * fromBundle rejects a bundle in which either key is absent or maps to null.
 */
package com.android.mcafee.usermanagement.myaccount

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddPhoneNumberBottomSheetArgs(val trigger: String, val screenName: String) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("trigger", trigger)
        bundle.putString("screen_name", screenName)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddPhoneNumberBottomSheetArgs {
            bundle.classLoader = AddPhoneNumberBottomSheetArgs::class.java.classLoader
            val trigger : String?
            if (bundle.containsKey("trigger")) {
                trigger = bundle.getString("trigger")
                if (trigger == null) {
                    throw IllegalArgumentException("Argument \"trigger\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trigger\" is missing and does not have an android:defaultValue");
            }
            val screenName : String?
            if (bundle.containsKey("screen_name")) {
                screenName = bundle.getString("screen_name")
                if (screenName == null) {
                    throw IllegalArgumentException("Argument \"screen_name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"screen_name\" is missing and does not have an android:defaultValue")
            }
            return AddPhoneNumberBottomSheetArgs(trigger, screenName)
        }
    }
}
