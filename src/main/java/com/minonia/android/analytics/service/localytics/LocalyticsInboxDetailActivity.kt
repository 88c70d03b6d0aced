/*
 * Displays a single inbox campaign. onCreate reads the campaign from the intent, marks it read
 * both on the object and in Localytics, and tags a click impression. It then builds a vertical
 * layout with a WebView filling the spare height, plus a delete button when the caller allows it.
 * Deleting removes the campaign in Localytics, tags a delete event through the injected
 * LocalyticsService, and finishes with RESULT_OK.
 */
package com.minonia.android.analytics.service.localytics

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.localytics.androidx.InboxCampaign
import com.localytics.androidx.Localytics
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.common.injection.InjectionWrapper
import javax.inject.Inject

/**
 * Shows one inbox campaign's creative. Started with a "bundleExtras" bundle holding the campaign
 * under "campaign" and, under "delete", whether the user may delete it here. The caller reloads
 * its list when this screen returns, so a deletion shows up there.
 */
class LocalyticsInboxDetailActivity : AppCompatActivity() {

    @Inject
    lateinit var analyticsService: LocalyticsService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills analyticsService here, before any click can reach deleteCampaign, which reads this
        // lateinit property.
        InjectionWrapper.inject(this)
        val extras = intent.getBundleExtra(EXTRA_BUNDLE)
        // A missing bundle or a missing "campaign" key both leave campaign null.
        val campaign = extras?.let { getCampaign(it) }
        // Without a campaign there is nothing to show.
        if (campaign == null) {
            finish()
            return
        }
        // Sets the flag on this in-memory copy and also stores the read state in Localytics under
        // the campaign id.
        campaign.isRead = true
        Localytics.setInboxCampaignRead(campaign.campaignId, true)
        // Runs on every onCreate, including when a configuration change recreates the activity, so
        // each creation tags one more impression.
        Localytics.tagInboxImpression(campaign, IMPRESSION_CLICK)
        title = campaign.name

        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val webView = WebView(this)
        // When the campaign has no creative URI, the WebView stays blank.
        campaign.creativeUri?.let { webView.loadUrl(it.toString()) }
        // Height 0 with weight 1 gives the WebView all the height the button leaves over.
        root.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // The flag defaults to false, so the button appears only when the caller stored true under
        // "delete".
        if (extras?.getBoolean(EXTRA_DELETE, false) == true) {
            val deleteButton = Button(this).apply {
                setText(R.string.analytics_service_inbox_delete)
                setOnClickListener { deleteCampaign(campaign) }
            }
            root.addView(
                deleteButton,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
        setContentView(root)
    }

    /**
     * API 33 (Tiramisu) and later use the typed getParcelable, because the untyped overload is
     * deprecated there. Both return null when the key is absent.
     */
    private fun getCampaign(extras: Bundle): InboxCampaign? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable(EXTRA_CAMPAIGN, InboxCampaign::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.getParcelable(EXTRA_CAMPAIGN)
        }

    /**
     * The result is set before finish() so that it reaches the caller together with the closing
     * screen.
     */
    internal fun deleteCampaign(campaign: InboxCampaign) {
        Localytics.deleteInboxCampaign(campaign.campaignId)
        val eventAttribute = HashMap<String, String>()
        eventAttribute["Delete Button Clicked "] = "DetailView"
        analyticsService.tagEvent(AnalyticsEventConstants.EVENT_MESSAGE_CENTER_DELETE_MESSAGE, eventAttribute)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * LocalyticsInboxFragment builds its intent with these same keys, so renaming one here changes
     * both sides.
     */
    companion object {
        const val EXTRA_BUNDLE = "bundleExtras"
        const val EXTRA_CAMPAIGN = "campaign"
        const val EXTRA_DELETE = "delete"
        private const val IMPRESSION_CLICK = "click"
    }
}
