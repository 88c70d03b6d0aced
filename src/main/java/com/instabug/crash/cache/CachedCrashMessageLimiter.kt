package com.instabug.crash.cache

import android.database.Cursor
import com.instabug.commons.di.CommonsLocator
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper

internal class CachedCrashMessageLimiter {

    companion object {
        private const val MESSAGE_CHUNK_SIZE = 50_000L
        private const val MESSAGE_BACKWARD_LIMIT = 10_000L
        private const val MESSAGE_LENGTH_LIMIT = 150_000L
    }

    private val messageBuilder = StringBuilder()

    private var processingStackTrace: Boolean = false

    private var stackTraceCount: Int = 0

    private var stackTraceFinalized: Boolean = false

    fun getCrashMessage(id: String, database: SQLiteDatabaseWrapper): String {
        val messageLength: Long = getMessageLength(id, database)
        return when {
            // Messages up to 150,000 chars are returned whole; longer ones are trimmed around the
            // stack trace.
            messageLength <= MESSAGE_LENGTH_LIMIT -> getFullMessage(id, database)
            else -> getLimitedMessage(id, database, messageLength)
        }
    }

    private fun appendDropCounts(patchString: String) {
        // a regex that matches the droppedThreads and terminatedThreads
        val patternMatcher = "(\"droppedThreads\":\\d+),(\"terminatedThreads\":\\d+)".toPattern().matcher(patchString)
        // If nothing matches, group throws IllegalStateException, which the runCatching caller
        // turns into a lone closing brace.
        patternMatcher.find() // find the first match of the regex
        if (patternMatcher.group(1) != null) {
            messageBuilder.append("${patternMatcher.group(1)},")
        }

        if (patternMatcher.group(2) != null) {
            // The closing brace after terminatedThreads ends the whole truncated message.
            messageBuilder.append("${patternMatcher.group(2)}}")
        }
    }

    // this will append characters of the input until finding the end of
    // the cached StackTrace as a java String or reaching the frames limit
    // the function will be called multiple times if needed

    private fun appendStackTrace(patchString: String) {
        // indexOf returns -1 when the key is absent, which makes the start index the key length
        // minus one.
        var stackTraceStartIndex: Int =
            patchString.indexOf("\"stackTrace\":\"") + "\"stackTrace\":\"".length
        // a chunk that continues a stack trace has no stackTrace key to look for
        if (processingStackTrace) stackTraceStartIndex = 0
        var isTab: Boolean

        for (i in 0..patchString.lastIndex) {
            isTab = patchString[i] == '\\' && i + 1 < patchString.length && patchString[i + 1] == 't'

            // Each tab escape or quote after the stackTrace key counts as one frame; a quote ends
            // the trace, and so does passing the frame limit.
            if (i >= stackTraceStartIndex && (isTab || patchString[i] == '\"')) {
                stackTraceCount++
                if (patchString[i] == '\"' || stackTraceCount > CommonsLocator.threadingLimitsProvider.provideErrorThreadFramesLimit()) {
                    stackTraceFinalized = true
                    processingStackTrace = false
                    break
                } else {
                    processingStackTrace = true
                    messageBuilder.append(patchString[i])
                }
                continue
            }

            messageBuilder.append(patchString[i])
        }
    }

    private fun getFullMessage(id: String, database: SQLiteDatabaseWrapper): String {
        return checkNotNull(database.kQueryCrashesById(
            id,
            arrayOf("crash_message")
        )?.use { cursor ->
            require(cursor.moveToFirst())
            // The crash row must exist; an empty cursor fails the require and a null cursor fails
            // checkNotNull.
            cursor.getString(cursor.getColumnIndexOrThrow("crash_message"))
        }) { "Something went wrong while retrieving crash $id message." }
    }

    /**
     * Builds the message from the start up to the end of the stack trace, then the drop counts,
     * then closes the object. The builder is cleared before returning so the next call starts
     * empty, but the stack trace flags are not reset.
     */
    private fun getLimitedMessage(id: String, database: SQLiteDatabaseWrapper, messageLength: Long): String {
        // this will append the message from the start to the end of the stackTrace (or until the frames
        // limit is reached), reading it in chunks of 50,000 chars, to the messageBuilder

        processMessageForwardToStackTraceEnd(id, database, messageLength)

        // this will check the last 10,000 chars of the message and will look for drop rate
        // if found will then append it to the messageBuilder
        // otherwise only a closing brace is appended to the messageBuilder
        processMessageBackwardForDropCounts(id, database, messageLength)

        val actualMessage = messageBuilder.toString()
        messageBuilder.clear()
        return actualMessage
    }

    private fun getMessageLength(id: String, database: SQLiteDatabaseWrapper): Long {
        return checkNotNull(database.kQueryCrashesById(
            id,
            arrayOf("length(crash_message) as message_length")
        )) { "Cursor is null while retrieving message length" }.use { cursor ->
            require(cursor.moveToFirst())
            cursor.getLong(cursor.getColumnIndexOrThrow(
                "message_length"
            ))
        }
    }

    private fun SQLiteDatabaseWrapper.kQueryCrashesById(id: String, columns: Array<String>): Cursor? {
        return query(
            "crashes_table",
            columns,
            "crash_id = ?",
            arrayOf(id),
            null,
            null,
            null
        )
    }

    private fun processMessageBackwardForDropCounts(id: String, database: SQLiteDatabaseWrapper, messageLength: Long) {
        // Any failure, including a missing drop count match, falls back to appending only a
        // closing brace.
        runCatching {
            val partialMessage = database.retrievePartialMessage(
                id,
                messageLength - MESSAGE_BACKWARD_LIMIT,
                messageLength
            )
            appendDropCounts(partialMessage)
            partialMessage
        }.onFailure { messageBuilder.append("}") }
    }

    private fun processMessageForwardToStackTraceEnd(id: String, database: SQLiteDatabaseWrapper, messageLength: Long) {
        var offset = 0L

        while (!stackTraceFinalized && offset < messageLength) {
            // Chunks are at most 50,000 chars; for a 120,000 char message the reads are 0–50,000,
            // 50,000–100,000 and 100,000–120,000.
            val endOffset = offset + minOf(messageLength - offset, MESSAGE_CHUNK_SIZE)
            // SQLite substr is 1-based and its second argument is a length, not an end offset, so
            // later chunks can read past the chunk end.
            val partialMessage = database.retrievePartialMessage(
                id,
                offset + 1,
                endOffset
            )
            appendStackTrace(partialMessage)

            offset = endOffset
        }
        // Closes the stack trace string and its enclosing object before the drop counts are
        // appended.
        messageBuilder.append("\"},")
    }

    private fun SQLiteDatabaseWrapper.retrievePartialMessage(id: String, startOffset: Long, endOffset: Long): String {
        return checkNotNull(kQueryCrashesById(
            id,
            arrayOf(
                "substr(crash_message, %d, %d) as partial_message".format(
                    startOffset,
                    endOffset
                )
            )
        )?.use { cursor ->
            require(cursor.moveToFirst())
            cursor.getString(cursor.getColumnIndexOrThrow("partial_message"))
        }) { "Something went wrong retrieving partial message for crash $id" }
    }
}
