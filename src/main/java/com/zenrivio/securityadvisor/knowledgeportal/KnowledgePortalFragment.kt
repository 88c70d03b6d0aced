/*
 * Hosts a web portal in a WebView and signs the page in with an access token supplied through the
 * base fragment's token callbacks. onCreateView builds the toolbar, configures the WebView, shows
 * a loading animation and publishes a screen event. When a token arrives, it is stored in
 * accessToken and the portal URL is loaded. Each time a page finishes, the spinner is hidden and,
 * for pages on the portal's origin, a JavaScript sign-in call is made with the stored token. Link
 * navigations pass through interceptUrl, which either consumes them or lets the WebView load them.
 */
package com.zenrivio.securityadvisor.knowledgeportal

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.TextView
import com.zenrivio.android.analytics.event.ScreenEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.securityadvisor.R
import com.zenrivio.securityadvisor.SecurityAdvisorBaseFragment
import com.zenrivio.securityadvisor.analytics.SecurityAdvisorChatActionAnalytics
import com.zenrivio.securityadvisor.hide
import com.zenrivio.securityadvisor.providers.ExternalDependencyProvider
import com.zenrivio.securityadvisor.show
import dagger.android.support.AndroidSupportInjection
import unnamed.PPSAnimationUtil
import javax.inject.Inject

/**
 * This fragment loads the Knowledge Portal web experience in a web view and facilitates authentication
 * via the Security Advisor bridge.
 */
class KnowledgePortalFragment : SecurityAdvisorBaseFragment() {
    private lateinit var errorText: TextView
    private lateinit var webView: WebView
    private lateinit var loadingAnimation: LottieAnimationView
    /**
     * Assigned in onTokenReceived before loadUrl is called, so onPageFinished can read it for the
     * portal page; reading it before assignment would throw UninitializedPropertyAccessException.
     */
    private lateinit var accessToken: String

    @Inject
    lateinit var mExternalDependencyProvider: ExternalDependencyProvider

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //On Hardware back press the web view goes back first, otherwise the fragment returns to the previous screen or the activity finishes.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, // LifecycleOwner
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Checks web history first, then the navigation back stack; popBackStack
                    // returns false when there is nothing to pop, and only then is the activity
                    // finished.
                    when {
                        webView.canGoBack() -> webView.goBack()
                        !findNavController().popBackStack() -> requireActivity().finish()
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before any view is created, so mExternalDependencyProvider is ready
        // when the token callbacks load the portal URL.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_knowledge_portal, container, false)

        errorText = view.findViewById(R.id.tvError)
        webView = view.findViewById(R.id.wvPortal)
        loadingAnimation = view.findViewById(R.id.imgLoadPage)

        // These calls rely on the lateinit views assigned just above, so they must stay after the
        // findViewById calls.
        setupToolbar(view)
        setupWebView()
        showSpinner()
        publishScreenLoadEvent()

        return view
    }

    /**
     * Returning true stops the WebView from loading the URL. A URL containing "open.chat"
     * publishes analytics, opens the chat screen and returns true. One containing only
     * "open.knowledgeportal" returns true with no other action. Any other URL returns false, so
     * the WebView loads it normally.
     */
    private fun interceptUrl(url: String): Boolean {
        McLog.d(logTag, "Intercepted url: $url")

        if (!matchesAllowedUrl(url)) {
            return false
        }

        if (url.contains("open.chat")) {
            SecurityAdvisorChatActionAnalytics(
                feature = "security_center",
                screen = "security_center_options"
            ).publish()
            findNavController().navigate(NavigationUri.SECURITY_ADVISOR_CHAT_SCREEN.uri)
        }

        return true
    }

    private val allowedUrlKeywords = listOf("open.chat", "open.knowledgeportal")

    private fun matchesAllowedUrl(url: String): Boolean {
        return allowedUrlKeywords.any {
            url.contains(it)
        }
    }

