/*
 * Builds the directions from the remove-number sheet to the confirmation sheet, carrying the phone
 * number as its only string argument.
 */
package com.android.mcafee.usermanagement.myaccount

import android.os.Bundle
import androidx.navigation.NavDirections
import com.android.mcafee.usermanagement.R

class RemovePhoneNumberBottomSheetDirections private constructor() {
  private data class ActionRemovePhoneNumberBottomSheetToConfirmRemovePhoneNumberBottomSheet(
    public val PhoneNumber: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_removePhoneNumberBottomSheet_to_confirmRemovePhoneNumberBottomSheet

    /**
     * A new Bundle is built on each read. The number goes under "Phone_number", the same key
     * MyAccountFragmentDirections uses for this target.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("Phone_number", this.PhoneNumber)
      return result
    }
  }

  companion object {
    public fun actionRemovePhoneNumberBottomSheetToConfirmRemovePhoneNumberBottomSheet(PhoneNumber:
        String): NavDirections =
        ActionRemovePhoneNumberBottomSheetToConfirmRemovePhoneNumberBottomSheet(PhoneNumber)
  }
}
