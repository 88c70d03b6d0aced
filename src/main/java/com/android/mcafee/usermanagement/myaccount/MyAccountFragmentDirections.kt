/*
 * Builds the navigation directions that lead from the my-account screen to the phone-number bottom
 * sheets. Each companion factory returns a NavDirections. Its actionId names a navigation-graph
 * action, and its arguments bundle carries that sheet's string arguments. The data classes are
 * private, so callers can only get directions through the factories. The remove-number action
 * takes no arguments, so it uses ActionOnlyNavDirections and has no class of its own.
 */
package com.android.mcafee.usermanagement.myaccount

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.android.mcafee.usermanagement.R

class MyAccountFragmentDirections private constructor() {
  /**
   * Because this is a data class, two instances with the same trigger compare equal.
   */
  private data class ActionMyAccountFragmentToVerifyPhoneNumberOtpBottomSheet(
    public val trigger: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_myAccountFragment_to_verifyPhoneNumberOtpBottomSheet

    /**
     * A new Bundle is built on every read, so a receiver that changes it does not change this
     * object.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("trigger", this.trigger)
      return result
    }
  }

  private data class ActionMyAccountFragmentToAddPhoneNumberBottomSheet(
    public val trigger: String,
    public val screenName: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_myAccountFragment_to_addPhoneNumberBottomSheet

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("trigger", this.trigger)
      // The key is "screen_name", not the property name, so the receiving side must read that
      // exact key.
      result.putString("screen_name", this.screenName)
      return result
    }
  }

  private data class ActionMyAccountFragmentToConfirmRemovePhoneNumberBottomSheet(
    public val PhoneNumber: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_myAccountFragment_to_confirmRemovePhoneNumberBottomSheet

    override val arguments: Bundle get() {
      val result = Bundle()
      // The number is stored under "Phone_number" with this capitalization, the same key
      // RemovePhoneNumberBottomSheetDirections uses for the same target.
      result.putString("Phone_number", this.PhoneNumber)
      return result
    }
  }

  companion object {
    public fun actionMyAccountFragmentToVerifyPhoneNumberOtpBottomSheet(trigger: String):
        NavDirections = ActionMyAccountFragmentToVerifyPhoneNumberOtpBottomSheet(trigger)

    public fun actionMyAccountFragmentToAddPhoneNumberBottomSheet(trigger: String,
        screenName: String): NavDirections = ActionMyAccountFragmentToAddPhoneNumberBottomSheet(
        trigger, screenName)

    public fun actionMyAccountFragmentToRemovePhoneNumberBottomSheet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myAccountFragment_to_removePhoneNumberBottomSheet)

    public fun actionMyAccountFragmentToConfirmRemovePhoneNumberBottomSheet(PhoneNumber: String):
        NavDirections = ActionMyAccountFragmentToConfirmRemovePhoneNumberBottomSheet(PhoneNumber)
  }
}
