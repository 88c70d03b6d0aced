/*
 * Shows a web knowledge portal in a WebView once an access token has been fetched. onCreate builds
 * the screen and toolbar, starts the token fetch and logs analytics. The base class's token
 * callbacks then either pass the token to the controller to load the page, or log the failure and
 * show an error view. A relaunch carrying a true "reload" extra resets state and fetches again,
 * and Back walks the WebView history before leaving.
 */
package com.zenrivio.securityadvisor.knowledgeportal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zenrivio.android.partner.analytics.AnalyticsLogger
import com.zenrivio.android.partner.analytics.VZGAEvent
import com.zenrivio.app.IntentFactory
import com.zenrivio.securityadvisor.R
import com.zenrivio.securityadvisor.SecurityAdvisorBaseActivity
import com.zenrivio.securityadvisor.hide
import com.zenrivio.securityadvisor.show
import com.zenrivio.verizon.logging.VerizonLog
import com.zenrivio.verizon.view.VZWTextView

class KnowledgePortalActivity : SecurityAdvisorBaseActivity() {

    /**
     * First access also resolves wvPortal, so it must come after setContentView; here it first
     * happens in onTokenReceived.
     */
    private val presenter by lazy { KnowledgePortalController(this, wvPortal) }
    private val wvPortal: WebView by lazy { findViewById(R.id.wvPortal) }
    private val tvError: TextView by lazy { findViewById(R.id.tvError) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_knowledge_portal)
        WebView.setWebContentsDebuggingEnabled(true)
        setupToolbar()
        fetchToken()
        AnalyticsLogger.trackEvent(this, VZGAEvent.KNOWLEDGE_PORTAL_LAUNCHED, null, null, "KnowledgePortal")
        AnalyticsLogger.trackScreen(this, getString(R.string.security_advisor), null, true, true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing extra counts as false, so the existing screen is brought forward without a
        // refetch.
        if (intent?.getBooleanExtra("reload", false) == true) {
            resetState()
            fetchToken()
        }
    }

    override fun onTokenReceived(token: String) {
        // Clears an error left from an earlier failed fetch before loading.
        tvError.hide()
        presenter.loadPortal(token)
        onTokenFetchDone()
    }

    override fun onTokenFailed() {
        VerizonLog.log("KnowledgePortal", "KP: Token fetch failed")
        onTokenFetchDone()
        tvError.show()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val customToolbarTitle: VZWTextView = findViewById(R.id.customToolbarTitle)
        val customToolbarBack = findViewById<ImageView>(R.id.customToolbarBack)
        setSupportActionBar(toolbar)
        customToolbarTitle.setText(R.string.security_advisor)
        customToolbarBack.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // Steps back through pages visited inside the portal, and only closes the screen once none
        // remain.
        if (wvPortal.canGoBack()) {
            wvPortal.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, forceRefresh: Boolean) {
            // NEW_TASK lets a non-activity context start this screen, and forceRefresh becomes the
            // "reload" extra that onNewIntent checks.
            context.startActivity(IntentFactory.createIntent(context, KnowledgePortalActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("reload", forceRefresh))
        }
    }
}
