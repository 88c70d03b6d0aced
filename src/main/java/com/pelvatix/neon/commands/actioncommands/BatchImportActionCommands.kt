/*
 * Runs a batch import of documents from a file chosen earlier, and reports the result through the
 * actions attached to the triggering action model. The file's name, contents, password and URI are
 * read from the activity's shared view model. The format is picked from the file extension, and
 * the import is collected as a flow of results. Each outcome sends a success or failure summary to
 * the feed service in its own coroutine, then runs the matching completion or failure action on
 * the UI thread.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.actions.AddBatchImportExportActionModel
import com.pelvatix.neon.ui.viewmodels.BatchImportExportViewModel
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.injectPageClientParamMap
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.impexport.UAFFormatType
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventActivityPWMImportFailure
import com.pelvatix.uafinfra.tpdApis.model.events.EventActivityPWMImportSuccess
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class BatchImportActionCommands : Command {
    /**
     * Used as the location label passed to the error logger in both failure paths.
     */
    private val TAG = "BatchImportActionCommands"
    /**
     * Returns at once; all work happens in a coroutine on the IO dispatcher, so callers get no
     * result or exception back.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            (context as AtomicMainActivity).showMainSpinner()
            // Only this action type carries the completion and failure actions used below; any
            // other type stops the run after logging.
            val action = actionWrapper.action as? AddBatchImportExportActionModel
            if (action == null) {
                Timber.e("null action")
                return@launch
            }
            // Everything from the view model reads to the end of collection is covered by the
            // catch below, which logs code 1010 and runs the failure action.
            try {
                val uafManager = UnifiedIdentitySecureImpl.getInstance()
                val vmBatchImportExport = ViewModelProvider(
                    context as ViewModelStoreOwner
                ).get(BatchImportExportViewModel::class.java)

                // The view model comes from the activity's store, so these values are the ones set
                // there earlier in the import flow.
                var fileName = vmBatchImportExport.importFileName.value
                // For example, "vault.json" gives "json"; a name with no dot gives the whole name
                // back, which then falls through to CSV below.
                val fileExtension = fileName?.substringAfterLast('.')
                val filePayload = vmBatchImportExport.importFileSource.value
                val filePwd = vmBatchImportExport.importFilePwd.value
                val uri = Uri.parse(vmBatchImportExport.importFileUri.value)
                val filepayload: String = filePayload?.trim().toString()

                // Matching is done in upper case, so "Json" and "JSON" both map to JSON; a null or
                // unknown extension falls back to CSV.
                val uafFormat = when (fileExtension?.uppercase(Locale.ROOT)) {
                    "CSV" -> UAFFormatType.CSV
                    "JSON" -> UAFFormatType.JSON
                    "FSK" -> UAFFormatType.FSK
                    "TXT" -> UAFFormatType.TXT
                    "XML" -> UAFFormatType.XML
                    else -> UAFFormatType.CSV
                }
                // Runs after every value has been copied into locals, so clearing the stored
                // import data does not affect the call below.
                vmBatchImportExport.clearImportData()

                // Taken once before the call, so each emission logs the time since the import
                // started, Loading included.
                val startTime = System.nanoTime()
                uafManager.importDocuments(context, uri, filepayload, uafFormat, filePwd)
                    .collect {
                        val endTime = System.nanoTime()
                        val difference = endTime - startTime
                        val elapsedTime = TimeUnit.NANOSECONDS.toMillis(difference)
                        Timber.d("sdk call duration - importDocument - $elapsedTime ms")
                        when (it) {
                            is UnifiedIdentitySecureResult.Success -> {
                                // A Success with an empty success log is handled like a failure,
                                // with the failure feed event and the failure action.
                                if (it.data.successLog.isNotEmpty()) {
                                    val importExportCounts = it.data
                                    val successCount = importExportCounts.successCount
                                    val errorCount = importExportCounts.failureCount

                                    // For example, 3 successes and 0 failures set successCount 3,
                                    // errorCount 0, hasSuccessCount true and hasErrorCount false
                                    // for the completion page.
                                    action.onBatchImportExportComplete?.injectPageClientParamMap(
                                        mutableMapOf(
                                            Pair("successCount", successCount),
                                            Pair("errorCount", errorCount),
                                            Pair("hasSuccessCount", successCount > 0),
                                            Pair("hasErrorCount", errorCount > 0)
                                        )
                                    )
                                    // The feed update runs in a separate scope with an empty
                                    // callback, so the completion action does not wait for it.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        UnifiedInfraServicesImpl.getInstance()?.updateFeeds(
                                            UnifiedIdentitySecureImpl.DEVICE_ID,
                                            UpdateFeedType.EVENT_PWM_IMPORT_SUCCESS_SUMMARY,
                                            EventActivityPWMImportSuccess()
                                        ) { }
                                    }

                                    // Runs after the counts are injected, so the completion action
                                    // sees them.
                                    action.onBatchImportExportComplete?.executeActionOnUiThread(
                                        context
                                    )
                                } else {
                                    CoroutineScope(Dispatchers.IO).launch {
                                        UnifiedInfraServicesImpl.getInstance()?.updateFeeds(
                                            UnifiedIdentitySecureImpl.DEVICE_ID,
                                            UpdateFeedType.EVENT_PWM_IMPORT_FAILURE_SUMMARY,
                                            EventActivityPWMImportFailure()
                                        ) { }
                                    }

                                    action.onBatchImportExportFailure?.executeActionOnUiThread(
                                        context
                                    )
                                }
                            }

                            is UnifiedIdentitySecureResult.Failure -> {
                                // Error code 1009 marks a failure reported by the import flow, as
                                // opposed to 1010 for a thrown exception.
                                Timber.e(it.error.toString())
                                LoggerUtils.logNeonError(
                                    "ERROR",
                                    "1009",
                                    it.error.toString(),
                                    LoggerUtils.getLocation(TAG, "importDocuments"),
                                    context
                                )

                                (context).hideMainSpinner()
                                // Sends the failure summary event without waiting for it; if the
                                // infra service instance is null, no event is sent.
                                CoroutineScope(Dispatchers.IO).launch {
                                    UnifiedInfraServicesImpl.getInstance()?.updateFeeds(
                                        UnifiedIdentitySecureImpl.DEVICE_ID,
                                        UpdateFeedType.EVENT_PWM_IMPORT_FAILURE_SUMMARY,
                                        EventActivityPWMImportFailure()
                                    ) { }
                                }

                                action.onBatchImportExportFailure?.executeActionOnUiThread(context)
                            }

                            // Intermediate state; nothing is shown or run until a Success or
                            // Failure arrives.
                            UnifiedIdentitySecureResult.Loading -> {
                            }
                        }

                    }

            } catch (e: Exception) {
                Timber.e(e.message)
                // Falls back to the exception's string form when it has no message, so the log
                // entry is never empty.
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1010",
                    e.message ?: e.toString(),
                    LoggerUtils.getLocation(TAG, "execution", e),
                    context
                )
                (context).hideMainSpinner()

                // Mirrors the Failure branch: the spinner is hidden, then a failure summary event
                // is sent and the failure action is run.
                CoroutineScope(Dispatchers.IO).launch {
                    UnifiedInfraServicesImpl.getInstance()?.updateFeeds(
                        UnifiedIdentitySecureImpl.DEVICE_ID,
                        UpdateFeedType.EVENT_PWM_IMPORT_FAILURE_SUMMARY,
                        EventActivityPWMImportFailure()
                    ) { }
                }

                action.onBatchImportExportFailure?.executeActionOnUiThread(context)
            }
        }
    }
}
