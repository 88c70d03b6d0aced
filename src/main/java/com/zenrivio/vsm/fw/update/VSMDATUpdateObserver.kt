/*
 * Receives update callbacks from the VSM update manager and republishes each one as an event that
 * carries a copy of the caller's metadata map. onStart resets EventPublisher and announces the
 * start. Progress events are throttled and can be muted with minimizeReporting. onCompleted builds
 * one event with the status, the DAT versions and the JSON results, and on FAILED it also sends
 * error analytics. Per-scanner status reports go out as JSON events.
 */
package com.zenrivio.vsm.fw.update

import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMStatus
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateObserver
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateResult
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateScannerStatus
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateState
import com.zenrivio.vsm.events.EventVSMOnUpdateCompleted
import com.zenrivio.vsm.events.EventVSMOnUpdateProgress
import com.zenrivio.vsm.events.EventVSMOnUpdateReportStatus
import com.zenrivio.vsm.events.EventVSMOnUpdateStarted
import com.zenrivio.vsm.events.base.EventVSMScanBaseEvent
import com.zenrivio.vsm.fw.update.util.VSMUpdateResultSynchronizer
import com.zenrivio.vsm.fw.update.util.VSMUpdateStatusSynchronizer
import com.zenrivio.vsm.fw.utils.EventPublisher

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class VSMDATUpdateObserver() : VSMUpdateObserver {

    private var lastProgress = 0.0f
    private var data:Map<String,Any>? = null
    private var vsmManager:VSMManager? = null

    /**
     * Copies the caller's map, so later changes to that map do not reach the events.
     */
    constructor(data:Map<String,Any>) : this() {
        this.data = mutableMapOf<String,Any>().apply { putAll(data) }
    }

    /**
     * vsmManager supplies the DAT versions and the error URLs; when it is null, those parts are
     * skipped.
     */
    constructor(vsmManager: VSMManager?,data: Map<String, Any>) : this(data){
        this.vsmManager = vsmManager
    }


    private var minimized = false
    /**
     * Adds the stored metadata to an event; with the no-argument constructor, data is null and
     * nothing is added.
     */
    private fun EventVSMScanBaseEvent.attachData(){
        this@VSMDATUpdateObserver.data?.let{
            putData(it)
        }
    }

    private fun publishProgress(p: Float) {
        // A value is published only once it has risen at least 0.1 past the last one, or once it
        // reaches 1.0. For example, after 0.3, a value of 0.35 is dropped and 0.45 is sent.
        if (p - lastProgress < 0.1 && p < 1.0)
            return
        McLog.d("VSMDATUpdateObserver", "Progressing:" + p)

        val event = EventVSMOnUpdateProgress()
        event.attachData()
        event.setProgress(p)
        event.publish()
        lastProgress = p
        // After a full 1.0 the baseline goes back to 0, so the next update starts throttling from
        // zero.
        if (p == 1.0f) {
            lastProgress = 0.0f
        }
    }

    override fun onStart() {
        McLog.d("VSMDATUpdateObserver", "Update Started")
        EventPublisher.instance.reset()
        val event = EventVSMOnUpdateStarted()
        event.attachData()
        event.publish()
    }

    override fun onProgress(progress: Float) {
        // Muted progress is dropped without moving lastProgress.
        if (minimized) return
        publishProgress(progress)
    }

    override fun onCompleted(state: VSMUpdateState?, result: VSMUpdateResult?) {
        McLog.d("VSMDATUpdateObserver", "Update completed state:${state?.status}, result size:${result?.scannersResult?.size}")
        val event = EventVSMOnUpdateCompleted()
        event.attachData()
        // With a null state, the event is published without progress or status.
        if(state != null){
            event.setProgress(state.progress)
            event.setStatus(state.status.name, state.isUpdated)
            if (VSMStatus.FAILED == state.status) {
                sendErrorAnalytics(result)

            }
        }

        vsmManager?.updateManager?.let{
            event.setDatVersions(it)
        }

        result?.let{
            val json=VSMUpdateResultSynchronizer(it).build().toString()
            McLog.d("VSMDATUpdateObserver", "Update completed result as string:$json")
            event.setResult(json)
        }
        event.publish()
    }

    private fun sendErrorAnalytics(result:VSMUpdateResult?,){
        // statusCode stays "-1" unless a scanner reports a nonzero error, and each later nonzero
        // error overwrites it, so the last one wins.
        var statusCode = "-1"
        val errorActionAnalytics:ErrorActionAnalytics?
        val uvDatUrl = vsmManager?.properties?.getString("mcs.uv_dat_url","")
        // The source URL starts as the ml URL and switches to the uv URL once scanner 2 reports an
        // error; it never switches back. When vsmManager is null, both URLs are null and apiUri
        // becomes "".
        var errorSourceUrl = vsmManager?.properties?.getString("mcs.ml_dat_url","")
        val resultArray = JSONArray()
        result?.let{
            if(it.scannersResult.isNotEmpty()){
                it.scannersResult.forEach {res->
                    val errorVal = res.mError
                    if (errorVal != 0) {
                        statusCode = errorVal.toString()
                        if (2 == res.mScannerID) {
                            errorSourceUrl = uvDatUrl
                        }
                    }
                    val jsonObject = JSONObject().apply{
                        put("scanner_id", res.mScannerID)
                        put("status", res.mUpdateStatus.name)
                        put("totalSize", res.mTotalSize)
                        put("downloadedSize", res.mDownloadedSize)
                        put("StartSize", res.mStartSize)
                        put("time", res.mTime)
                        put("retryCount", res.mRetryCount)
                        put("error", res.mError)
                        put("oldVer", res.mOldVer)
                        put("newVer", res.mNewVer)
                    }
                    resultArray.put(jsonObject)
                }
            }
        }
        // The observer's metadata is sent as the request parameters of the analytics record.
        val metaDataObject = JSONObject().apply{
            this@VSMDATUpdateObserver.data?.forEach {
                put(it.key,it.value)
            }
        }
        McLog.d("VSMDATUpdateObserver", "Sending error Analytics code:$statusCode, msg:$resultArray,url:$errorSourceUrl")
        errorActionAnalytics = ErrorActionAnalytics(
            screenName = "scan_in_progress",
            errorCode = statusCode,
            apiUri = errorSourceUrl ?: "",
            requestParams = metaDataObject.toString(),
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.SDK,
            errorMessage = resultArray.toString()
        )
        errorActionAnalytics.publish()
    }


    @Throws(JSONException::class)
    override fun reportUpdateStatus(status: VSMUpdateScannerStatus?) {
        McLog.d("VSMDATUpdateObserver","Update reportUpdateStatus status:$status")
        // A null status is logged and otherwise ignored.
        status?.run{
            val event = EventVSMOnUpdateReportStatus()
            event.attachData()
            val json = VSMUpdateStatusSynchronizer().build(this).toString()
            McLog.d("VSMDATUpdateObserver","Update reportUpdateStatus status as Str:$json")
            event.setStatus(json)
            event.publish()
        }
    }

    /**
     * Affects only progress events; start, completion and status events are still published.
     */
    fun minimizeReporting(minimizeReporting:Boolean){
        minimized = minimizeReporting
        McLog.d("VSMDATUpdateObserver","minimizeReporting:$minimized")
    }

    companion object
}
