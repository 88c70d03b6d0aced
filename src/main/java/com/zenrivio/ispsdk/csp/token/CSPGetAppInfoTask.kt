/*
 * Asks CSP for app info under the SDK app id and an affiliate id, then uses the reply to set
 * service endpoints. After CSPTask connects, doAction builds a JSON params string and calls
 * CoreAPI. onTaskFinished parses the reply, trims a trailing slash from each endpoint's URLs,
 * passes each endpoint to URLConfig.setDiscoveryUrl, and only then reports success to the
 * callback. A null or failed result is reported as error 10003.
 */
package com.zenrivio.ispsdk.csp.token

import android.content.Context
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.csp.common.api.CspApiClient
import com.zenrivio.csp.core.CoreAPI
import com.zenrivio.csp.core.result.GetAppInfoResult
import com.zenrivio.ispsdk.config.URLConfig
import com.zenrivio.ispsdk.exception.Error
import com.zenrivio.ispsdk.model.Callback

class CSPGetAppInfoTask(private val context: Context, private val affId: Int, callback: Callback<Any>) : CSPTask<GetAppInfoResult>(context) {

    private val tag = "CSPGetAppInfoTask"
    private val operation = "get"
    /**
     * buildParams adds a leading quote, which makes this the key and the value's opening quote:
     * "application_id":".
     */
    private val applicationIdPrefix = "application_id" + "\":\""
    private val listener: Callback<GetAppInfoResult> = callback as Callback<GetAppInfoResult>

    private fun processUrls(cspAppInfo: CSPAppInfo?) {

        val endpointList = cspAppInfo?.getMUrls()
        // A null info or an empty endpoint list leaves URLConfig unchanged, but success is still
        // reported.
        if (endpointList.isNullOrEmpty()) {
            return
        }

        McLog.d(tag, "endpointSize" + endpointList.size)
        for (cspEl in endpointList) {
            applyUrl(cspEl)
        }
    }

    private fun applyUrl(cspUrl: CspUrl) {
        var primaryUrl = cspUrl.getMPrimaryUrl()
        // Only one trailing slash is dropped, so a/b/ becomes a/b and a/b// becomes a/b/.
        if (primaryUrl != null && primaryUrl.endsWith("/")) {
            primaryUrl = primaryUrl.substring(0, primaryUrl.length - 1)
            cspUrl.setMPrimaryUrl(primaryUrl)
        }

        var secondaryUrl = cspUrl.getMSecondaryUrl()
        if (secondaryUrl != null && secondaryUrl.endsWith("/")) {
            secondaryUrl = secondaryUrl.substring(0, secondaryUrl.length - 1)
            cspUrl.setMSecondaryUrl(secondaryUrl)
        }

        McLog.d(tag, "service" + cspUrl.getMServiceName() + ":: " + cspUrl.getMPrimaryUrl())

        // Called once per endpoint, in list order, with the trimmed URLs already stored back on
        // the object.
        URLConfig.setDiscoveryUrl(cspUrl)
    }

    private fun parseAppInfo(resp: String?): CSPAppInfo? {

        var appInfo: CSPAppInfo? = null
        resp?.let {
            // Removes the first and last characters of the response text before parsing, so a
            // wrapped reply such as [{...}] leaves {...} for Gson.
            val jsonStrRes = resp.substring(1, it.length - 1)
            McLog.d(tag, "jsonStrRes:" + jsonStrRes)
            val gson = Gson()
            appInfo = gson.fromJson<CSPAppInfo>(jsonStrRes, CSPAppInfo::class.java)
        }
        return appInfo
    }

    private fun buildParams(applicationId: String, operation: String): String {
        // With affId 7 and op get, this gives {"application_id":"<id>","op":
        // "get","routing_params":{ "aff_id":"7"}}, with the affiliate id sent as a quoted string.
        var appInfoParams = "{" + "\"" + applicationIdPrefix + "" + applicationId + "\",\"op\": \"" + operation + "\"" + ",\"routing_params\":{ \"aff_id\":\"" + affId + "\"}"
        appInfoParams += "}"
        return appInfoParams
    }

    override fun doAction(client: CspApiClient?): GetAppInfoResult {
        val appInfoParams = buildParams(CSPConstants.SDK_CSP_APP_ID, operation)
        McLog.d(tag, "AppinfoParams:" + appInfoParams)

        // Uses the client that CSPTask connected and keeps while the request runs.
        return CoreAPI.SERVICES.getAppInfo(client, appInfoParams) as GetAppInfoResult
    }

    override fun onTaskFinished(result: GetAppInfoResult?) {
        McLog.d(tag, "onTaskFinished() = " + (result != null && result.getStatus().isSuccess()))

        // The success path needs both a non-null result and a success status; every other case
        // goes to onFailure.
        if (result != null && result.getStatus().isSuccess()) {
            val res = result.getResponse().toString()
            McLog.d(tag, "res:" + res)

            val cspResponse = parseAppInfo(res)
            // If parsing yields null, neither onSuccess nor onFailure is called.
            cspResponse?.let {
                processUrls(it)
                result?.let {
                    listener.onSuccess(result)
                }
            }
        } else {

            McLog.e(tag, "onTaskFinished: error in service discovery task " + result?.getErrorInfo()?.getErrorDescription())
            // When no error description is available, the message carries the text null.
            listener.onFailure(Error(10003, "Error in CSP service discovery : ${result?.getErrorInfo()?.getErrorDescription()}"))
        }
    }
}
