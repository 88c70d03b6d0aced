package reporting

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import timber.log.Timber

/**
 * Reports a failed infra call: logs the message with the exception and hands the callback one
 * error completion whose text is the message followed by the exception.
 */
object ErrorReporter {

    fun reportError(
        message: String,
        e: Throwable,
        completion: ApiCompletion.Companion,
        function: (ApiCompletion) -> Unit
    ) {
        Timber.e(e, message)
        function(completion.error("$message$e"))
    }

    /** Same as [reportError]. */
    fun report(
        message: String,
        e: Throwable,
        completion: ApiCompletion.Companion,
        function: (ApiCompletion) -> Unit
    ) = reportError(message, e, completion, function)
}
