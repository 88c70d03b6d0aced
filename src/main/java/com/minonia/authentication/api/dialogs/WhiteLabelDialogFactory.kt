/*
 * Shows error dialogs on an activity, with or without an integer error code.
 */
package com.minonia.authentication.api.dialogs

import android.app.Activity

interface WhiteLabelDialogFactory {
    fun showError(
      activity: Activity
    )
    fun showError(
      activity: Activity,
      errorCode: Int
    )
}