    private fun isKnowledgePortalOrigin(url: String?): Boolean {
        if (url == null) return false
        val portal = Uri.parse(mExternalDependencyProvider.getKnowledgePortalUrl())
        val page = Uri.parse(url)
        return page.host != null &&
                page.scheme.equals(portal.scheme, ignoreCase = true) &&
                page.host.equals(portal.host, ignoreCase = true) &&
                page.port == portal.port
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun injectSignIn(view: WebView?, token: String) {
        val injectJs =
            "window.SECURITY_ADVISOR.signIn('$token');"
        // The callback receives the script's result serialized as a JSON string, and it is only
        // logged.
        view?.evaluateJavascript(injectJs) { result -> logSignInResult(result) }
    }

    private fun cancelSpinner() {
        loadingAnimation.cancelAnimation()
        loadingAnimation.visibility = View.GONE
        webView.visibility = View.VISIBLE
    }

    private fun publishScreenLoadEvent() {
        val screenEventTakeVCWords = hashMapOf<String, Any?>(
            "hit_feature" to "security_center",
            "hit_category_0" to "support",
            "hit_trigger" to "manual",
            "hit_screen" to "security_center_landing",
            "hit_label_3" to "education",
            "hit_label_4" to AnalyticsUtil.getScreenLoadTime(),
            "hit_label_5" to "screen",
            "hit_label_6" to "security_center_landing",
            "hit_label_8" to "security_center"
        )
        ScreenEvent(screenEventTakeVCWords).publish()
    }

    @SuppressLint("JavascriptInterface")
    private fun setupWebView() {
        try {
            val appInfo = context?.applicationInfo
            // Content debugging is turned on when the application info cannot be read or when the
            // app is built with the debuggable flag.
            if (appInfo == null || appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true

            webView.webViewClient = object : WebViewClient() {
                @RequiresApi(Build.VERSION_CODES.KITKAT)
                override fun onPageFinished(view: WebView?, url: String?) {
                    cancelSpinner()
                    if (isKnowledgePortalOrigin(url)) {
                        injectSignIn(view, accessToken)
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String
                ): Boolean {
                    return interceptUrl(url)
                }
            }

            // Exposes this fragment's annotated methods to page scripts under the global name
            // SECURITY_ADVISOR_MESSAGES.
            webView.addJavascriptInterface(
                this,
                "SECURITY_ADVISOR_MESSAGES"
            )
        } catch (e: Exception) {
            // Any failure during setup is only logged, and the WebView keeps whatever settings
            // were applied before the exception.
            McLog.d("Web view error", e.message);
        }
    }

    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        val title = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbar.setNavigationIcon(R.drawable.sa_toolbar_back)
        title.setText(R.string.security_center_toolbar_title)
        toolbar.setNavigationOnClickListener { onNavigationClick(this, it) }
    }

    private fun showSpinner() {
        loadingAnimation.let {
            PPSAnimationUtil.startAnimation(it, R.raw.progress_ring_loader, -1, 1f)
        }
        loadingAnimation.visibility = View.VISIBLE
        webView.visibility = View.GONE
    }

    /**
     * The spinner is cancelled, which also makes the still-empty WebView visible, and then the
     * error text is shown.
     */
    override fun onTokenError() {
        McLog.d(logTag, "Chat: Token fetch failed")
        cancelSpinner()
        errorText.show()
    }

    override fun onTokenReceived(token: String) {
        errorText.hide()
        accessToken = token
        // The spinner set up in onCreateView stays visible until onPageFinished cancels it for
        // this load.
        webView.loadUrl(mExternalDependencyProvider.getKnowledgePortalUrl())
    }

    companion object {
        private val logTag = KnowledgePortalFragment::class.java.simpleName

        private fun logSignInResult(result: String) {
            McLog.d(logTag, "Sign in completed. $result")
        }

        /**
         * The toolbar's back button only pops the navigation stack, unlike the hardware back
         * button, which checks web history first.
         */
        private fun onNavigationClick(fragment: KnowledgePortalFragment, view: View) {
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}
