/*
 * Shows a modal error dialog, built either from a NabException's error code or from two string
 * resource ids, whose OK button finishes the host activity and sets the exit state to Exit. Both
 * showErrorDialog overloads store the activity first, because constructErrorMessage and the OK
 * listener both read that lateinit field. Calling constructErrorMessage before either overload
 * would therefore throw. The created dialog is kept in a companion-object field shared by every
 * instance.
 */
package com.minonia.verizon.lockedfolder.view.error

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.mobilecomponents.android.securefolder.R
import com.minonia.verizon.lockedfolder.view.exit.ExitState
import com.minonia.verizon.lockedfolder.view.exit.handler.ExitHandler
import javax.inject.Inject

open class ErrorDisplayerDialog @Inject constructor(
    var dialogFactory: DialogFactory,
    val exitHandler: ExitHandler
) {
    lateinit var activity: Activity
    /**
     * Finishes whichever activity the most recent showErrorDialog call stored, then records Exit
     * with the exit handler.
     */
    var onOkButtonClick =
        DialogInterface.OnClickListener { _, _ ->
            activity.finish()
            exitHandler.updateExitState(ExitState.Exit)
        }

    fun showErrorDialog(e: NabException, activity: Activity) {
        this.activity = activity
        var errorTitle = ""
        var errorMsg = ""
        // Only these two error codes show a dialog; any other code is ignored
        when (e.errorCode) {
            56 -> {
                errorTitle = activity.getString(R.string.ssl_error_title)
                errorMsg = activity.getString(R.string.private_folder_error_dialog_ssl_error_msg)
                constructErrorMessage(errorTitle, errorMsg)
            }
            // Uses the same message as code 56 but the general error title instead of the SSL one.
            53 -> {
                errorTitle = activity.getString(R.string.private_folder_error_dialog_error_title)
                errorMsg = activity.getString(R.string.private_folder_error_dialog_ssl_error_msg)
                constructErrorMessage(errorTitle, errorMsg)
            }
        }
    }

    fun showErrorDialog(errorTitle: Int, errorDetail: Int, activity: Activity) {
        this.activity = activity
        val title = activity.getString(errorTitle)
        val msg = activity.getString(errorDetail)
        constructErrorMessage(title, msg)
    }

    /**
     * Touching outside never dismisses the dialog. Back-press cancelling is off by default, and
     * both callers here keep that default.
     */
    fun constructErrorMessage(errorTitle: String, errorMsg: String, isCancelable: Boolean = false) {
        dialog = getErrorDialog(activity, errorTitle, errorMsg, onOkButtonClick)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(isCancelable)
        dialog?.show()
    }

    /**
     * Builds but does not show the dialog. The single button is labelled with R.string.ok and
     * calls the given listener.
     */
    fun getErrorDialog(
        context: Context,
        errorTitle: String,
        errorMsg: String,
        onClickListener: DialogInterface.OnClickListener
    ): AlertDialog {
        return dialogFactory.createAlertMaterialDialog(
            context,
            errorTitle,
            errorMsg,
            context.getString(R.string.ok),
            onClickListener
        )
    }

    companion object {
        /**
         * Holds only the most recently built dialog, so each new dialog replaces the earlier
         * reference.
         */
        var dialog: Dialog? = null
    }
}
