/*
 * Hosts an embedded chat SDK view and drives it through a fixed chain of steps. An access token
 * from the base fragment's onTokenReceived starts SDK initialization with an app key and init URL.
 * A successful initialization logs in with that token, and a successful login registers a push
 * notification token, taken from stored state or fetched fresh from Firebase. SDK events feed app
 * analytics and set a shared chat-message flag in PartnerAppStateManager, which both back paths
 * clear before leaving. A spinner covers the wait until login is called or a step fails, and the
 * error text appears only when the access token fetch fails.
 */
package com.zenrivio.securityadvisor.chat

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.TextView
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.zenrivio.android.analytics.event.ScreenEvent
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.securityadvisor.R
import com.zenrivio.securityadvisor.SecurityAdvisorBaseFragment
import com.zenrivio.securityadvisor.analytics.ChatMessageSentActionAnalytics
import com.zenrivio.securityadvisor.chat.event.ChatMessageReceivedEvent
import com.zenrivio.securityadvisor.providers.ExternalDependencyProvider
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.dramelin.sdk.DramelinSDK
import com.dramelin.sdk.DramelinSDKConfig
import com.dramelin.sdk.DramelinSDKView
import com.dramelin.sdk.callbacks.InitializeSDKCallback
import com.dramelin.sdk.callbacks.SDKOperationCallback
import com.dramelin.sdk.callbacks.SignInSDKCallback
import com.dramelin.sdk.events.AbstractSDKEventCallbacks
import com.dramelin.sdk.events.EventType
import com.dramelin.sdk.events.LoggedInEvent
import com.dramelin.sdk.events.LoggedOutEvent
import com.dramelin.sdk.events.LoginFailedEvent
import com.dramelin.sdk.events.MessageReceivedEvent
import com.dramelin.sdk.events.MessageSentEvent
import com.dramelin.sdk.events.SendMessageFailedEvent
import com.dramelin.sdk.events.SessionChangedEvent
import com.dramelin.sdk.events.TimeLineItemSkippedEvent
import com.dramelin.sdk.events.TokenIsAboutToExpireEvent
import com.dramelin.sdk.objects.LoggedInPayload
import com.dramelin.sdk.objects.LoginData
import com.dramelin.sdk.objects.NotificationsTokenOptions
import dagger.android.support.AndroidSupportInjection
import java.util.HashMap
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * Depends on field injection in onCreate and on the base fragment calling onTokenReceived or
 * onTokenError once the access token fetch finishes.
 */
class SecurityAdvisorChatFragment : SecurityAdvisorBaseFragment() {

    @Inject
    lateinit var mExternalDependencyProvider: ExternalDependencyProvider

    @Inject
    lateinit var mPartnerAppStateManager: PartnerAppStateManager

