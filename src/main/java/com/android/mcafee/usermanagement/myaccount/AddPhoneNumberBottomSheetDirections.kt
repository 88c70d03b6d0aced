/*
 * Builds the navigation action from the add-phone-number sheet to the OTP verification sheet,
 * carrying a single trigger string. Callers get a NavDirections from the companion factory. The
 * private action class pairs a fixed action id with a Bundle holding "trigger", and it builds a
 * new Bundle each time arguments is read.
 */
package com.android.mcafee.usermanagement.myaccount

import android.os.Bundle
import androidx.navigation.NavDirections
import com.android.mcafee.usermanagement.R

class AddPhoneNumberBottomSheetDirections private constructor() {
    companion object {
        fun actionAddPhoneNumberBottomSheetToVerifyPhoneNumberOtpBottomSheet(trigger: String): NavDirections = ActionAddPhoneNumberBottomSheetToVerifyPhoneNumberOtpBottomSheet(trigger)
    }

    private class ActionAddPhoneNumberBottomSheetToVerifyPhoneNumberOtpBottomSheet(private val trigger: String) : NavDirections {
        override val actionId: Int = R.id.action_addPhoneNumberBottomSheet_to_verifyPhoneNumberOtpBottomSheet

        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putString("trigger", this.trigger)
            return bundle
        }

        /**
         * Two actions are equal only when both are this class and have the same trigger. This
         * matches hashCode, which hashes the trigger alone.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is ActionAddPhoneNumberBottomSheetToVerifyPhoneNumberOtpBottomSheet || this@ActionAddPhoneNumberBottomSheetToVerifyPhoneNumberOtpBottomSheet.trigger != other.trigger) {
                return false
            }
            return true
        }

        override fun hashCode(): Int = this.trigger.hashCode()

        override fun toString(): String = "ActionAddPhoneNumberBottomSheetToVerifyPhoneNumberOtpBottomSheet(trigger=${this.trigger})"
    }
}
