/*
 * Holds trigger, the one required string argument of the phone-OTP verification sheet, and
 * converts it to and from a Bundle.
 */
package com.android.mcafee.usermanagement.myaccount

import android.os.Bundle
import androidx.navigation.NavArgs

data class VerifyPhoneNumberOtpBottomSheetArgs(
  val trigger: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("trigger", this.trigger)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VerifyPhoneNumberOtpBottomSheetArgs {
      // Sets the bundle's class loader before any read, so parcelable contents are unpacked with
      // this app's loader.
      bundle.classLoader = VerifyPhoneNumberOtpBottomSheetArgs::class.java.classLoader
      val __trigger : String?
      if (bundle.containsKey("trigger")) {
        __trigger = bundle.getString("trigger")
        if (__trigger == null) {
          throw IllegalArgumentException("Argument \"trigger\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trigger\" is missing and does not have an android:defaultValue")
      }
      return VerifyPhoneNumberOtpBottomSheetArgs(__trigger)
    }
  }
}
