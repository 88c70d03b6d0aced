/*
 * Passes the export options the user entered to the batch import/export screen state. It reads
 * formatType and password from the activity's UpdateFieldViewModel form values and posts them to
 * BatchImportExportViewModel. Then it hides the spinner and runs the action's completion action.
 * On an exception it logs error 1062 and shows an error page notification carrying the exception
 * message.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.UpdateFieldViewModel
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.neon.ui.viewmodels.BatchImportExportViewModel
import com.pelvatix.neon.utils.LoggerUtils
import timber.log.Timber

class InitializeExportDocumentActionCommand : Command {
    private val TAG = "InitializeExportDocumentActionCommand"

    override fun execute(actionWrapper: ActionWrapper,  context: Context) {
        // The cast sits before the try, so only errors after it reach the notification path.
        val activity: AtomicMainActivity = (context as AtomicMainActivity)
        try {
            //Retrieving User Input.
            val userInput =
                ViewModelProvider(context as ViewModelStoreOwner)[UpdateFieldViewModel::class.java].formValues
            //Reading user input.
            val formatType = userInput?.get("formatType") as? String
            val imgPwd = userInput?.get("password") as? String
            // Scoped to the activity's ViewModelStore, so other screens in the same activity read
            // the same instance.
            val batchImportExportViewModel = ViewModelProvider(context as ViewModelStoreOwner)[BatchImportExportViewModel::class.java]
            // postValue hands the value to the main thread later, so observers may see it only
            // after the completion action below has started.
            batchImportExportViewModel.exportFileFormat.postValue(formatType)
            batchImportExportViewModel.exportFilePwd.postValue(imgPwd)
            activity.hideMainSpinner()
            // Nothing further runs if the action has no completion action.
            actionWrapper.action?.completionAction?.let {
                activity.executeAction(ActionWrapper(it))
            }
        } catch ( e: Exception) {
            //Exception Handling
            LoggerUtils.logNeonError(
                errorType = "ERROR",
                errorCode = "1062",
                errorMessage = e.message!!,
                location = LoggerUtils.getLocation(TAG, "execution", e),
                context = context
            )
            Timber.e(e.message)
            activity.hideMainSpinner()
            // Builds a showPageNotification action with an ftNotification molecule: title "Error",
            // subtitle set to the exception message, and the "error" style.
            val errorNotification = FTNotificationActionModel()
            errorNotification.actionType = FTMolecules.ACTION.showPageNotification.toString()
            val ftNotificationMoleculeModel = FTNotificationMoleculeModel()
            ftNotificationMoleculeModel.moleculeName = "ftNotification"
            ftNotificationMoleculeModel.title = "Error"
            ftNotificationMoleculeModel.subTitle = e.message
            ftNotificationMoleculeModel.style = "error"
            errorNotification.notification = ftNotificationMoleculeModel
            // The notification is dispatched through the activity, like the completion action.
            activity.executeAction(ActionWrapper(errorNotification))
        }
    }
}
