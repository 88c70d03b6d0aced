package com.pelvatix.neon.utils

import androidx.fragment.app.Fragment
import com.instabug.apm.APM
import com.instabug.library.Instabug
import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.authentication.AuthenticationState
import com.pelvatix.neon.data.NeonUser
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

/**
 * Instabug APM flows and user attributes of the app: a flow is started by name when a job
 * begins and ended with success or failure when it finishes.
 */
object InstabugUtils {

    private const val TAG = "InstabugUtils"
    private const val COLD_APP_LAUNCH_FLOW = "cold_app_launch_flow"
    private const val HOT_APP_LAUNCH_FLOW = "hot_app_launch_flow"
    private const val TEMPLATE_FLOW_PREFIX = "template_"

    /** Template names whose loading is also reported under a named flow (template -> flow). */
    val templatesToTrack: HashMap<String, String> = HashMap()

    /** Flows started and not yet ended. */
    private val activeFlows: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The kind of credentials the app currently holds, sent with logs and user attributes. */
    val authType: String
        get() = when (AuthManager.state.value) {
            is AuthenticationState.CredentialsReceived.L2 -> "L2"
            is AuthenticationState.CredentialsReceived.SPC -> "SPC"
            is AuthenticationState.CredentialsReceived.XMDN -> "XMDN"
            else -> "NONE"
        }

    fun isFlowActive(flowName: String): Boolean = activeFlows.contains(flowName)

    fun startFlow(flowName: String) {
        try {
            APM.startFlow(flowName)
            activeFlows.add(flowName)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "startFlow $flowName")
        }
    }

    fun endFlowSuccess(flowName: String) {
        if (!activeFlows.remove(flowName)) return
        try {
            APM.setFlowAttribute(flowName, "result", "success")
            APM.endFlow(flowName)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "endFlowSuccess $flowName")
        }
    }

    fun endFlowFailure(flowName: String, exception: Throwable?) {
        if (!activeFlows.remove(flowName)) return
        try {
            APM.setFlowAttribute(flowName, "result", "failure")
            APM.setFlowAttribute(flowName, "error", exception?.message ?: exception?.javaClass?.simpleName ?: "unknown")
            APM.endFlow(flowName)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "endFlowFailure $flowName")
        }
    }

    /** Starts a flow named after the template being loaded. */
    fun startCustomInstabugFlowByTemplateName(templateName: String) {
        startFlow(TEMPLATE_FLOW_PREFIX + templateName)
    }

    /** Ends the template's flow once its page is on screen. */
    fun endCustomInstabugFlowByTemplateName(templateName: String) {
        endFlowSuccess(TEMPLATE_FLOW_PREFIX + templateName)
    }

    /** Ends the cold and hot launch flows once the first page is shown. */
    fun endLaunchFlows(isSuccess: Boolean) {
        listOf(COLD_APP_LAUNCH_FLOW, HOT_APP_LAUNCH_FLOW).forEach { flow ->
            if (isSuccess) endFlowSuccess(flow) else endFlowFailure(flow, null)
        }
        try {
            APM.endAppLaunch()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "endAppLaunch")
        }
    }

    /** Points the UI trace at the page that is now on top. */
    fun updateActiveTrace(fragment: Fragment?) {
        fragment ?: return
        val name = fragment.getTemplateName() ?: fragment.javaClass.simpleName
        try {
            APM.endUITrace()
            APM.startUITrace(name)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "updateActiveTrace $name")
        }
    }

    /** Identifies the user to Instabug by the hashed customer id and session token. */
    suspend fun setInstabugUser() {
        val customerId = NeonUser.neonUserProfileModel?.hashedCustomerRefId.orEmpty()
        try {
            if (customerId.isNotEmpty()) {
                Instabug.identifyUser(null, null, customerId)
            }
            Instabug.setUserAttribute("Session Token", NeonUser.getSessionToken())
            Instabug.setUserAttribute("Auth Type", authType)
            NeonUser.whatIsCurrentCustomerType()?.let {
                Instabug.setUserAttribute("Customer Type", it.name)
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "setInstabugUser")
        }
    }

    /** Sets the subscription attributes of the Digital Secure user. */
    suspend fun setDigitalSecureUserAttributes() {
        try {
            Instabug.setUserAttribute("Subscriptions", NeonUser.subscriptionTypes.joinToString(",") { it.name })
            NeonUser.whatIsCurrentCustomerType()?.let {
                Instabug.setUserAttribute("Customer Type", it.name)
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "setDigitalSecureUserAttributes")
        }
    }
}
