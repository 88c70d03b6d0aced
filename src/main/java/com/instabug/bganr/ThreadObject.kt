/*
 * Parses one thread's block of a text thread dump. The quoted header line gives the name,
 * priority, id and state, and each "  at" line gives one frame with its location. Frames are read
 * lazily through a sequence, and both the stack-trace builder and the top-location lookup re-scan
 * it from the start. getAsArrayElement builds a thread-list entry with a capped trace.
 * getAsDetailsObject builds the thread plus an error object with the full trace, the exception
 * line and the top location.
 */
package com.instabug.bganr

import androidx.annotation.VisibleForTesting
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.json.JSONObject

@VisibleForTesting
internal class ThreadObject(private val threadBlock: String) {

    /**
     * find runs once, on first access; if the header does not match, later group calls throw and
     * the callers' runCatching turns that into false.
     */
    private val attrsMatcher: Matcher by lazy {
        Pattern.compile(ATTRS_REGEX).matcher(threadBlock).also { it.find() }
    }

    /**
     * Returns the location of the Top frame.
     */
    private fun getErrorLocation(): String? {
        val loc = (getFramesAndLocationSequence().firstOrNull())?.second ?: return null
        // A location that already holds a colon, such as "Foo.java:42", is kept as it is.
        return if (loc.matches("(.*):(.*)".toRegex())) loc
        else {
            // Otherwise a line number is appended: "Native Method" becomes "Native Method:-2", and
            // any other location, such as "Unknown Source", gets ":-1".
            val lineNumber = if (loc.equals("Native Method", ignoreCase = true)) -2 else -1
            "$loc:$lineNumber"
        }
    }

    /**
     * Returns the pairs of each frame and its location lazily.
     */
    private fun getFramesAndLocationSequence(): Sequence<Pair<String, String>> =
        sequence {
            // Group 1 is the frame text up to the closing parenthesis, and group 2 is the location
            // inside the parentheses.
            val fullTracePattern = Pattern.compile(" {2}at (.*\\((.*)\\))")
            // A failure while matching ends the sequence quietly, keeping the frames yielded so
            // far.
            fullTracePattern.matcher(threadBlock).runCatching {
                while (this.find()) yield(
                    Pair(
                        "\t at %s\n".format(this.group(1)),
                        this.group(2)
                    )
                )
            }
        }

    /**
     * Converts the stack trace to one string for the frames lazily and calculate the frame limit dropped.
     *
     * @param framesLimit The number of frames that won't be dropped.
     * @param exception An optional exception to put as the first line.
     */
    private fun getStackTraceAndDroppedCount(
        framesLimit: Int = Int.MAX_VALUE,
        exception: String? = null
    ): Pair<String, Int> {
        // For each frame, onEach runs before filter, so the count that is checked is the frame's
        // 1-based position; after the fold it holds the total. With 5 frames and a limit of 3,
        // frames 1 to 3 are kept and 2 are reported as dropped.
        var framesCount = 0
        return getFramesAndLocationSequence().onEach { framesCount++ }
            .filter { framesCount <= framesLimit }
            .fold(StringBuilder()) { acc, value ->
                acc.append(value.first)
            }.let {
                // The result reads as the exception, then a newline, then the frames.
                exception?.let { e -> it.insert(0, "\n").insert(0, e) }
                // With the default limit this is negative, so it is reported as 0.
                val droppedCount = framesCount - framesLimit
                Pair(it.toString(), (droppedCount.takeIf { dc -> dc > 0 } ?: 0))
            }
    }

    /**
     * Creates the metaObject for the thread.
     */
    private fun getThreadMetaObject(): JSONObject = JSONObject().also { threadMetaObject ->
        val headerPattern = Pattern.compile(ATTRS_REGEX)
        // If the header does not match, group throws and the whole block is skipped, leaving these
        // keys out.
        headerPattern.matcher(threadBlock).also(Matcher::find).runCatching {
            group(1)?.let { threadMetaObject.put("threadName", it) }
            // An id or priority that is missing or not numeric is left out rather than stored as
            // text.
            group(3)?.toLongOrNull()?.let { threadMetaObject.put("threadId", it) }
            group(2)?.toIntOrNull()?.let { threadMetaObject.put("threadPriority", it) }
            group(4)?.let { threadMetaObject.put("threadState", it) }
        }

        val groupNamePattern = Pattern.compile("group=\"(.*)\"")
        groupNamePattern.matcher(threadBlock).also(Matcher::find).runCatching {
            val threadGroup = group(1)?.let { JSONObject().apply { put("name", group(1)) } }
            threadMetaObject.put("threadGroup", threadGroup)
        }
    }

    fun getAsArrayElement(isTrueMain: Boolean, framesLimit: Int): JSONObject {
        val rootObject = JSONObject()

        val threadMetaObject = getThreadMetaObject()
        val (stackTrace, dropCount) = getStackTraceAndDroppedCount(framesLimit)

        // The flag is true only when this thread is named main and the caller also marks it as the
        // true main thread.
        threadMetaObject.put("isMain", (this.isMain() && isTrueMain))
        threadMetaObject.put("isCrashing", false)
        threadMetaObject.put("stackTrace", stackTrace)
        threadMetaObject.put("droppedFrames", dropCount)

        rootObject.put("thread", threadMetaObject)
        return rootObject
    }

    fun getAsDetailsObject(message: String, exception: String): JSONObject {
        val rootObject = JSONObject()

        val threadMetaObject = getThreadMetaObject()
        // No frame limit is passed, so the details trace keeps every frame.
        val (stackTrace, _) = getStackTraceAndDroppedCount(exception = exception)

        rootObject.put("thread", threadMetaObject)
        val error = JSONObject().also {
            it.put("name", message)
            it.put("exception", exception)
            it.put("stackTrace", stackTrace)
            getErrorLocation()?.let { loc -> it.put("location", loc) }
        }
        rootObject.put("error", error)

        return rootObject
    }

    /**
     * The name comparison ignores case, and a header that did not match gives false.
     */
    fun isMain(): Boolean = attrsMatcher.runCatching {
        group(1)?.equals("main", ignoreCase = true) ?: false
    }.getOrElse { false }

    fun isTerminated(): Boolean = attrsMatcher.runCatching {
        group(4)?.equals(Thread.State.TERMINATED.name, ignoreCase = true) ?: false
    }.getOrElse { false }

    companion object {
        // Group 1: Thread name (entire name included inbetween double quotes).
        // Group 2: Thread priority (condition blocked).
        // Group 3: Thread id (condition blocked).
        // Group 4: Thread state (condition blocked).
        private const val ATTRS_REGEX = """^"(.*)"(?: daemon)*(?: prio=(\d+))*(?: tid=(\d+))*(?: ([a-zA-Z]+))*(?: .*)*"""
    }
}
