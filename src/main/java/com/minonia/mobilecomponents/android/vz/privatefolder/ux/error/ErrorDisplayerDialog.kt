package com.minonia.mobilecomponents.android.vz.privatefolder.ux.error

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R

import javax.inject.Inject

/**
 * One instance per injection, but all instances share the single dialog held in the companion
 * object, so showing from any instance replaces the dialog shown by another.
 */
class ErrorDisplayerDialog @Inject constructor(
    var dialogFactory: DialogFactory
) {

    companion object {
        /**
         * Only one error dialog is tracked at a time; it keeps a reference to the context it was
         * built with until it is replaced.
         */
        var dialog: Dialog? = null
    }

    /**
     * Displays a custom error dialog with specific messages and button actions.
     *
     * @param context The context used to create and display the dialog
     * @param errorTitle The title to display in the dialog
     * @param errorMsg The error message to display in the dialog
     * @param isCancelable True if back button can dismiss the dialog; false otherwise
     * @param positiveBtnText Text for the positive button of the dialog
     * @param negativeBtnText Text for the negative button of the dialog
     * @param positiveBtnClickListener Callback for the positive button click
     * @param negativeBtnClickListener Callback for the negative button click
     */
    fun showPrivateFolderErrorDialog(
        context: Context,
        errorTitle: String,
        errorMsg: String,
        isCancelable: Boolean = false,
        positiveBtnText: String,
        negativeBtnText: String,
        positiveBtnClickListener: DialogInterface.OnClickListener,
        negativeBtnClickListener: DialogInterface.OnClickListener
    ) {
        // Dismisses any dialog still showing before the reference is overwritten, so the old one
        // is not left on screen with nothing able to close it.
        dismissDialog()
        dialog = getErrorDialog(
            context, errorTitle, errorMsg, positiveBtnText, negativeBtnText,
            positiveBtnClickListener, negativeBtnClickListener
        )
        // Touches outside never close the dialog, whatever isCancelable says; that flag only
        // governs the back button.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(isCancelable)
        // The safe calls never skip here, because getErrorDialog returns a non-null AlertDialog.
        dialog?.show()
    }

    /**
     * Displays a custom dialog with a title, message, and a default "OK" button.
     *
     * @param context The context used to create and display the dialog
     * @param errorTitle The title to display in the dialog
     * @param errorMsg The error message to display in the dialog
     * @param isCancelable True if back button can dismiss the dialog; false otherwise
     * @param onClickListener The callback that will be invoked when the "OK" button is clicked
     */
    fun showPrivateFolderErrorDialog(
        context: Context,
        errorTitle: String,
        errorMsg: String,
        isCancelable: Boolean = false,
        onClickListener: DialogInterface.OnClickListener
    ) {
        // Same replace-then-show order as the two-button overload, so at most one tracked dialog
        // is visible.
        dismissDialog()
        dialog = getErrorDialog(
            context, errorTitle, errorMsg, onClickListener
        )
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(isCancelable)
        dialog?.show()
    }

    /**
     * Creates an error alert dialog with a specified title, message,
     * and a positive and a negative button with custom click listeners.
     *
     * @param context                   The context used to build the dialog
     * @param errorTitle                The title for the dialog
     * @param errorMsg                  The error message to display
     * @param positiveBtnText           The text for the positive button (e.g., "OK")
     * @param negativeBtnText           The text for the negative button (e.g., "Cancel")
     * @param positiveBtnClickListener  The click listener for the positive button
     * @param negativeBtnClickListener  The click listener for the negative button
     * @return                          An AlertDialog with the specified title, message, and buttons
     */
    fun getErrorDialog(
        context: Context,
        errorTitle: String,
        errorMsg: String,
        positiveBtnText: String,
        negativeBtnText: String,
        positiveBtnClickListener: DialogInterface.OnClickListener,
        negativeBtnClickListener: DialogInterface.OnClickListener
    ): AlertDialog {
        return dialogFactory.createAlertMaterialDialog(
            context, errorTitle, errorMsg, positiveBtnText,
            negativeBtnText, positiveBtnClickListener, negativeBtnClickListener
        )
    }

    /**
     * Creates an error alert dialog with a specified title, message,
     * and an "OK" button with a custom click listener.
     *
     * @param context           The context used to build the dialog
     * @param errorTitle        The title for the dialog
     * @param errorMsg          The error message to display
     * @param onClickListener   The click listener for the button
     * @return                  An AlertDialog with the specified title, message, and button
     */
    fun getErrorDialog(
        context: Context,
        errorTitle: String,
        errorMsg: String,
        onClickListener: DialogInterface.OnClickListener
    ): AlertDialog {
        // The single button's label is taken from the module's "ok" string resource, so it follows
        // the context's locale.
        return dialogFactory.createAlertMaterialDialog(
            context, errorTitle, errorMsg,
            context.getString(R.string.ok), onClickListener
        )
    }

    /**
     * Safely dismisses the currently showing dialog, if it exists.
     * This function checks if the dialog is currently active (`isShowing`)
     * before attempting to dismiss it.
     */
    fun dismissDialog() {
        // A dialog that was never shown, or already closed, is left alone; the reference is kept,
        // not cleared.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }
}
