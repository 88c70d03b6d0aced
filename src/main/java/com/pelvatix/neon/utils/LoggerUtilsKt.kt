/*
 * Provides error, info and warn helpers at three levels. Each one reads its caller's location from
 * the thread stack and forwards the message to LoggerUtils.log with the matching type name and
 * current template name. Each then echoes it to Timber and InstabugLog at the same level. Since
 * log sends on a coroutine, the local echoes don't wait for it.
 */
package com.pelvatix.neon.utils

import com.instabug.library.logging.InstabugLog
import timber.log.Timber

fun error(code: String, message: String) {
    // Takes a fixed stack frame index and formats it as class;method:line, for example
    // "com.a.Foo;bar:42".
    val stack = Thread.currentThread().stackTrace[3]
    val location = "${stack.className};${stack.methodName}:${stack.lineNumber}"
    LoggerUtils.log(
        LoggerUtils.ErrorTypes.ERROR.name, code, message,
        location, templateName = LoggerUtils.currentTemplateName
    )
    Timber.e(message)
    InstabugLog.e(message)
}

fun info(code: String, message: String) {
    val stack = Thread.currentThread().stackTrace[3]
    val location = "${stack.className};${stack.methodName}:${stack.lineNumber}"
    LoggerUtils.log(
        LoggerUtils.ErrorTypes.INFO.name, code, message,
        location, templateName = LoggerUtils.currentTemplateName
    )
    Timber.i(message)
    InstabugLog.i(message)
}

fun warn(code: String, message: String) {
    val stack = Thread.currentThread().stackTrace[3]
    val location = "${stack.className};${stack.methodName}:${stack.lineNumber}"
    LoggerUtils.log(
        LoggerUtils.ErrorTypes.WARN.name, code, message,
        location, templateName = LoggerUtils.currentTemplateName
    )
    Timber.w(message)
    InstabugLog.w(message)
}