    /**
     * Assigned only in onTokenReceived, just before initializeSdk, and read when initialization
     * succeeds; reading it before a token has arrived would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var accessToken: String
    /**
     * Bound in initViews together with errorText and loadingAnimation, so every helper that
     * touches these views must run after initViews in onCreateView.
     */
    private lateinit var dramelinSdkView: DramelinSDKView
    private lateinit var errorText: TextView
    private lateinit var loadingAnimation: LottieAnimationView
    /**
     * Attaches the listener to the SDK instance held by the view; when that instance is null, no
     * listener is registered and SDK events are not observed.
     */
    private fun setupEventListener() {
        val dramelinSdk: DramelinSDK? = getDramelinSdk()
        dramelinSdk?.let { instance ->
            instance.setSDKEventsListener(object : AbstractSDKEventCallbacks() {
                override fun onLoggedIn(event: LoggedInEvent) {
                    McLog.d(logTag, "onLoggedIn event")
                    // A successful login clears any error text left from an earlier failed token
                    // fetch.
                    hideError()
                }

                override fun onLoggedOut(event: LoggedOutEvent) {
                    McLog.d(logTag, "onLoggedOut event")
                }

                override fun onLoginFailed(event: LoginFailedEvent) {
                    McLog.d(logTag, "onLoginFailed event : " + event.error)
                }

                override fun onMessageReceived(event: MessageReceivedEvent) {
                    McLog.d(logTag, "onMessageReceived event : " + event.type)
                    // Marks that a chat message has arrived in the shared state, and publishes an
                    // app-level event so code outside this fragment can react.
                    mPartnerAppStateManager.chatMessageState = true
                    ChatMessageReceivedEvent().publish()
                }

                override fun onMessageSent(event: MessageSentEvent) {
                    McLog.d(logTag, "onMessageSent event : " + event.message + ":" + event.sessionId)
                    ChatMessageSentActionAnalytics().publish()
                }

                override fun onSendMessageFailed(event: SendMessageFailedEvent) {
                    McLog.d(logTag, "onSendMessageFailed event : " + event.message)
                    val failureMessage = event.message
                    // The SDK's failure message becomes the result description of the failure
                    // analytics event.
                    ChatMessageSentActionAnalytics(resultType = "failure", resultDescription = failureMessage).publish()
                }

                override fun onSessionChanged(event: SessionChangedEvent) {
                    McLog.d(logTag, "onSessionChanged event : " + event.action)
                }

                override fun onTimeLineItemSkipped(event: TimeLineItemSkippedEvent) {
                    McLog.d(logTag, "onTimeLineItemSkipped event :" + event.itemContentId)
                }

                override fun onTokenIsAboutToExpire(event: TokenIsAboutToExpireEvent) {
                    McLog.d(logTag, "onTokenIsAboutToExpire event : $event")
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection in onCreate fills mExternalDependencyProvider and mPartnerAppStateManager
        // before onCreateView or any callback uses them.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(R.layout.fragment_chat, container, false)
        setupToolbar(root)
        // initViews must come before showSpinner and setupEventListener, because both read
        // lateinit views.
        initViews(root)
        showSpinner()
        setupEventListener()
        // The callback is tied to viewLifecycleOwner, so it is removed along with the view. Like
        // the toolbar arrow, it clears the chat-message flag before popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                mPartnerAppStateManager.chatMessageState = false
                findNavController().popBackStack()
            }

        })
        trackScreenView()
        return root
    }

    /**
     * The token is stored before initializeSdk, so loginSdk can read it once the SDK reports a
     * successful initialization.
     */
    override fun onTokenReceived(token: String) {
        accessToken = token
        initializeSdk()
        hideError()
    }

    override fun onTokenError() {
        McLog.d(logTag, "Chat: Token fetch failed")
        // On a token failure the chain stops here: the spinner goes away, the error text appears,
        // and the SDK is never initialized.
        cancelSpinner()
        showError()
    }

    private fun trackScreenView() {
        val screenViewParam: MutableMap<String, Any?> = HashMap()
        screenViewParam["hit_feature"] = "security_advisor"
        screenViewParam["hit_category_0"] = "support"
        screenViewParam["hit_trigger"] = "manual"
        screenViewParam["hit_screen"] = "chat_with_agent"
        screenViewParam["hit_label_3"] = "chat_screen"
        // Carries the screen load time reported by AnalyticsUtil, while every other parameter is a
        // fixed label.
        screenViewParam["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        screenViewParam["hit_label_5"] = "screen"
        screenViewParam["hit_label_6"] = "security_advisor_landing"
        screenViewParam["hit_label_8"] = "security_advisor"
        ScreenEvent(screenViewParam).publish()
    }

    private fun setupToolbar(root: View) {

        val toolbar = root.findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE
        val title = root.findViewById<TextView>(R.id.toolbarTitle)

        toolbar.setNavigationIcon(R.drawable.sa_toolbar_back)

        title.setText(R.string.chat_screen_toolbar_title)

        toolbar.setNavigationOnClickListener {
            mPartnerAppStateManager.chatMessageState = false
            NavHostFragment.findNavController(this@SecurityAdvisorChatFragment).popBackStack()
        }

    }


    private fun showError() {
        // The visibility guard skips redundant updates when the error text is already showing.
        if (errorText.visibility != View.VISIBLE) {
            errorText.visibility = View.VISIBLE
        }
    }

    private fun cancelSpinner() {
        loadingAnimation.cancelAnimation()
        loadingAnimation.visibility = View.GONE
    }

    private fun showSpinner() {
        PPSAnimationUtil.startAnimation(loadingAnimation, R.raw.progress_ring_loader,
            LottieDrawable.INFINITE, 1.0f)
        loadingAnimation.visibility = View.VISIBLE
    }

    private fun initViews(view: View) {
        dramelinSdkView = view.findViewById(R.id.dramelinSdkView)
        errorText = view.findViewById(R.id.tvError)
        loadingAnimation = view.findViewById(R.id.imgLoadPage)
    }

    /**
     * Asks Firebase for the registration token asynchronously; the completed task, whether it
     * succeeded or not, goes to onFcmTokenFetched.
     */
    private fun fetchFcmToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            onFcmTokenFetched(
                task
            )
        }
    }

    private fun onFcmTokenFetched(task: Task<String?>) {
        // A failed fetch is logged and dropped, so no notification token is registered for this
        // screen.
        if (!task.isSuccessful) {
            McLog.e(logTag, "Firebase Token cannot be null")
            return
        }
        val token = task.result
        McLog.d(logTag, "Fetching new FCM registration token")
        // Registration is posted to the UI thread because it uses requireActivity and the SDK
        // view.
        UIThreadHandler.runOnUIThread(object : Runnable {
            override fun run() {
                onFetchedTokenReady(token)
            }
        })
    }

    private fun onFetchedTokenReady(token: String?) {
        registerNotificationToken(token)
    }

    private fun getSdkAppKey(): String {
        return mExternalDependencyProvider.getAppKey()
    }

    /**
     * Looks up this app's own package name through PackageManager; on NameNotFoundException it
     * logs and returns an empty string, which is then used as the appId.
     */
    private fun resolvePackageName(context: Context): String {
        val pInfo: PackageInfo
        var packageName = ""
        try {
            pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            McLog.d(logTag, "getPackageName()$pInfo")
            packageName = pInfo.packageName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            McLog.e(logTag, "getPackageName()$e")
        }
        return packageName
    }

