/*
 * Matches a rule's regex against a non-fatal message using find, so a match anywhere counts: the
 * pattern timeout matches "Socket timeout after 10s". An invalid pattern is logged and treated as
 * no match.
 */
package com.instabug.crash.nonFatals.ignorenonfatalsvalidation

import com.instabug.library.util.InstabugSDKLogger
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

internal object NonFatalMessageRegexValidator {

    fun matchIgnoreNonFatalRegexWithActualMessage(emRegex: String, message: String): Boolean {
        return try {
            val regex: Pattern = Pattern.compile(emRegex)
            val matcher: Matcher = regex.matcher(message)
            matcher.find()
        } catch (ex: PatternSyntaxException) {
            InstabugSDKLogger.w(
                "IBG-CR",
                "Invalid non-fatal filtering rule invalid regex $emRegex ) ${ex.message}"
            )
            false
        }
    }
}
