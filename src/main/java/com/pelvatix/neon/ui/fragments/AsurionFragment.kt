/*
 * Hosts web views for the security center and the security advisor chat inside a fragment's linear
 * layout, and tracks chat state to drive a page badge. When views are set up, the fragment picks a
 * feature from its page model and then either reuses a weakly cached web view or fetches a token
 * and builds a new one. The result is always handed back on the main thread. Static companion
 * state is shared by every instance: the cached web views, the last chat state text, a resolved
 * flag and the flag that lets `updateChatNotificationState` act once after the user leaves.
 */
package com.pelvatix.neon.ui.fragments

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.errors.AtomicErrorHandler
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.utils.AtomicCustomFragment
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.R
import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.models.templates.AsurionTemplatePageModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.isProdBuild
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.info
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.isNetworkAvailable
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AsurionFragment : AtomicMainFragment(), AtomicCustomFragment {

    private val TAG = "AsurionFragment"
    /**
     * Environment name passed to both web view builders; it depends only on the build type.
     */
    private val environment = if (isProdBuild()) "production" else "Preprod"
    private val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()
    private val unifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()
    /**
     * Resolved once, when the fragment is constructed, from whatever `context` returns at that
     * moment.
     */
    @JvmField
    val activity = context as? NeonMainActivity
    override var pageModel: AsurionTemplatePageModel? = null
    var templateModel: AtomicBaseResponseModel? = null

    enum class AsurionFeature {
        securityCenter,
        securityAdvisorChat
    }
    /**
     * Companion fields live for the whole process and are shared by all instances. The web views
     * are held weakly, so a cached view can be garbage collected, and `get()` then returns null.
     */
    companion object {
        var asurionWebView: WeakReference<WebView>? = null
        var asurionWebViewInstanceForSecurityCenter: WeakReference<WebView?>? = null
        var asurionWebViewInstanceForChat: WeakReference<WebView?>? = null
        /**
         * Set when a chat state reports "resolved". `initViews` consumes it to clear the stored
         * chat state override before showing a web view.
         */
        private var isChatStateResolved = false
        /**
         * Gates `updateChatNotificationState`. It is set by `onStop` or by a badge-worthy chat
         * state, and cleared once that method has run.
         */
        var isFromAsurionFragment = false

        /** True while the chat has unread messages or was just resolved (drives the chat badge). */
        val chatNotification = kotlinx.coroutines.flow.MutableStateFlow(false)
        private var chatState: String = ""
        /**
         * Starts at 0, so the first 24-hour check always clears the cached web views.
         */
        private var lastUpdateTime: Long = 0

        /**
         * Matches keywords in the state result's `toString()`. For example, a result whose text
         * contains "hasUnreadMessages" returns true, sets `isFromAsurionFragment` and pushes true
         * to `chatNotification`. A null state returns false and changes nothing.
         */
        fun handleChatIndicatorStatus(
            chatState: StateFlowManager.AsurionChatState?,
            activity: NeonMainActivity
        ): Boolean {
            return when (chatState) {
                is StateFlowManager.AsurionChatState.ChatState<*> -> {
                    Timber.d(
                        "%s%s",
                        "asurion-ChatState: ",
                        chatState.result.toString()
                    )
                    // Stored so that `updateChatNotificationState` can later choose which action
                    // to run.
                    AsurionFragment.chatState = chatState.result.toString()
                    if (AsurionFragment.chatState.contains("loading")) {
                        activity.hideMainSpinner()
                    }
                    val hasUnreadMsgs =
                        chatState.result.toString().contains("hasUnreadMessages")
                    val isResolved =
                        chatState.result.toString().contains("resolved")
                    if (isResolved) {
                        isChatStateResolved = true
                    }

                    (hasUnreadMsgs || isResolved).also {
                        if (it) isFromAsurionFragment = true
                        chatNotification.value = it
                    }

                }
                null -> false
            }

        }

        /**
         * Casts the model and its page model without a null check.
         */
        fun newInstance(templateModel: AtomicBaseResponseModel? = null): AsurionFragment {
            val fragment = AsurionFragment()
            fragment.templateModel = templateModel as AtomicBaseResponseModel
            fragment.pageModel = templateModel.pageModel as AsurionTemplatePageModel
            return fragment
        }

        /**
         * Acts only once per set flag. Login or initialize failures run the error action. Active
         * states (expert found, searching, unread or all read) run the active action. Other states
         * clear the stored state and post a hide-notification action.
         */
        fun updateChatNotificationState(activity: NeonMainActivity?) {
            if (isFromAsurionFragment) {
                if (chatState.contains("loginFailed") || chatState.contains("initializeFailed")) {
                    activity?.executeActionId(actionId = "asurion_error_action")
                } else if (chatState.contains("expertFound") || chatState.contains("searching") || chatState.contains(
                        "hasUnreadMessages"
                    ) || chatState.contains("allMessagesRead")
                ) activity?.executeActionId(actionId = "asurion_active_action")
                else if (chatState.contains("resolved") || chatState.contains("")) {
                    chatState = ""
                    val actionModel = ActionModel().apply {
                        actionType = "hidePageNotification"
                    }
                    actionModel.executeActionOnUiThread(context = NeonApplication.appContext)
                }
                // Clears the flag so repeated calls don't fire the action again until the flag is
                // set again.
                isFromAsurionFragment = false
            }

        }
    }

    /**
     * Does nothing when the fragment has no context, so the callback is never called. A feature
     * that matches neither enum name, compared ignoring case, delivers null.
     */
    private fun getAsurionWebView(callback: (WebView?) -> Unit) {
        context?.let {
            if (pageModel?.feature.equals(AsurionFeature.securityCenter.name, true)) {
                var securityCenterDeeplinkPath: String? = null
                if (!pageModel?.securityCenterPageId.isNullOrBlank()) {
                    val pageId = pageModel?.securityCenterPageId
                    val type = pageModel?.securityCenterPageType

                    // With type "alerts" and page id "5", the path is "alerts/5". A page id of
                    // "all" gives just "alerts". A page id with no type gives no path.
                    securityCenterDeeplinkPath = if (type != null) {
                        if (pageId == "all")
                            type
                        else "$type/$pageId"
                    } else null
                } else {
                    pageModel?.securityCenterPageType?.let {
                        securityCenterDeeplinkPath = it
                    }
                }
                Timber.tag(TAG)
                    .d("getAsurionWebView securityCenterDeeplinkPath: $securityCenterDeeplinkPath")
                validateWebViewInstances(
                    initiateChat = false, callback,
                    path = securityCenterDeeplinkPath
                )
            } else if (pageModel?.feature.equals(AsurionFeature.securityAdvisorChat.name, true)) {
                validateWebViewInstances(
                    initiateChat = true, callback
                )
            } else callback(null)
        }
    }

    /**
     * Runs the token request on the IO dispatcher. Web views are built only on the main thread,
     * inside the success branch. On error, nothing is delivered to the callback; each branch only
     * logs or runs an action.
     */
    fun initiateGetTokenAPI(
        initiateChat: Boolean,
        callback: (WebView?) -> Unit,
        path: String? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // An absent mdn is sent as an empty string.
            unifiedInfraServicesImpl.getToken(AuthManager.mdn ?: "", "asurion") {
                when (it) {
                    is ApiCompletion.Success<*> -> {
                        // A non-string payload becomes an empty token.
                        val asToke: String = it.data as? String ?: ""
                        Timber.tag(TAG).d("tpd-asurion-getToken ")
                        // Only the last 10 characters of the token are logged.
                        LoggerUtils.log(
                            type = "INFO",
                            code = "1183",
                            message = "tpd-asurion-getToken, last 10 asToke: ${asToke.takeLast(10)}",
                            location = LoggerUtils.getLocation(className = TAG, methodName = "getToken"),
                            context = context
                        )

                        // Web view creation must happen on the main looper, so both branches build
                        // the view and invoke the callback inside this post.
                        Handler(Looper.getMainLooper()).post {
                            if (initiateChat) {
                                val asurionWebViewInstance =
                                    unifiedDigitalSecureImpl.asurionChat(environment, asToke)
                                // Cached weakly, so that a later `validateWebViewInstances` call
                                // can reuse the chat view without a new token.
                                asurionWebViewInstanceForChat = WeakReference(asurionWebViewInstance)
                                return@post callback(asurionWebViewInstance)
                            }
                            activity?.hideMainSpinner()
                            val asurionWebViewInstance = unifiedDigitalSecureImpl
                                .asurionSecurityCenter(
                                    environment,
                                    asToke, path
                                )
                            asurionWebViewInstanceForSecurityCenter =
                                WeakReference(asurionWebViewInstance)
                            return@post callback(asurionWebViewInstance)

                        }

                    }

                    is ApiCompletion.Error<*> -> {
                        // This error text runs the invalid-customer action instead of the generic
                        // logging below.
                        if (it.error.toString().contains("40413")) {
                            info(
                                "1134",
                                "$TAG-getToken-${it.error}, proceeding to handle customerRefId mismatch flow, displaying invalid_customer_action."
                            )
                            Timber.tag(TAG)
                                .d("getToken error: ${it.error}, proceeding to handle customerRefId mismatch flow, displaying invalid_customer_action.")
                            activity?.executeActionId(actionId = "hm_invalid_customer_action")

                        } else if (it.error.toString().contains("403")) {
                            // Marks the user as no longer authenticated before logging.
                            AuthManager.authenticated.set(false)
                            Timber.tag(TAG).e("getToken error: ${it.error}")
                            error("1129", "$TAG-getToken-${it.error}")
                        } else {
                            Timber.tag(TAG).e("getToken error: ${it.error}")
                            error("1129", "$TAG-getToken-${it.error}")
                        }
                    }
                }
            }
        }
    }


    override fun getInstabugName() = AsurionFragment::class.java.name

    override fun getLayout(): Int = R.layout.asurion_fragment

    /**
     * Builds the content only when the root layout has no children, so a view that is already
     * attached is not added twice. With no network, it shows the no-internet error and returns
     * before any web view is requested.
     */
    override fun initViews(rootView: View?) {
        super.initViews(rootView)
        val mLinearLayout = fragmentRootView as? LinearLayout
        // Runs before the network check, so cached web views older than 24 hours are dropped even
        // when the page stops at the offline error.
        reInitializeAsurionAfterEveryTwentyFourHours()
        context?.run {
            if (!this.isNetworkAvailable()) {
                AtomicErrorHandler.getInstance(requireContext())
                    .handleError(AtomicError(errorCode = "INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE"))
                return
            }
        }

        if (mLinearLayout?.childCount == 0) {
            getAsurionWebView() {
                // A resolved chat leaves stored state behind. Overriding it with null lets the
                // reused view start clean.
                if (isChatStateResolved) {
                    unifiedDigitalSecureImpl.overrideAsurionChatState(null)
                    isChatStateResolved = false
                }
                asurionWebView = WeakReference(it)
                if (it != null) {
                    // A view can have only one parent. A cached web view may still be attached to
                    // an earlier fragment's layout, and `addView` throws if it is not detached
                    // first.
                    if (it.parent != null) {
                        (it.parent as ViewGroup).removeView(it)
                    }
                    it.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    mLinearLayout?.addView(it)

                } else {
                    (context as AtomicMainActivity).executeAction(
                        ActionWrapper(pageModel?.failureAction)
                    )
                }
            }

        }

    }
    /**
     * Arms `updateChatNotificationState` so that it runs once after this page stops being visible.
     */
    override fun onStop() {
        isFromAsurionFragment = true
        super.onStop()
    }
    /**
     * Uses a safe cast. A page model of another type leaves `pageModel` null, so
     * `getAsurionWebView` delivers null and the failure action path runs.
     */
    override fun setModel(templateModel: AtomicBaseResponseModel) {
        this.templateModel = templateModel
        pageModel = templateModel.pageModel as? AsurionTemplatePageModel
    }

    /**
     * Clears both cached web views when more than 24 hours have passed since the last clear, which
     * forces a new token and new instances. The check uses wall-clock time, measured against the
     * shared `lastUpdateTime`.
     */
    private fun reInitializeAsurionAfterEveryTwentyFourHours() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastUpdateTime > TimeUnit.HOURS.toMillis(24)) {
            asurionWebViewInstanceForChat = null
            asurionWebViewInstanceForSecurityCenter = null
            lastUpdateTime = currentTime
        }
    }

    override fun updateToolbar() {
        templateModel?.let {
            super.updateToolbar(it)
        }
    }

    override fun updateBottomTabBarVisibility() {
        templateModel?.let {
            super.updateBottomTabBarVisibility(it)
        }
    }

    override fun updateTopSteps() {
        super.updateTopSteps(templateModel?.pageModel?.topStepsModel)
    }

    /**
     * Prefers the template's FAB model and falls back to the page model's one.
     */
    override fun updateFAB() {
        super.updateFAB(
            templateModel?.fabAtomModel ?:
            templateModel?.pageModel?.ftFabAtomModel
        )
    }
    /**
     * Shows the spinner, then either reuses a cached web view, delivered through a main-thread
     * post, or fetches a token. A security center path always discards the cached security center
     * view, because the cached view may be showing a different page.
     */
    private fun validateWebViewInstances(
        initiateChat: Boolean,
        callback: (WebView?) -> Unit,
        path: String? = null
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            activity?.showMainSpinner()
            if (initiateChat) {
                val chatWebViewInstance = asurionWebViewInstanceForChat?.get()
                chatWebViewInstance?.run {
                    Handler(Looper.getMainLooper()).post(Runnable {
                        return@Runnable callback(this)
                    })
                } ?: run {
                    // The cached view was never created, or has been garbage collected, so a new
                    // one comes from the token flow.
                    initiateGetTokenAPI(initiateChat = true, callback)
                    return@launch
                }

            } else {
                if (path != null) {
                    asurionWebViewInstanceForSecurityCenter = null
                    initiateGetTokenAPI(initiateChat = false, callback, path)
                } else {
                    val securityCenterWebViewInstance =
                        asurionWebViewInstanceForSecurityCenter?.get()
                    securityCenterWebViewInstance?.run {
                        Handler(Looper.getMainLooper()).post(Runnable {
                            return@Runnable callback(this)
                        })
                    } ?: run {
                        initiateGetTokenAPI(initiateChat = false, callback)
                        return@launch
                    }
                }
            }
        }
    }
}