    private fun getDramelinSdk(): DramelinSDK? {
        return dramelinSdkView.sdk
    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing. For example, a stored value of ""
     * triggers a Firebase fetch, while a non-empty stored value is registered directly on the UI
     * thread.
     */
    private fun handleFcmToken(token: String?) {
        if (TextUtils.isEmpty(token)) {
            McLog.d(logTag, "FCM token is empty get new token")
            fetchFcmToken()
        } else {
            McLog.d(logTag, "FCM token is available in preference")
            UIThreadHandler.runOnUIThread(object : Runnable {
                override fun run() {
                    onPushTokenReady(token)
                }
            })
        }
    }

    private fun onPushTokenReady(pushToken: String?) {
        registerNotificationToken(pushToken)
    }

    private fun hideError() {
        if (errorText.visibility != View.GONE) {
            errorText.visibility = View.GONE
        }
    }

    /**
     * Subscribes to nine event types, matching the nine callbacks overridden in
     * setupEventListener. If the view has no SDK instance, nothing is initialized, no callback
     * runs, and the chain stops.
     */
    private fun initializeSdk() {
        val appKey = getSdkAppKey()
        val chatSdkInitUrl = mExternalDependencyProvider.chatSdkInitUrl
        McLog.d(logTag, "Calling initialize() with$appKey")
        val sdk: DramelinSDK? = getDramelinSdk()
        sdk?.initialize(DramelinSDKConfig(appKey, chatSdkInitUrl,
            DramelinSDKConfig.InitializationSettings(
                arrayOf(
                    EventType.LOGGED_IN,
                    EventType.LOGIN_FAILED,
                    EventType.LOGGED_OUT,
                    EventType.MESSAGE_RECEIVED,
                    EventType.SEND_MESSAGE_FAILED,
                    EventType.MESSAGE_SENT,
                    EventType.SESSION_CHANGED,
                    EventType.TIMELINE_ITEM_SKIPPED,
                    EventType.TOKEN_IS_ABOUT_TO_EXPIRE
                )
            )
        ), object : InitializeSDKCallback {

            // Both failure paths only stop the spinner and log, without showing the error text.
            override fun onLoadSDKError() {
                McLog.d(logTag, "Loading SDK has failed !!!")
                cancelSpinner()
            }

            override fun onSDKError(response: Map<String, Any?>) {
                McLog.d(logTag, "Initializing SDK has failed")
                cancelSpinner()
            }

            override fun onSuccess(response: Void?) {
                McLog.d(logTag, "Success initialize")
                // Login is posted to the UI thread and uses the accessToken field stored in
                // onTokenReceived.
                UIThreadHandler.runOnUIThread(object : Runnable {
                    override fun run() {
                        loginSdk(accessToken)
                    }
                })
            }

        })
    }

    /**
     * The spinner is stopped before login is called, so it does not cover the login request
     * itself.
     */
    private fun loginSdk(accessToken: String) {
        hideError()
        cancelSpinner()
        McLog.d(logTag, "Calling login()")
        val loginData =
            LoginData(accessToken, null, null, null, null)
        val sdk: DramelinSDK? = getDramelinSdk()
        sdk?.login(loginData, object : SignInSDKCallback {
            override fun onSDKError(response: Map<String, Any?>) {
                McLog.d(logTag, "login failed !!!!")
                cancelSpinner()
            }

            override fun onSDKNotInitializedError() {
                McLog.d(logTag, "SDK NOT INITIALIZED")
                cancelSpinner()
            }

            override fun onSuccess(response: LoggedInPayload) {
                McLog.d(logTag, "Success login")
                hideError()
                // Takes the FCM token kept in PartnerAppStateManager, and handleFcmToken decides
                // whether to register it or fetch a new one.
                val token = mPartnerAppStateManager.googleFCMToken
                handleFcmToken(token)
            }
        })
    }

    /**
     * Reached either from a stored token or from a fresh Firebase token. A null token becomes ""
     * through orEmpty, and requireActivity throws if the fragment is no longer attached when this
     * runs.
     */
    private fun registerNotificationToken(pushToken: String?) {
        val mContext = requireActivity()
        val appId = resolvePackageName(mContext)
        val notificationRegistrationData =
            NotificationsTokenOptions(pushToken.orEmpty(), appId)
        val sdk: DramelinSDK? = getDramelinSdk()
        sdk?.setNotificationToken(notificationRegistrationData, object : SDKOperationCallback<Void?> {
            // Registration results are only logged; a failure does not change the UI and is not
            // retried.
            override fun onSDKError(response: Map<String, Any?>) {
                McLog.d(logTag, "registerNotificationToken failed !!!$response")
            }

            override fun onSDKNotInitializedError() {
                McLog.d(logTag, "SDK NOT INITIALIZED")
            }

            override fun onSuccess(response: Void?) {
                McLog.d(logTag, "completed registerNotificationToken")
            }

        })
    }

    companion object {
        /**
         * One tag is shared by all log output from this fragment and its anonymous callbacks.
         */
        private val logTag = SecurityAdvisorChatFragment::class.java.simpleName
    }
}
