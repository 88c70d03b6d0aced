/*
 * Top-level helpers with no shared state. Most append values to a caller-supplied StringBuilder or
 * StringBuffer, so that builder is mutated and any text already in it is part of the returned
 * string. Others measure elapsed time against System.currentTimeMillis or create and extend
 * Compose vector PathBuilder paths. The rest compare names with locale-aware case conversion, read
 * string and color resources, and open coroutine scopes on Dispatchers.IO.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.interfaces.doorman.DoormanServicesJSON
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.neon.commands.actioncommands.NeonActionCommandExecuterImpl
import com.pelvatix.neon.commands.clientparams.AppClientParametersRegistry
import com.pelvatix.neon.commands.clientparams.neon.NeonClientParameterCommand
import com.pelvatix.neon.securityrating.presentation.ui.SecurityRatingHeaderView
import com.pelvatix.neon.ui.introductoryheader.IntroductoryHeaderView
import com.pelvatix.uafdgs.darkWebMonitoring.DarkWebMonitoringImpl
import com.pelvatix.uafids.utils.timeStampNano
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.cybemex.hss.myverizon.atomic.ClientParameterManager
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import com.zenrivio.stp.exception.Error

/**
 * Elapsed time minus recoverable is formatted: now 10000, startTime 4000 and recoverable 1000 pass
 * 5000 to getTimeStampForMilliSeconds.
 */
fun formatElapsedTimestamp(
    recoverable: Long,
    startTime: Long,
    utils: com.pelvatix.uafinfra.tpdApis.utils.Utils
): String =
    utils.getTimeStampForMilliSeconds((System.currentTimeMillis() - startTime) - recoverable)

/**
 * Only the enum text is uppercased, so string must already be uppercase: a toString of "track"
 * matches "TRACK" but not "Track".
 */
fun NeonClientParameterCommand.FunctionNames.functionNameEquals(
    upperCase: Locale,
    string: String
): Boolean =
    string == toString().uppercase(upperCase)

internal fun NeonActionCommandExecuterImpl.ACTION.actionNameEquals(uppercase: Locale, string: String): Boolean =
    string == toString().uppercase(uppercase)

/**
 * Only the receiver is lowercased: "Abc" matches the argument "abc", but "abc" does not match the
 * argument "Abc".
 */
fun String.lowercaseNameEquals(locale: Locale, string: String): Boolean =
    string == lowercase(locale)

// The error is only checked for null; the scope does not depend on it.
fun newIoScope(error: Error): CoroutineScope = CoroutineScope(Dispatchers.IO)

@Composable
fun composeStringResource(@StringRes resId: Int): String = stringResource(resId)


fun appendTag(impl: DarkWebMonitoringImpl, tag: StringBuilder, s: String) {
    tag.append(impl.TAG).append(s)
}

/**
 * The flag is appended as the text "true" or "false" between prefix and suffix.
 */
fun appendTagAndFlag(
    impl: DarkWebMonitoringImpl,
    builder: StringBuilder,
    prefix: String,
    flag: Boolean,
    suffix: String
): String =
    builder.append(impl.TAG).append(prefix).append(flag).append(suffix).toString()

fun StringBuffer.BuildingBuffer(string: String, string1: String, i: Int, string2: String) {
    append(
        string
    ).append(string1).append(i).append(string2)
}

/**
 * Throws NullPointerException when the view has no context.
 */
val LabelAtomView.resources: Resources
    get() = context!!.resources

/**
 * ContextCompat resolves id first, and that color is passed as the third argument to
 * Utils.getColor; the result is narrowed with toInt.
 */
fun getColorOrDefault(context: Context, id: Int, secContext: Context, colorKey: String): Int =
    Utils.getColor(secContext, colorKey, ContextCompat.getColor(context, id)).toInt()

/**
 * The segment is relative, so x=2, y=3, secondary=5 ends at (7,3).
 */
fun horizontalLinePath(x: Float, y: Float, secondary: Float): PathBuilder =
    PathBuilder().apply {
        moveTo(x, y)
        horizontalLineToRelative(secondary)
    }



/**
 * Relative, so xAt=2, y=3, yAt=4 ends at (2,7).
 */
