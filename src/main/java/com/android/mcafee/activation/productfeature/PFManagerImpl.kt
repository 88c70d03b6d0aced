/*
 * Fetches the app's product-feature catalog over REST and hands it out: feature definitions go to
 * FeatureManager, package and subscription info to Subscription, and product settings to
 * ProductSettings. A sync starts from execute, which passes a listener, or from
 * syncProductFeatures, which passes none. startSync creates a fresh ScheduledRefreshHandler,
 * publishes progress and enqueues the request. On success the response's TTL re-arms that handler,
 * so each sync schedules the next; on failure, events, listener callbacks and error analytics are
 * published. getProductFeaturesWithFeatureCode is a separate lookup that posts to a second API and
 * returns a parsed PFResponse through a PFCallback.
 */
package com.android.mcafee.activation.productfeature

import android.app.Application
import com.android.mcafee.activation.productfeature.cloudservice.PFApi
import com.android.mcafee.activation.productfeature.cloudservice.PFCApi
import com.android.mcafee.activation.productfeature.cloudservice.PFCRequestModel
import com.android.mcafee.activation.productfeature.event.EventPFSyncFailed
import com.android.mcafee.activation.productfeature.event.EventPFSyncProgress
import com.android.mcafee.activation.productfeature.event.EventPFSyncSuccess
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.activation.scheduler.ScheduledRefresh
import com.android.mcafee.activation.scheduler.ScheduledRefreshHandler
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.purchase.data.PFResponse
import com.android.mcafee.subscription.Subscription
import com.google.gson.Gson
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PFManagerImpl(
    private val application: Application,
    private val service: PFApi,
    private val serviceFC: PFCApi,
    private val externalDataProvider: ExternalDataProvider,
    private val featureManager: FeatureManager,
    private val subscription: Subscription,
    private val productSettings: ProductSettings,
    private val mLedgerManager: LedgerManager
) : PFManager, ScheduledRefresh {

    /**
     * Replaced on every startSync; handleSyncResponse schedules the next refresh through it, so it
     * stays null until the first sync starts.
     */
    private var refreshHandler: ScheduledRefreshHandler? = null
    companion object {
        /**
         * Lives in the companion, so every instance shares it; when true, handleSyncResponse
         * parses a bundled asset instead of the server body.
         */
        private var useMockResponse = false
    }

    private fun fetchProductFeatures(listener: ScheduledRefresh.OnSyncListener?) {
        val appId = externalDataProvider.getAppID()
        val featureCode = externalDataProvider.getFeatureCode()
        service.getProductFeaturesWithFeatureCode(appId, featureCode).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                val quest = GetProductFeaturesWithFeatureCodeModel(
                    featureCode)
                val request = Gson().toJson(quest)
                // Transport failures carry an empty code and a fixed message; the throwable itself
                // is not reported.
                reportSyncFailure(listener, "", "Internet Failure", appId, request, call.request().url?.toString())
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    McLog.d("PFManagerImpl", "Product feature response= \n ${response.body()}")
                    val data = response.body()?.string()
                    if (data != null) {
                        // Success is signalled before parsing, and JSON errors inside
                        // handleSyncResponse are only logged, so they never turn into a sync
                        // failure.
                        listener?.onSyncSuccess()
                        handleSyncResponse(data)
                        EventPFSyncSuccess(response.code().toString(), response.message().toString()).publish()
                        return
                    }
                    // A 2xx response with no body counts as a failure with the message Empty Data.
                    val quest = GetProductFeaturesWithFeatureCodeModel(
                        featureCode
                    )
                    reportSyncFailure(
                        listener, response.code().toString(), "Empty Data", appId, Gson().toJson(quest), call.request().url?.toString())
                    return
                }

                // For non-2xx responses the raw error body, or an empty string, becomes the
                // reported error.
                val error = response.errorBody()?.string() ?: ""
                val request = GetProductFeaturesWithFeatureCodeModel(
                    featureCode
                )
                reportSyncFailure(
                    listener, response.code().toString(), error, appId, Gson().toJson(request), call.request().url?.toString())
            }

        })
    }

    /**
     * Shared failure path: publishes the failure event, notifies the listener, then sends error
     * analytics tagged as a post-registration sync, with a null URL or request replaced by an
     * empty string.
     */
    internal fun reportSyncFailure(listener: ScheduledRefresh.OnSyncListener?, code: String, error: String, appId: String, request: String?, url: String?) {
        EventPFSyncFailed(code, error).publish()
        // If ProdFeature sync failed report it right away.
        listener?.onSyncFailed(code, error)
        ErrorActionAnalytics("api_request", "post_registration_sync",
            code, url ?: "",
            request ?: "", ErrorActionAnalytics.ErrorOriginType.REST_API, error
        ).publish()
    }

    /**
     * Counterpart for feature-code lookups; its analytics URL is built from the catalog path plus
     * appId rather than taken from the call.
     */
    private fun reportFeatureCodeFailure(pfCallback: PFCallback?, code: String, error: String, appId: String, request: String?) {
        pfCallback?.onFailed(code, error)

        ErrorActionAnalytics("api_request", "ProductFeature",
                code, "/features/v1/catalog-product-features/" + appId,
                request ?: "", ErrorActionAnalytics.ErrorOriginType.REST_API, error
        ).publish()
    }

    /**
     * Loads the bundled mock response from assets; read errors are logged.
     */
    private fun readMockResponse(): String {
        var json: String? = null
        try {
            json = application.assets.open("ProductFeatureMockResponse.json").bufferedReader().use {
                it.readText()
            }
        } catch (e: Exception) {
            McLog.e("PFManagerImpl", "Error parsing mock pd")
        }
        return json!!
    }



    /**
     * Sends the affiliate ID as a user attribute; called only after both subscription sections
     * have been applied.
     */
    private fun sendAffiliateAnalytics() {
        val analyticsParams = HashMap<String, Any>()
        analyticsParams["userAttribute"] = "userAttribute"
        analyticsParams["product_affiliate_id"] = externalDataProvider.getAffId().toString()
        McLog.d("PFManagerImpl", "affId post subscription parsing : " + externalDataProvider.getAffId())
        SendAnalyticsEvent(analyticsParams).publish()
    }

    /**
     * The handler must exist before the request is enqueued, because the response callback reaches
     * refreshHandler through handleSyncResponse.
     */
    private fun startSync(listener: ScheduledRefresh.OnSyncListener?) {
        refreshHandler = ScheduledRefreshHandler(this, mLedgerManager)
        EventPFSyncProgress().publish()
        listener?.onSyncProgress()
        this.fetchProductFeatures(listener)
    }

    private fun parseFeatureDefinitions(jsonObject: JSONObject) {
        try {
            // The features array is passed on as JSON text; a missing or non-array key is logged
            // and leaves feature definitions unchanged.
            val mFeatures = jsonObject.getJSONArray("features").toString()
            featureManager.updateFeaturesDefinition(mFeatures)
        } catch (e: JSONException) {
            McLog.e("PFManagerImpl", "Error parsing feature definition features")
        }
    }

    internal fun handleSyncResponse(responseStr: String) {
        try {
            val json = if (useMockResponse) readMockResponse() else responseStr
            // If the text isn't a JSON object, the constructor throws, and nothing is scheduled or
            // updated.
            val jsonObject = JSONObject(json)

            // Defaults to 86400 s when the key is absent; schedule takes milliseconds, so the
            // default becomes 86,400,000 ms, one day.
            val ttlInSeconds: Long = jsonObject.optLong("feature_ttl_in_seconds", 86400L)
            refreshHandler?.schedule(ttlInSeconds * 1000)
            // Each parser catches its own JSONException, so a missing section skips only that
            // section and the others still update.
            parseFeatureDefinitions(jsonObject)
            parseSubscriptionData(jsonObject)
            parseProductSettings(jsonObject)
        } catch (je: JSONException) {
            McLog.e("PFManagerImpl", "Error parsing feature definition api")
        }
    }

    private fun parseProductSettings(response: JSONObject) {
        try {
            val data = response.getJSONObject("product_settings").toString()
            McLog.d("PFManagerImpl", "Product Settings: $data")
            productSettings.updateProductSettings(data)
        } catch (e: JSONException) {
            McLog.w("PFManagerImpl", "Error parsing product settings")
        }
    }

    private fun parseSubscriptionData(response: JSONObject) {
        try {
            // package_info is read first; if it is missing, subscription_info is not applied and
            // no affiliate analytics are sent.
            val packageInfo = response.getJSONObject("package_info").toString()
            subscription.updatePackageInfo(packageInfo)
            val subscriptionInfo = response.getJSONObject("subscription_info").toString()
            subscription.updateSubscriptionData(subscriptionInfo)
            sendAffiliateAnalytics()
        } catch (e: JSONException) {
            McLog.w("PFManagerImpl", "Error parsing subscription data")
        }
    }

    /**
     * ScheduledRefresh entry point; unlike syncProductFeatures, it passes a listener that receives
     * progress, success and failure.
     */
    override fun execute(listener: ScheduledRefresh.OnSyncListener) {
        this.startSync(listener)
    }

    override fun getProductFeaturesWithFeatureCode(featureCode: String, pfCallback: PFCallback?) {
        // The request body pairs the app's own feature code with the one being looked up.
        val requestModel = PFCRequestModel(externalDataProvider.getFeatureCode(), featureCode)
        // AppId is part of the URL
        val appId = externalDataProvider.getAppID()
        serviceFC.getProductFeatureCatalog(appId, requestModel).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Unlike the sync path, a transport failure reports the throwable's message, or an
                // empty string when it has none.
                reportFeatureCodeFailure(pfCallback, "", t.message ?: "", appId, Gson().toJson(requestModel))
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    McLog.d(
                        "PFManagerImpl",
                        "Product feature response for Feature Code =" + featureCode + " \n ${response.body()}"
                    )
                    val data = response.body()?.string()
                    if (data != null) {
                        // The body is mapped straight to PFResponse; nothing on this path updates
                        // feature, subscription or settings state.
                        val pfResponse = Gson().fromJson<PFResponse>(data, PFResponse::class.java)
                        pfCallback?.onSuccess(pfResponse)
                        return
                    }
                    reportFeatureCodeFailure(pfCallback, response.code().toString(), "Empty Data", appId, Gson().toJson(requestModel))
                    return
                }

                val error = response.errorBody()?.string() ?: ""
                reportFeatureCodeFailure(pfCallback, response.code().toString(), error, appId, Gson().toJson(requestModel))
            }

        })

    }

    /**
     * Starts a sync with no listener, so only the published events and analytics report the
     * outcome.
     */
    override fun syncProductFeatures() {
        startSync(null)
    }

    override val notificationKey: String
        get() = "product_feature_sync"
}
