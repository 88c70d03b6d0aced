package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.stp.exception.Error
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import com.pelvatix.uafanalytics.LocalyticsAnalytics
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.DwmAssetType
import com.pelvatix.uafinfra.tpdApis.model.events.Event
import com.pelvatix.uafinfra.tpdApis.model.events.EventDWMAssetMcAfeeSummary
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import timber.log.Timber

/** The completion every dark web monitoring call reports its one result to. */
typealias DARKWEB_MONITORING_COMPLETION = (DarkWebMonitoringCompletion) -> Unit

/**
 * Handles a failed sendOtp call: an expired token is refreshed and the call repeated, any other
 * error is logged and reported.
 */
internal fun DarkWebMonitoringImpl.sendOtpFailure(
    error: Error,
    emailOrPhoneNumber: String,
    countryCode: String,
    isPrivateBreachFlow: Boolean,
    completion: DARKWEB_MONITORING_COMPLETION
) {
    Timber.d("$TAG onFailure sendOtp $error")
    if (error == Error.EXPIRED_TOKEN &&
        UnifiedDigitalSecureImpl.getInstance().localRefreshToken(" sendOtp ")
    ) {
        sendOTP(emailOrPhoneNumber, countryCode, isPrivateBreachFlow, completion)
        return
    }
    Utils.logToLoggerApi("info", "10005", "DGS- $error invoked from sendOtp")
    completion(DarkWebMonitoringCompletion.error(error))
}

/**
 * Handles a failed resendOtp call the same way as [sendOtpFailure].
 */
internal fun DarkWebMonitoringImpl.resendOtpFailure(
    error: Error,
    emailOrPhoneNumber: String,
    countryCode: String,
    completion: DARKWEB_MONITORING_COMPLETION
) {
    Timber.d("$TAG onFailure resendOtp $error")
    if (error == Error.EXPIRED_TOKEN &&
        UnifiedDigitalSecureImpl.getInstance().localRefreshToken(" resendOtp ")
    ) {
        resendOTP(emailOrPhoneNumber, countryCode, completion)
        return
    }
    Utils.logToLoggerApi("info", "10005", "DGS- $error invoked from resendOtp")
    completion(DarkWebMonitoringCompletion.error(error))
}

/**
 * Receives the total breach count of uafDgsGetAssets, then loads the assets and the breach list
 * side by side; the combined result reaches completion once both are done. A failed count is
 * reported as it is.
 */
internal fun DarkWebMonitoringImpl.uafDgsGetAssetsCallback(
    completion: DARKWEB_MONITORING_COMPLETION,
    isAssetByTypeCalled: Boolean,
    assetByTypeValue: String,
    isRetriedOnes: Boolean
): DARKWEB_MONITORING_COMPLETION = { result ->
    when (result) {
        is DarkWebMonitoringCompletion.Success<*> -> {
            val totalBreachCount = result.data as? Int ?: 0
            localUafDgsGetAssets(isAssetByTypeCalled, assetByTypeValue, completion, totalBreachCount, isRetriedOnes)
        }

        is DarkWebMonitoringCompletion.Error<*> -> completion(DarkWebMonitoringCompletion.error(result.error))
    }
}

/**
 * The work of localUafDgsGetAssets: loads the assets and the breach list side by side, both
 * sharing doneStatus, so the later of the two reports the combined result.
 */
internal fun DarkWebMonitoringImpl.localUafDgsGetAssetsWork(
    doneStatus: DarkWebMonitoringImpl.GetAllAssetsBreachListRequestStatus,
    isAssetByTypeCalled: Boolean,
    assetByTypeValue: String,
    completion: DARKWEB_MONITORING_COMPLETION,
    maxBreachCount: Int,
    isRetriedOnes: Boolean
) {
    val requestStatus = kotlin.jvm.internal.Ref.ObjectRef<DarkWebMonitoringImpl.GetAllAssetsBreachListRequestStatus>()
    requestStatus.element = doneStatus
    localUafDgsGetAssetsRequest(
        this, requestStatus, isAssetByTypeCalled, assetByTypeValue, completion, maxBreachCount, isRetriedOnes
    )
    localUafDgsGetAssetsBreachList(
        this, requestStatus, isAssetByTypeCalled, assetByTypeValue, completion, maxBreachCount, isRetriedOnes
    )
}

/**
 * Reports the last added or removed asset type with the number of assets of that type now
 * monitored, to the infra feed and to analytics.
 */
internal suspend fun DarkWebMonitoringImpl.sendAddRemoveAssetInfraFeedEventWork(
    lastAssetType: String,
    totalAddedAssetCount: Int
) {
    val event = if (DarkWebMonitoringImpl.lastAddDeleteAssetStatus) Event.ADDED else Event.REMOVED
    val dwmAssetType = DwmAssetType.fromValue(lastAssetType) ?: DwmAssetType.UNKNOWN
    UnifiedInfraServicesImpl.getInstance().updateFeeds(
        UnifiedDigitalSecureImpl.DEVICE_ID,
        UpdateFeedType.EVENT_DWM_ASSET_MCAFEE_SUMMARY,
        EventDWMAssetMcAfeeSummary(dwmAssetType, event, totalAddedAssetCount)
    ) { Timber.d("$TAG ${UpdateFeedType.EVENT_DWM_ASSET_MCAFEE_SUMMARY.value} - $it") }
    LocalyticsAnalytics.getInstance().trackEvent(
        dwmAssetType.getLocalyticsAssetType(),
        mapOf("event" to event.value, "assetCount" to totalAddedAssetCount.toString())
    )
}
