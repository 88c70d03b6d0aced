/*
 * Handles each status result of a personal-data cleanup scan as a flow collector. Failures are
 * logged and end the Instabug "dblr_add_info_flow" as failed, Loading results are ignored, and
 * Success results only log while scanInProgress is true. When a Success reports the scan finished,
 * it records a local alerts-center activity and logs the elapsed time from startTime. It then runs
 * either the completion action or a page notification, refreshes the home tile, and cancels
 * outerScope.
 */
package com.pelvatix.neon.commands.actioncommands

import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.data.repository.AlertsCenterRepository
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupStatusError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupStatus
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * startTime must come from System.nanoTime, because it is subtracted from a later nanoTime
 * reading, and outerScope is cancelled when the scan completes.
 */
class ScanStatusCollector(
    private val tag: String,
    private val activity: NeonMainActivity,
    private val startTime: Long,
    private val action: IdSecureActionModel,
    private val outerScope: CoroutineScope,
    private val templateViewModel: TemplateViewModel
) :
    FlowCollector<UnifiedIdentitySecureResult<UAFPersonalDataCleanupStatus, UAFPersonalDataCleanupStatusError>> {

    override suspend fun emit(value: UnifiedIdentitySecureResult<UAFPersonalDataCleanupStatus, UAFPersonalDataCleanupStatusError>) {
        when (value) {
            is UnifiedIdentitySecureResult.Failure -> {
                // The Instabug exception carries only the simple class name of value.error, while
                // the full result text goes to the logger and Timber.
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1154",
                    value.toString(),
                    LoggerUtils.getLocation(tag, "observeScanStatus"),
                    activity
                )
                Timber.tag(tag).e(value.toString())
                InstabugUtils.endFlowFailure(
                    "dblr_add_info_flow",
                    InstabugException(
                        value.error.javaClass.simpleName
                    )
                )
            }

            is UnifiedIdentitySecureResult.Success -> {
                Timber.tag(tag)
                    .d("personal data scan status update: scanInProgress ${value.data.scanInProgress}")
                // Everything below runs for each Success whose status says the scan has finished,
                // until the cancel at the end takes effect.
                if (!value.data.scanInProgress) {
                    // Scan finished: record it in the alerts center
                    CoroutineScope(Dispatchers.IO).launch {
                        // Launched on a new IO scope rather than outerScope, so cancelling
                        // outerScope below does not stop this write.
                        AlertsCenterRepository.getInstance(NeonApplication.appContext).addLocalActivity(
                            "",
                            "EventActivityDBLRResultsReady",
                            serviceType = AlertCenterServiceType.SERVICE_DBLR,
                            actionId = "ps_dblr_scan_complete_notification"
                        )
                    }
                    val end = System.nanoTime()

                    // A startTime of 1,000,000,000 ns and an end of 3,500,000,000 ns log 2500 ms.
                    Timber.tag(tag)
                        .d("personal data scan took ${TimeUnit.NANOSECONDS.toMillis(end - startTime)} ms")
                    Timber.tag(tag).d("personal data scan found: ${value.data.found}")

                    val completionAction = this.action.completionAction
                    if (completionAction != null) {

                        // If extraParameters is null the right side is null, so the completion
                        // action then runs directly only when visiblePageType is also null.
                        if (activity.visiblePageType == completionAction.extraParameters?.get(
                                "currentPage"
                            )
                        ) {
                            completionAction.executeActionOnUiThread(
                                activity
                            )

                        } else {
                            // When the map or its entry is null, no notification runs, but the
                            // Instabug flow below is still ended as a success.
                            val localNotificationActionModel = templateViewModel.getActionsConstantsMap()?.get(
                                "ps_dblr_scan_complete_page_notification"
                            )
                            Timber.tag(tag).d(
                                "NotificationFlow " + "onNewIntent " + "actionId ${action}.id " +
                                    "localNotificationActionModel $localNotificationActionModel "
                            )
                            localNotificationActionModel?.executeActionOnUiThread(
                                activity
                            )

                            InstabugUtils.endFlowSuccess(
                                "dblr_add_info_flow"
                            )
                        }
                    }
                    // This also runs on its own IO scope, so refreshing the data broker home tile
                    // is not stopped by the following outerScope cancellation.
                    CoroutineScope(Dispatchers.IO).launch {
                        val neonModel: NeonFeatureViewModel =
                            ViewModelProvider(activity).get(
                                NeonFeatureViewModel::class.java
                            )
                        neonModel.updateHomePageTileBasedOnFeatureId(
                            activity,
                            FeatureId.dataBrokerId
                        )
                    }
                    // Cancelling stops any coroutine running in outerScope, including a collection
                    // of this flow if it was launched there.
                    outerScope.cancel("scan completed, can cancel scope")
                }
            }

            is UnifiedIdentitySecureResult.Loading -> {}
        }
    }
}