fun verticalLinePath(xAt: Float, y: Float, yAt: Float): PathBuilder =
    PathBuilder().apply {
        moveTo(xAt, y)
        verticalLineToRelative(yAt)
    }

/**
 * Appends elapsed milliseconds, then logTag, then the exception's toString.
 */
fun appendElapsedAndError(firstTime: Long, buildString: StringBuilder, logTag: String, ex: Exception): String =
    buildString.append(System.currentTimeMillis() - firstTime).append(logTag).append(ex)
        .toString()

fun appendElapsedWithSuffix(startTime: Long, suffixMessage: String, sb: StringBuilder): String =
    sb.append(System.currentTimeMillis() - startTime)
        .append(suffixMessage)
        .toString()

fun closeAndMoveHorizontal(pathBuilder: PathBuilder, moveX: Float, moveY: Float, horizontalOffset: Float) {
    with(pathBuilder) {
        // Closing before the move ends the previous subpath, so the horizontal segment starts a
        // new one at (moveX, moveY).
        close()

        moveTo(moveX, moveY)

        horizontalLineToRelative(horizontalOffset)
    }
}

fun lineVerticalHorizontal(pathBuilder: PathBuilder, x: Float, y: Float, dy: Float, dx: Float) {
    with(pathBuilder) {
        // Absolute line, then relative moves: to (1,1), dy=2, dx=3 ends at (4,3).
        lineTo(x, y)
        verticalLineToRelative(dy)
        horizontalLineToRelative(dx)
    }
}


fun SdkResult.Error<*>.appendErrorMessage(stringBuilder: StringBuilder): String {
    return stringBuilder.append(error).toString()
}

fun SecurityRatingHeaderView.getSecurityHeaderString(resId: Int): String =
    context.getString(resId)

fun IntroductoryHeaderView.getIntroHeaderString(resId: Int): String = context.getString(resId)

/**
 * The log call and the returned builder are independent; the builder holds only success.
 */
fun logDebugAndCreateBuilder(sendToLogInf: Timber.Tree, string: String, args: Array<out Any?>, success: String) : StringBuilder {
    sendToLogInf.d(string, *args)
    return StringBuilder(success)
}

// The wrapper and context are only checked for null; the scope does not depend on them.
fun newIoScopeForAction(wrapper: ActionWrapper, context: Context): CoroutineScope = CoroutineScope(Dispatchers.IO)

fun appendTimeStampNano(nano: Long, string: String, stringBuilder: StringBuilder) {
    stringBuilder.append(timeStampNano(nano))
        .append(string)
}

fun concatCompletion(string: String, apiCompletion: ApiCompletion): String {
    return string + apiCompletion.toString()
}
fun appendApiChar(sbd: StringBuilder, api: DoormanServicesJSON.AllowedApis.Api, uppercaseChar: Char): String {
    return sbd.append(api).append(uppercaseChar).toString()
}
/**
 * The returned nodes include every node already in the builder, not just the two added here.
 */
fun closedHorizontalNodes(pathBuilder: PathBuilder, horiToRel: Float): List<PathNode> {
    pathBuilder.horizontalLineToRelative(horiToRel)
    pathBuilder.close()
    return pathBuilder.nodes
}

fun StringBuilder.appendErrorDetail(uid: com.zenrivio.stp.exception.Error, s: String): String {
    return append(uid).append(s).toString()
}

/**
 * The second move is relative to the first: (1,2) then (3,4) leaves the pen at (4,6).
 */
fun moveToRelativePath(x: Float, y: Float, dx: Float, dy: Float): PathBuilder =
    PathBuilder().apply {
        moveTo(x, y)
        moveToRelative(dx, dy)
    }

/**
 * Appends l minus uafCurrentTime, which is negative when l is earlier.
 */
fun appendDifference(l: Long, uafCurrentTime: Long, sb: StringBuilder): String {
    return sb.append(l - uafCurrentTime).toString()
}

fun registerNeonClientParameter(
    manager: ClientParameterManager,
    name: String,
    supplier: AppClientParametersRegistry.NeonClientParameterModelSupplier
) {
    // A new NeonClientParameterCommandSupplier is created on each registration.
    manager.registerClientParameter(
        name,
        supplier,
        AppClientParametersRegistry.NeonClientParameterCommandSupplier()
    )
}
