/*
 * Builds WebViews for an embedded support chat page and a security-center page, and reports when a
 * user reaches either one. Both factory methods choose hosts by whether environment equals
 * "production". They create a view only when given a context, enable JavaScript and DOM storage,
 * and inject a script through injectScript once the page finishes loading. injectScript runs the
 * script and, for eligible customers, starts coroutines that post a last-accessed timestamp to a
 * feed service and an analytics tracker. The chat page calls back into setChatState through a
 * JavaScript bridge, and the singleton keeps the resulting state flow for every collector.
 */
package com.pelvatix.uafdgs.asurion

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import com.pelvatix.uafanalytics.LocalyticsAnalytics
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventSecurityAdvisorSummary
import com.pelvatix.uafinfra.tpdApis.model.events.EventSecurityCenterSummary
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Singleton with a private constructor, so every caller goes through getInstance and shares one
 * chat state flow.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class AsurionViewImpl private constructor() {
    internal val TAG = AsurionViewImpl::class.java.simpleName
    /**
     * Fetched once when the singleton is built and reused by both event senders.
     */
    private val unifiedInfraServicesImpl :UnifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()
    /**
     * Starts at null until the chat page reports its first state through setChatState.
     */
    val _asurionChatStateFlow = MutableStateFlow<StateFlowManager.AsurionChatState?>(null)
    /**
     * Read-only view for collectors; new states arrive only through the mutable flow above.
     */
    val asurionChatStateFlow = _asurionChatStateFlow.asStateFlow()

    companion object {
        // Volatile makes a write from one thread visible to other threads that read without taking
        // the lock.
        @Volatile
        private var instance: AsurionViewImpl? = null

        fun getInstance(): AsurionViewImpl {
            // The fast path reads without locking. Only while the instance is null does it lock
            // and check again, so two threads racing on first use still create a single instance.
            return instance ?: synchronized(this) {
                instance ?: AsurionViewImpl().also { instance = it }
            }
        }
    }

    /**
     * Returns a WebView that loads the chat page, or null when context is null. Chat progress is
     * reported later through asurionChatStateFlow rather than through the return value.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun asurionChat(context: Context?, environment: String, token: String) : WebView? {
        // The comparison is exact and case-sensitive, so "Production" or "prod" selects the
        // development hosts for all three URLs.
        val chatSdkUrl = if(environment == "production") "https://chat-sdk.remoteexpert.anywhereexpert.us" else "https://chat-sdk.remoteexpert.solutodev.com"
        val tokenUtilBaseUri = if(environment == "production") "https://digital-secure.securityadvisor.asurion.com" else "https://digital-secure.securityadvisor.solutodev.com"
        val exchangeTokenUri = if(environment == "production") "https://id.asurion.com/sts/token" else "https://stage.asurionid.dev/sts/token"

        // With a null context every following safe call is skipped and the method returns null.
        val webView = context?.let { WebView(it) }
        webView?.settings?.allowFileAccess = false
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        // Exposes this object to page scripts under the name the injected script calls. Only
        // methods marked with the JavascriptInterface annotation, here setChatState, are reachable
        // from the page.
        webView?.addJavascriptInterface(this, "AsurionViewImpl")
        webView?.webViewClient = object : WebViewClient() {
            // This runs after every finished page load in this view, so each load injects the
            // script again.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // The script loads the token-exchange helper and reports "loading" at once. When
                // the helper loads, it wires the chat events. An unread count above zero maps to
                // "hasUnreadMessages" (2 gives hasUnreadMessages, 0 gives allMessagesRead), a
                // resolved session maps to "resolved", and a login failure maps to "loginFailed".
                // If the token exchange fails, the chat still initializes, just without an access
                // token.
                val asurionChatScript =
                    ("""
                        var t = document.createElement('script');
                        t.type = 'text/javascript';
                        t.src = '""" + tokenUtilBaseUri + "/token-exchange-util-${"v1"}" + """.js';
                        document.head.appendChild(t);
                        
                        function setChatState(state) {
                           AsurionViewImpl.setChatState(state)
                        }
                    
                        setChatState('loading')

                        t.onload = () => {
                            // Event Relay
                            function relayEvent(eventName, payload) {
                                console.log(JSON.stringify({ eventName, payload }));
                            }

                            // Listen to a subset of events that are important to Mobile apps
                            function eventListener(eventEmitter) {
                                eventEmitter.on('LOGGED_IN', relayEvent.bind(this, 'LOGGED_IN'));
                                eventEmitter.on('LOGIN_FAILED', (payload) => {
                                    relayEvent('LOGIN_FAILED', payload)
                                    setChatState('loginFailed')
                                });
                                eventEmitter.on('MESSAGE_RECEIVED', (payload) => {
                                    relayEvent('MESSAGE_RECEIVED', payload)
                                });
                                eventEmitter.on('MESSAGE_SENT', relayEvent.bind(this, 'MESSAGE_SENT'));
                                eventEmitter.on('SEND_MESSAGE_FAILED', relayEvent.bind(this, 'SEND_MESSAGE_FAILED'));
                                eventEmitter.on('SESSION_INITIALIZED', (payload) => {
                                    relayEvent('SESSION_INITIALIZED', payload)
                                    setChatState(payload.metadata.unreadMessages > 0 ? 'hasUnreadMessages' : 'allMessagesRead')
                                });
                                eventEmitter.on('UNREAD_MESSAGES_CHANGED', (payload) => {
                                    relayEvent('UNREAD_MESSAGES_CHANGED', payload)
                                    setChatState(payload.unreadMessages > 0 ? 'hasUnreadMessages' : 'allMessagesRead')
                                })
                                eventEmitter.on('SESSION_CHANGED', (payload) => {
                                    relayEvent('SESSION_CHANGED', payload)
                                    if(payload.action === 'resolved') {
                                        setChatState('resolved')
                                    }
                                });
                            }
                                                        
                            // Initialize the Web SDK
                            function initialize(params) {
                                window.__CHAT_SDK.initialize(params)
                                .then(function () {
                                    window.__CHAT_SDK.attachSDKToContainer('sdk-container');
                                    window.__CHAT_SDK.expandChatOverlay()
                                });
                            }

                            // setup initialize params
                            function setup() {
                                 var params = {
                                      appName: '""" + "VerizonUnifiedApp" + """', // App name
                                      partner: '""" + "verizon" + """', // Target Partner
                                      messagingTopic: '""" + "SECURITY-ADVISOR" + """',
                                      channel: '""" + "CHAT" + """', // Target Channel
                                      language: '""" + "EN-US".uppercase() + """', // Target Language
                                      environment: '""" + environment + """', // Target environment (development or production)
                                      token: null, // Asurion ID token
                                      untrustedMdn: null, // MDN
                                      pushNotification: {
                                        token: '""" + "" + """' || null,
                                        type: '""" + "fcm" + """',
                                      },
                                      registerToEvents: eventListener,
                                      type: 'mobile'
                                }

                                 exchangeSubjectToken('""" + exchangeTokenUri + """', '""" + token + """').then(data => {
                                    params.token = data.accessToken;
                                    params.untrustedMdn = data.mdn;

                                    initialize(params)
                                }).catch(() => {
                                    setChatState('loginFailed')
                                    initialize(params)
                                })
                            }

                            setup()
                        }

                        true;
                    """)
                // Passing true makes a completed evaluation send the security-advisor access
                // event.
                injectScript(view, asurionChatScript, true)
            }

        }

        // Starts the load; injection happens only after onPageFinished fires for this page.
        webView?.loadUrl("$chatSdkUrl/fullscreen.html")

        return webView
    }

    /**
     * Returns a WebView for the security-center page, optionally at a subpath, or null when
     * context is null.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun asurionSecurityCenter(context: Context?, environment: String, token: String, path: String? = null) : WebView? {
        // Normalizes the subpath: null or empty gives "", "alerts" gives "/alerts", and "/alerts"
        // stays unchanged.
        val endPointPath = if(path.isNullOrEmpty()) "" else if(path.startsWith("/")) path else "/$path"
        // The normalized path is appended after the /v2 base, for example base plus "/alerts".
        val securityCenterUrl = (if(environment == "production") "https://digital-secure.securityadvisor.asurion.com/v2" else "https://digital-secure.securityadvisor.solutodev.com/v2") + endPointPath

        val webView = context?.let { WebView(it) }
        webView?.settings?.allowFileAccess = false
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true

        // Signs the page in with the caller's token. The trailing true gives the evaluation a
        // simple result value.
        val script = """
        // login token inject
        window.SECURITY_ADVISOR.signIn('$token');

        true;
    """

        webView?.webViewClient = object : WebViewClient() {
            // Runs the sign-in script both as a javascript: URL load and through injectScript.
            // Only the injectScript call reports an access event, and false selects the
            // security-center event.
            override fun onPageFinished(view: WebView?, url: String?) {
                webView?.loadUrl("javascript:${script}")
                injectScript(view, script, false)
            }

            // Web links stay in the WebView; any other scheme is handed to the system.
            @RequiresApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Returning false lets the WebView load http and https pages itself, keeping the
                // user inside the view.
                return if ((request.url.scheme == "http") || (request.url.scheme == "https")) {
                    Timber.tag(TAG).i("shouldOverrideUrlLoading: url scheme is http or https, returning false")
                    false
                } else {
                    try {
                        // NEW_TASK is needed because the view's context may not be an Activity.
                        val intent = Intent(Intent.ACTION_VIEW, request.url).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        // Hands schemes such as tel: or mailto: to whichever app handles them.
                        view.context.startActivity(intent)
                        true
                    } catch (e: Exception) {
                        Timber.tag(TAG)
                            .e("shouldOverrideUrlLoading Unknown scheme: ${request.url.scheme}, Exception: $e")
                        true
                    }
                }
            }

        }

        webView?.loadUrl(securityCenterUrl)

        return webView
    }

    /**
     * Evaluates the script and, in the callback, logs its result string. It reports an access
     * event only when CUSTOMER_TYPE equals "ELIGIBLE", whatever that result was. The flag picks
     * between the security-advisor and security-center events.
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    internal fun injectScript(view: WebView?, script: String, isFromSecurityAdvisor: Boolean) {
        view?.evaluateJavascript(script) { result ->
            Timber.tag("EvaluateJavascript").i(result)
            if (UnifiedDigitalSecureImpl.CUSTOMER_TYPE == "ELIGIBLE") {
                if (isFromSecurityAdvisor) {
                    sendSecurityAdvisorLastAccessedEvent()
                } else {
                    sendSecurityCenterLastAccessedEvent()
                }
            }
        }
    }

    /**
     * Called from page JavaScript on a WebView background thread, not the main thread. Assigning
     * value on a StateFlow is allowed from any thread, and collectors receive the latest state.
     */
    @JavascriptInterface
    fun setChatState(state: String) {
        _asurionChatStateFlow.value = StateFlowManager.AsurionChatState.ChatState(state)
    }

    /**
     * Posts the feed update only when DEVICE_ID is non-empty, while the analytics event below is
     * always sent. Each coroutine gets its own new scope on the Default dispatcher, unbound to any
     * lifecycle. The feed result callback is empty, so outcomes are ignored.
     */
    private fun sendSecurityAdvisorLastAccessedEvent() {
        if (UnifiedDigitalSecureImpl.DEVICE_ID.isNotEmpty()) {
            CoroutineScope(Dispatchers.Default).launch {
                unifiedInfraServicesImpl.updateFeeds(
                    UnifiedDigitalSecureImpl.DEVICE_ID,
                    UpdateFeedType.EVENT_SECURITY_ADVISOR_SUMMARY,
                    EventSecurityAdvisorSummary(Utils.getCurrentTimestamp())
                ) { }
            }
        }

        // Reads a fresh timestamp separately, so it can differ slightly from the one posted to the
        // feed.
        CoroutineScope(Dispatchers.Default).launch {
            LocalyticsAnalytics.getInstance()
                .trackEvent(
                    "EventSecurityAdvisorSummary",
                    mapOf("securityAdvisorLastAccessed" to Utils.getCurrentTimestamp())
                )
        }
    }

    /**
     * Same pattern as the security-advisor sender, but with the security-center feed type and
     * analytics event name.
     */
    private fun sendSecurityCenterLastAccessedEvent() {
        if (UnifiedDigitalSecureImpl.DEVICE_ID.isNotEmpty()) {
            CoroutineScope(Dispatchers.Default).launch {
                unifiedInfraServicesImpl.updateFeeds(
                    UnifiedDigitalSecureImpl.DEVICE_ID,
                    UpdateFeedType.EVENT_SECURITY_CENTER_SUMMARY,
                    EventSecurityCenterSummary(Utils.getCurrentTimestamp())
                ) {}
            }
        }

        // Sent regardless of DEVICE_ID, so analytics still records visits when no device ID is
        // set.
        CoroutineScope(Dispatchers.Default).launch {
            LocalyticsAnalytics.getInstance().trackEvent(
                "EventSecurityCenterSummary",
                mapOf("securityCenterLastAccessed" to Utils.getCurrentTimestamp())
            )
        }
    }
}
