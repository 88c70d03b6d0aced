/*
 * Passes the chosen import source and optional password to the batch import/export screen state.
 * Both values come from the action's request params and are posted to the activity-scoped
 * BatchImportExportViewModel. After posting, it hides the spinner and runs the completion action.
 * A missing source or any other exception logs error 1063 and shows an error page notification
 * with the exception message.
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
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.neon.ui.viewmodels.BatchImportExportViewModel
import com.pelvatix.neon.utils.LoggerUtils
import org.apache.commons.lang.NullArgumentException
import timber.log.Timber

class InitializeImportDocumentActionCommand : Command {
    private val TAG = "InitializeImportDocumentActionCommand"

    override fun execute(actionWrapper: ActionWrapper,  context: Context) {
        val activity: AtomicMainActivity = (context as AtomicMainActivity)
        try {
            // Shown before validation; both the success path and the catch hide it again.
            activity.showMainSpinner()
            //Reading user input.
            val fileSource: String = (actionWrapper.requestParams?.get("fileSource") as? String)?: throw NullArgumentException("fileSource")
            // The password is optional; null is posted when it is absent.
            val imgPwd = actionWrapper.requestParams?.get("password") as? String
            val batchImportExportViewModel = ViewModelProvider(context as ViewModelStoreOwner)[BatchImportExportViewModel::class.java]
            // postValue delivers on the main thread later, so observers may see it only after the
            // completion action below has started.
            batchImportExportViewModel.importFileSource.postValue(fileSource)
            batchImportExportViewModel.importFilePwd.postValue(imgPwd)
            activity.hideMainSpinner()
            actionWrapper.action?.completionAction?.let {
                activity.executeAction(ActionWrapper(it))
            }
        } catch ( e: Exception) {
            //Exception Handling
            LoggerUtils.logNeonError(
                errorType = "ERROR",
                errorCode = "1063",
                errorMessage = e.message!!,
                location = LoggerUtils.getLocation(TAG, "execution", e),
                context = context
            )
            Timber.e(e.message)
            activity.hideMainSpinner()
            // Builds the same error notification as the export command, with the exception message
            // as its subtitle.
            val errorNotification = FTNotificationActionModel()
            errorNotification.actionType = FTMolecules.ACTION.showPageNotification.toString()
            val ftNotificationMoleculeModel = FTNotificationMoleculeModel()
            ftNotificationMoleculeModel.moleculeName = "ftNotification"
            ftNotificationMoleculeModel.title = "Error"
            ftNotificationMoleculeModel.subTitle = e.message
            ftNotificationMoleculeModel.style = "error"
            errorNotification.notification = ftNotificationMoleculeModel
            activity.executeAction(ActionWrapper(errorNotification))
        }
    }
}
