/*
 * Exports the vault to a file. The CSV or JSON format is chosen from the activity-scoped
 * BatchImportExportViewModel, the SDK export flow is collected on a background coroutine, and each
 * successful result is handed to the activity to write as a file. Export counts or a failure
 * action are reported back through the AddBatchImportExportActionModel callbacks. Success or
 * failure feed events are posted on the IO dispatcher, with an empty callback. A separate listener
 * stores a chosen file in the same view model and then runs the completion action.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.actions.AddBatchImportExportActionModel
import com.pelvatix.neon.ui.FileBrowseHelper
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.BatchImportExportViewModel
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.injectPageClientParamMap
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.impexport.UAFExportFormat
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventActivityPWMExportFailure
import com.pelvatix.uafinfra.tpdApis.model.events.EventActivityPWMExportSuccess
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class BatchExportActionCommands : Command {

    private val TAG = "BatchExportActionCommands"

    /**
     * Builds a listener that marks a file as selected and stores its name and URI, then runs the
     * action's completionAction if there is one. The context must be both a ViewModelStoreOwner
     * and an AtomicMainActivity, or the casts throw ClassCastException.
     */
    private fun getPermissionListener(activity: Context, actionWrapper: ActionWrapper) = object :
        FileBrowseHelper.FileSelectionListener {

        override fun onFileSelected(fileName: String, uri: String) {
            // With the activity as owner, the provider returns the same view model instance that
            // execute reads, so the values set here are shared with it.
            val viewModel = ViewModelProvider(activity as ViewModelStoreOwner)[BatchImportExportViewModel::class.java]
            viewModel.isImportFileSelected.value = true
            viewModel.importFileName.value = fileName
            viewModel.importFileUri.value = uri

            // The completion action runs only after the three fields are set, so whatever it
            // triggers can read them.
            actionWrapper.action?.completionAction?.let {
                (activity as AtomicMainActivity).executeAction(ActionWrapper(it))
            }
        }
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // This cast sits outside the try, so a context that is not a NeonMainActivity throws to
        // the caller.
        val mainActivity = context as NeonMainActivity
        mainActivity.showMainSpinner()

        // The safe cast gives null for other action types. The export still runs, but all model
        // callbacks are skipped.
        val model = actionWrapper.action as? AddBatchImportExportActionModel
        try {
            val sdk = UnifiedIdentitySecureImpl.getInstance()

            val viewModel = ViewModelProvider(context as ViewModelStoreOwner)[BatchImportExportViewModel::class.java]
            // Json is only used when a password was entered; otherwise the export falls back to Csv
            val format: UAFExportFormat = when {
                // The match is a case-insensitive substring test, so "JSON" and "application/json"
                // both pick Json. A null format value falls to Csv.
                viewModel.exportFileFormat.value?.lowercase()?.contains("json") == true -> {
                    // Json needs a non-null password. With no password the export uses Csv, even
                    // when JSON was asked for.
                    viewModel.exportFilePwd.value?.let {
                        UAFExportFormat.Json(it)
                    }?: UAFExportFormat.Csv
                }
                else -> UAFExportFormat.Csv
            }

            // launch returns at once, so exceptions raised while collecting are not caught by the
            // surrounding try. Only failures during setup reach the catch block.
            CoroutineScope(Dispatchers.Default).launch {
                sdk.getExportDocumentsData(mainActivity, format).collect { result ->
                    when (result) {
                        is UnifiedIdentitySecureResult.Success -> {
                            val exportResult = result.data
                            val fileName: String
                            val mimeType: String
                            // Format is only Csv or Json here. The else branch covers any other
                            // UAFExportFormat subtype.
                            when(format) {
                                is UAFExportFormat.Csv -> {
                                    mimeType = "text/csv"
                                    // Slashes are removed so the name holds no path separators.
                                    // For example, "my/vault" becomes "myvault.csv".
                                    fileName = "${result.data.fileName.replace("/", "")}.csv"
                                }
                                is UAFExportFormat.Json -> {
                                    mimeType = "application/json"
                                    fileName = "${result.data.fileName.replace("/", "")}.json"
                                }
                                else -> {
                                    mimeType = "text/plain"
                                    fileName = "${result.data.fileName.replace("/", "")}.txt"
                                }
                            }

                            // This call runs on a Dispatchers.Default thread, not the UI thread.
                            mainActivity.createFile(mimeType, fileName, result.data.data, model)

                            // The success action gets the counts and the name without slashes and
                            // without the extension added above.
                            model?.onBatchImportExportComplete?.also {
                                val dataMap = mutableMapOf<String, Any?>()
                                with(exportResult) {
                                    dataMap["passwordCount"] = this.passwordCount
                                    dataMap["personalInfoCount"] = this.personalInfoCount
                                    dataMap["fileName"] = this.fileName.replace("/", "")
                                }
                                it.injectPageClientParamMap(dataMap)
                            }

                            // The feed update runs in its own coroutine, so collection does not
                            // wait on it. Its result callback does nothing.
                            CoroutineScope(Dispatchers.IO).launch {
                                UnifiedInfraServicesImpl.getInstance().updateFeeds(
                                    UnifiedIdentitySecureImpl.DEVICE_ID,
                                    UpdateFeedType.EVENT_PWM_EXPORT_SUCCESS_SUMMARY,
                                    EventActivityPWMExportSuccess(),
                                    { }
                                )
                            }
                        }
                        is UnifiedIdentitySecureResult.Failure -> {
                            Timber.e(result.error.errorReason)
                            // Flow failures report code "1007", while exceptions thrown during
                            // setup report "1008".
                            error("1007", result.error.errorReason)
                            mainActivity.hideMainSpinner()

                            CoroutineScope(Dispatchers.IO).launch {
                                UnifiedInfraServicesImpl.getInstance().updateFeeds(
                                    UnifiedIdentitySecureImpl.DEVICE_ID,
                                    UpdateFeedType.EVENT_PWM_EXPORT_FAILURE_SUMMARY,
                                    EventActivityPWMExportFailure(),
                                    { }
                                )
                            }

                            model?.onBatchImportExportFailure?.also {
                                // This is dispatched to the UI thread because the collector runs
                                // on a background thread.
                                it.executeActionOnUiThread(context)
                            }
                        }
                        // Loading results are ignored, since the spinner is already showing.
                        UnifiedIdentitySecureResult.Loading -> {
                        }
                    }
                }
            }
        }
        catch(e: Exception) {
            Timber.e(e.message)
            error("1008", e.message!!)
            mainActivity.hideMainSpinner()

            CoroutineScope(Dispatchers.IO).launch {
                UnifiedInfraServicesImpl.getInstance().updateFeeds(
                    UnifiedIdentitySecureImpl.DEVICE_ID,
                    UpdateFeedType.EVENT_PWM_EXPORT_FAILURE_SUMMARY,
                    EventActivityPWMExportFailure(),
                    { }
                )
            }

            // The catch block takes the same failure steps as the flow-failure branch: log, report
            // the error, hide the spinner, post the feed event, then run the failure action on the
            // UI thread.
            model?.onBatchImportExportFailure?.also {
                mainActivity.runOnUiThread {
                    mainActivity.executeAction(ActionWrapper(it))
                }
            }
        }
    }
}
