/*
 * Handles the two browse actions. It hides the spinner, then picks a file picker or a directory
 * picker from the action type and passes the host activity an intent plus a listener. A selected
 * file is accepted only with a known extension. It is then recorded in the activity-scoped
 * BatchImportExportViewModel and followed by the action's completion action. A selected directory
 * only publishes its URI to that view model. The context must be a NeonMainActivity, because
 * execute and both launchers cast it unchecked.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.commands.actioncommands.NeonActionCommandExecuterImpl.ACTION
import com.pelvatix.neon.ui.FileBrowseHelper
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.BatchImportExportViewModel
import com.pelvatix.uafids.vault.impexport.UAFFormatType
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * action command for Browse File
 */

class FileBrowseActionCommand : Command {

    /**
     * Set by each launcher just before use; being lateinit, reading it before any launch throws.
     */
    lateinit var activity: NeonMainActivity

    /**
     * Method to get the file selected by BrowseActivity
     */
    private fun getFileSelectionListener(
        context: Context, actionWrapper: ActionWrapper
    ): FileBrowseHelper.FileSelectionListener {
        return object : FileBrowseHelper.FileSelectionListener {
            override fun onFileSelected(fileName: String, uri: String) {
                // Scoped to the context as ViewModelStoreOwner, so this is the instance shared
                // across that activity; any other context fails the cast.
                val viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(BatchImportExportViewModel::class.java)
                // Retrieve file extension from file name
                val fileExtension = fileName.substringAfterLast('.').uppercase()
                // Example: "data.v2.csv" gives "CSV" and UAFFormatType.CSV, but "README" has no
                // dot, so the whole name becomes the extension and hits else. That result fails
                // the isNotEmpty check, leading to an error notification shown only for a
                // NeonMainActivity.
                val type: Any =
                    when (fileExtension) {
                        "TXT" -> UAFFormatType.TXT
                        "CSV" -> UAFFormatType.CSV
                        "FSK" -> UAFFormatType.FSK
                        "JSON" -> UAFFormatType.JSON
                        "XML" -> UAFFormatType.XML
                        // Add more file extensions and their corresponding type names as needed
                        else -> {
                            ""
                        }
                    }
                // Check if file extension has any valid string for type
                if (type.toString().isNotEmpty()) {
                    // All three fields are written before the completion action runs, so that
                    // action can read the selected name and URI.
                    viewModel.isImportFileSelected.value = true
                    viewModel.importFileName.value = fileName
                    viewModel.importFileUri.value = uri
                    // call the completion handler
                    val completionActionModel = actionWrapper.action?.completionAction
                    // Without a completion action the selection is simply left recorded; otherwise
                    // it runs through the context cast to AtomicMainActivity.
                    completionActionModel?.let {
                        (context as AtomicMainActivity).executeAction(ActionWrapper(it))
                    }
                } else {
                    //show error message
                    (context as? NeonMainActivity)?.showErrorPageNotification("Invalid format file is selected")
                }
            }
        }
    }

    /**
     * Method to get the directory selected by BrowseActivity
     */
    private fun getDirectorySelectionListener(
        context: Context, actionWrapper: ActionWrapper
    ): FileBrowseHelper.DirectorySelectionListener {
        return object : FileBrowseHelper.DirectorySelectionListener {
            override fun onDirectorySelected(directoryName: String, uri: Uri) {
                val viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(BatchImportExportViewModel::class.java)
                // Only the URI is published, via postValue, and unlike file selection no
                // completion action follows.
                viewModel.exportDirectoryLocation.postValue(uri)
            }
        }
    }

    private fun launchFileSelector(
        actionWrapper: ActionWrapper, context: Context
    ) {
        activity = context as NeonMainActivity
        // Any openable MIME type is offered; the extension check in the file listener is what
        // restricts the result.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        activity.launchFileBrowseActivityResultLauncher(
            intent = intent, getFileSelectionListener(context, actionWrapper)
        )
    }

    private fun launchDirectorySelector(
        actionWrapper: ActionWrapper, context: Context
    ) {
        activity = context as NeonMainActivity
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        activity.launchDirectoryBrowseActivityResultLauncher(
            intent= intent,
            getDirectorySelectionListener(context, actionWrapper)
        )
    }

    /**
     * The spinner is hidden before dispatch, so it goes away even when the action type matches
     * neither case.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // Hide the main spinner
        (context as NeonMainActivity).hideMainSpinner()
        val actionModel: ActionModel? = actionWrapper.action
        // Get the action type from the actionWrapper
        val actionType = actionModel?.actionType?.uppercase()
        // Both sides are uppercased, so "browsefileselect" matches BrowseFileSelect; a null action
        // or type never matches, and nothing is launched.
        when {
            // Handle the BrowseFileSelect action
            ACTION.BrowseFileSelect.toString()
                .uppercase().equals(actionType) -> {
                // Launch the file selector
                launchFileSelector(actionWrapper, context)
            }
            // Handle the BrowseDirectorySelect action
            ACTION.BrowseDirectorySelect.toString().uppercase().equals(actionType) -> {
                // Launch the directory selector
                launchDirectorySelector(actionWrapper, context)
            }
        }
    }

}
