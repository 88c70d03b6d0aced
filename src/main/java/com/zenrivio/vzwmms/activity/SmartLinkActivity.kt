/*
 * Turns an incoming link intent into navigation. When the intent carries a data URI, onCreate
 * initializes the Engage SDK with a key from ExternalConfigProvider and asks it to resolve the
 * intent into a SmartLink. The callback records an analytics event for each resolved link and then
 * routes on the link's action: into VZWBaseActivity with deep-link extras, or out to a browser or
 * store URL. The activity calls finish() at the end of onCreate in every case.
 */
package com.zenrivio.vzwmms.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.AnalyticsCachedEvents
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.verizon.foundation.utils.VZWDeepLinkRetriever
import com.zenrivio.vzwmms.providers.ExternalConfigProvider
import com.cybemex.engage.Engage
import com.cybemex.engage.EngageSmartLinkAction
import com.cybemex.engage.SmartLink
import com.cybemex.engage.SmartLinkCallback
import com.cybemex.engage.SmartLinkError
import dagger.android.AndroidInjection
import javax.inject.Inject

class SmartLinkActivity : Activity() {

    @Inject
    lateinit var mExternalConfigProvider: ExternalConfigProvider
    @Inject
    lateinit var mPartnerAppStateManager: PartnerAppStateManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before any use;
        // reading one unset throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        McLog.d(TAG, "smartlink called")
        val intent = intent
        McLog.d(TAG, "intent.getData(): " + intent.data)
        try {
            // Only intents with a data URI start SDK init and resolution; any other intent just
            // closes the activity.
            if (intent.data != null) {
                McLog.d(TAG, "VZWEngageComponent: initialize()")
                initEngageSdk()
                handleEngageSmartLink(intent)

            }
        } catch (e: Exception) {
            // Exceptions from init or resolution are only logged, so a bad link ends in finish()
            // rather than a crash.
            McLog.d(TAG, e.toString())
        }
        // Runs as soon as getSmartLink returns, whether or not the callback has fired yet.
        finish()
    }

    private fun handleEngageSmartLink(intent: Intent) {
        McLog.d(TAG, "Calling handleEngageSmartlink()")
        // The result arrives through the callback, and both smartLink and error may be null.
        Engage.getSmartLink(this, intent, object : SmartLinkCallback {

            override fun onSmartLinkResult(smartLink: SmartLink?, error: SmartLinkError?) {
                McLog.d(
                    TAG,
                    "onSmartLinkRetrieved: smartLink " + (smartLink?.toJson()?.toString() ?: " -, error ") +
                            (error?.message ?: " - ")
                )
                // A null smartLink, such as an error-only result, is logged but neither tracked
                // nor routed.
                smartLink?.run {
                    trackSmartLinkSelected(this)
                    // Each action maps to one destination: DEEPLINK goes to VZWBaseActivity,
                    // WEBVIEW and WEB open fallbackUrl, and APP_STORE opens storeUrl. Any other
                    // action is tracked but not routed.
                    when (action) {
                        EngageSmartLinkAction.DEEPLINK -> {
                            val deeplink: String? = deeplink
                            val intent = Intent(applicationContext, VZWBaseActivity::class.java)
                            // The retriever fills the intent from the deeplink, and the extras
                            // then pass the short URL and raw deeplink on to the target.
                            VZWDeepLinkRetriever.retrieveDeepLinkIntent(applicationContext, deeplink, intent)
                            intent.putExtra("SMARTLINK_URL", shortUrl)
                            intent.putExtra("DEEPLINK", deeplink)
                            startActivity(intent)
                            finish()
                        }
                        EngageSmartLinkAction.WEBVIEW, EngageSmartLinkAction.WEB -> {
                            val fallbackUrl: String? = fallbackUrl
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl))
                            startActivity(browserIntent)
                        }
                        EngageSmartLinkAction.APP_STORE -> {
                            val storeUrl: String? = storeUrl
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl))
                            startActivity(browserIntent)
                        }
                        else -> {
                            // DO NOTHING
                        }
                    }
                }
            }
        })
    }

    private fun initEngageSdk() {
        val engageAppKey = mExternalConfigProvider.getEngageSDKAPIKey()
        // Must run before getSmartLink, which is why onCreate calls it first.
        Engage.init(applicationContext, engageAppKey)
    }

    private fun trackSmartLinkSelected(smartLink: SmartLink) {
        // Overwritten with the current time on every resolved link, before hit_label_4 is
        // computed.
        mPartnerAppStateManager.firstAppLaunchTimeBySmartLink = System.currentTimeMillis()
        val data = HashMap<String, Any>()
        data["event"] = "pps_smartlink_selected"
        data["hit_type"] = "event"
        data["hit_event_id"] = "pps_smartlink_selected"
        data["hit_feature"] = "life_cycle"
        data["hit_category_0"] = "engagement"
        data["hit_action"] = "pps_smartlink_selected"
        data["hit_trigger"] = "manual"
        data["hit_engagement_interactive"] = 1
        data["hit_screen"] = "null"
        data["hit_label_0"] = "success"
        data["hit_label_2"] = smartLink.deeplink
        data["hit_label_3"] = smartLink.shortUrl
        data["hit_label_4"] = VZWDeepLinkRetriever.isFirstTimeAppLaunch(mPartnerAppStateManager).toString()
        data["hit_label_5"] = VZWDeepLinkRetriever.getDeepLinkScreen(smartLink.deeplink)

        // Events are published only once the ledger holds the eula_accepted state. Until then they
        // are queued for later sending.
        if (mLedgerManager.isStatePresent("eula_accepted")) {
            SendAnalyticsEvent(data).publish()
        } else {
            val cachedEvents = AnalyticsCachedEvents.cachedEvents
            // If the shared cache is null, the event is silently dropped.
            cachedEvents?.add(data)
        }
    }

    companion object {
        private const val TAG = "SmartLinkActivity"
    }
}
