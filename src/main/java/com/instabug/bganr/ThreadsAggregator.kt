/*
 * Collects parsed threads one at a time through processNewThread; finish then returns the details
 * object and the thread array. The first main thread always gets an entry and is the only thread
 * whose details are kept.
 */
package com.instabug.bganr

import org.json.JSONArray
import org.json.JSONObject

internal class ThreadsAggregator(
    private val threadsLimit: Int,
    private val framesLimitPerThread: Int,
    private val message: String,
    private val exception: String
) {

    private var totalThreadsCount = 0
    private var terminatedThreadsCount = 0
    private val threadsArray = JSONArray()
    private var detailsObject = JSONObject()
    private var isMainProcessed = false

    /**
     * Until main is seen, one slot is held back for it: with a limit of 5, four other threads fill
     * the array, and main then makes five.
     */
    private fun isThreadsLimitExceeded(): Boolean =
        threadsArray.length() >= (if (isMainProcessed) threadsLimit else threadsLimit - 1)

    fun finish(): Pair<JSONObject, JSONArray> =
        with(detailsObject) {
            // Terminated threads are counted separately, so this counts only live threads left out
            // by the limit.
            val droppedThreads = ((totalThreadsCount - terminatedThreadsCount) - threadsArray.length())
            put("droppedThreads", droppedThreads)
            put("terminatedThreads", terminatedThreadsCount)
            Pair(detailsObject, threadsArray)
        }

    fun processNewThread(threadObject: ThreadObject) {
        totalThreadsCount++
        val isProcessingMain = (threadObject.isMain() && !isMainProcessed)
        if (threadObject.isTerminated() && !isProcessingMain) {
            terminatedThreadsCount++
            return
        }
        if (!isProcessingMain && isThreadsLimitExceeded()) return
        threadsArray.put(
            threadObject.getAsArrayElement(
                isTrueMain = !isMainProcessed,
                framesLimit = framesLimitPerThread
            )
        )
        if (!isProcessingMain) return
        // If no main thread arrives, detailsObject stays empty.
        detailsObject = threadObject.getAsDetailsObject(message, exception)
        isMainProcessed = true
    }
}
