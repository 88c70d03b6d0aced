/*
 * Builds synthetic stack frames whose class name is the coroutine tag plus a suffix, taking the
 * file and line from the throwable's top frame.
 */
package com.zenrivio.sdk.coroutines

internal object CoroutineDebug {
    private val coroutineTag = "_COROUTINE"

    @JvmStatic
    fun buildFrame(throwable: Throwable, suffix: String): StackTraceElement {
        val original = throwable.stackTrace[0]
        return StackTraceElement(
            "$coroutineTag.$suffix", "_",
            original.fileName, original.lineNumber
        )
    }

    @JvmStatic
    fun getCoroutineTag(): String {
        return coroutineTag
    }


}
