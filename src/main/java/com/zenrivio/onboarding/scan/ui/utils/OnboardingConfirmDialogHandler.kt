/*
 * Shows a confirmation dialog with positive and negative buttons and passes taps to optional
 * listeners. The context is used only to create one private builder, which every showDialog call
 * sets up again and shows. A tap dismisses the dialog before it notifies the matching listener. A
 * null listener makes the button only close the dialog.
 */
package com.zenrivio.onboarding.scan.ui.utils

import android.content.Context

import com.android.mcafee.widget.AlertDialog
import com.zenrivio.onboarding.scan.ui.listeners.OnNegativeClickListener
import com.zenrivio.onboarding.scan.ui.listeners.OnPositiveClickListener

class OnboardingConfirmDialogHandler(
        mContext: Context,
        private var positiveListener: OnPositiveClickListener? = null,
        private var negativeListener: OnNegativeClickListener? = null) {

    private var alertDialog = AlertDialog.Builder(mContext)

    fun showDialog
                (
                title: String = "",
                message: String = "",
                positiveBtnText: String = "",
                negativeBtnText: String = "") {

        alertDialog.setTitle(title)
        alertDialog.setMessage(message)

        // The second callback argument is ignored, because binding the lambda to this button
        // already decides which listener runs.
        alertDialog.setPositiveButton(positiveBtnText) { dialogInterface, _ ->
            dialogInterface.dismiss()
            if (positiveListener != null) {
                positiveListener?.positiveClickListener()
            }
        }
        alertDialog.setNegativeButton(negativeBtnText) { dialogInterface, _ ->
            dialogInterface.dismiss()
            if (negativeListener != null) {
                negativeListener?.negativeClickListener()
            }
        }
        alertDialog.show()
    }

}
