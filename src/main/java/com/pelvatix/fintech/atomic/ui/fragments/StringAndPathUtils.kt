package com.pelvatix.fintech.atomic.ui.fragments

import android.content.Context
import android.content.res.Resources
import android.view.View
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.neon.securityrating.presentation.ui.SecurityRatingHeaderView
import com.pelvatix.uafdgs.darkWebMonitoring.DarkWebMonitoringImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

/**
 * String building, colour and scope helpers shared by views, collectors and action commands.
 * The name arguments that go with nullable-looking parameters (e.g. "actionWrapper") name the
 * parameter in the message thrown when it is null. The trailing description string of the colour
 * helpers names the expression for the same purpose.
 */
object StringAndPathUtils {

    /** Appends the error and the suffix to the builder and returns the whole text. */
    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, error: Any?, suffix: String): String =
        sb.append(error).append(suffix).toString()

    /** Appends the difference end - start (ms) and returns the whole text. */
    @JvmStatic
    fun appendDifference(end: Long, start: Long, sb: StringBuilder): String =
        com.pelvatix.fintech.atomic.ui.fragments.appendDifference(end, start, sb)

    /** Appends the error that an SDK result carries (or the value itself) and returns the text. */
    @JvmStatic
    fun appendError(value: Any?, sb: StringBuilder): String =
        sb.append(errorOf(value)).toString()

    /** Same as [appendError]: the message is the prefix in [sb] followed by the result's error. */
    @JvmStatic
    fun appendErrorMessage(result: Any?, sb: StringBuilder): String =
        if (result is SdkResult.Error<*>) result.appendErrorMessage(sb) else sb.append(result).toString()

    /** Appends the error and the detail text and returns the whole text. */
    @JvmStatic
    fun appendErrorDetail(sb: StringBuilder, error: Any?, detail: String): String =
        sb.append(error).append(detail).toString()

    /** Appends the monitoring TAG and the text to the caller's builder. */
    @JvmStatic
    fun appendTag(impl: DarkWebMonitoringImpl, sb: StringBuilder, text: String) {
        com.pelvatix.fintech.atomic.ui.fragments.appendTag(impl, sb, text)
    }

    /** TAG, prefix, flag and suffix, e.g. "DWM onFailure localRefreshToken returned true getAssets". */
    @JvmStatic
    fun appendTagWithFlag(impl: DarkWebMonitoringImpl, sb: StringBuilder, prefix: String, flag: Boolean, suffix: String): String =
        appendTagAndFlag(impl, sb, prefix, flag, suffix)

    /** Same text as [appendTagWithFlag]; used for the log lines of the retry paths. */
    @JvmStatic
    fun buildTagLog(impl: DarkWebMonitoringImpl, sb: StringBuilder, prefix: String, flag: Boolean, suffix: String): String =
        appendTagAndFlag(impl, sb, prefix, flag, suffix)

    /** Checks [value] for null and returns a new IO scope. */
    @JvmStatic
    fun checkNotNullAndCreateScope(value: Any?, name: String): CoroutineScope {
        requireNotNull(value) { "Parameter specified as non-null is null: $name" }
        return CoroutineScope(Dispatchers.IO)
    }

    @JvmStatic
    fun concatCompletion(text: String, completion: ApiCompletion): String =
        com.pelvatix.fintech.atomic.ui.fragments.concatCompletion(text, completion)

    /** The colour named by [colorKey], or the colour resource [id] when the key is no colour. */
    @JvmStatic
    fun getColor(context: Context, id: Int, secContext: Context, colorKey: String?, description: String): Int =
        getColorOrDefault(context, id, secContext, colorKey, description)

    @JvmStatic
    fun getColorOrDefault(context: Context, id: Int, secContext: Context, colorKey: String?, description: String): Int =
        com.pelvatix.fintech.atomic.ui.fragments.getColorOrDefault(context, id, secContext, colorKey ?: "")

    @JvmStatic
    fun getSecurityHeaderString(view: SecurityRatingHeaderView, resId: Int, description: String): String =
        view.getSecurityHeaderString(resId)

    /** Logs [message] at debug level on [tree] and returns a builder that starts with [prefix]. */
    @JvmStatic
    fun logDebugAndCreateBuilder(tree: Timber.Tree, message: String, args: Array<out Any?>, prefix: String): StringBuilder =
        com.pelvatix.fintech.atomic.ui.fragments.logDebugAndCreateBuilder(tree, message, args, prefix)

    /** A main-thread scope for an action command; the action and context must not be null. */
    @JvmStatic
    fun newCoroutineScope(actionWrapper: ActionWrapper?, wrapperName: String, context: Context?, contextName: String): CoroutineScope {
        requireNotNull(actionWrapper) { "Parameter specified as non-null is null: $wrapperName" }
        requireNotNull(context) { "Parameter specified as non-null is null: $contextName" }
        return CoroutineScope(Dispatchers.Main)
    }

    /** An IO scope for an action command; the action and context must not be null. */
    @JvmStatic
    fun newIoScopeForAction(actionWrapper: ActionWrapper?, wrapperName: String, context: Context?, contextName: String): CoroutineScope {
        requireNotNull(actionWrapper) { "Parameter specified as non-null is null: $wrapperName" }
        requireNotNull(context) { "Parameter specified as non-null is null: $contextName" }
        return com.pelvatix.fintech.atomic.ui.fragments.newIoScopeForAction(actionWrapper, context)
    }

    @JvmStatic
    fun resourcesOf(view: View): Resources = view.context.resources

    private fun errorOf(value: Any?): Any? = if (value is SdkResult.Error<*>) value.error else value
}
