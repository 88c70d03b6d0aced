/*
 * Stores session-replay monitoring logs in a span-based file store. Every public entry point
 * queues its work on the ordered executor under the same task key, and that queued work is where
 * currentDirectory is read and replaced. Logs pass through the throttler with a 3000 ms threshold
 * before handleLog queues a flush, which overwrites the session file in the span whose ID equals
 * the log's sessionId. startSpan builds a new directory for the given span ID and creates the
 * session file in it, while endRunningSpan and shutdown clear the span ID and take a fresh
 * directory from the factory. Reads, deletions and cleansing build operation scopes over selectors
 * and pass them whichever directory is current when the task runs.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.internal.filestore.CleansingSpansSelector
import com.instabug.library.internal.filestore.ClosingSpansSelector
import com.instabug.library.internal.filestore.CreateNewFile
import com.instabug.library.internal.filestore.CurrentSpanSelector
import com.instabug.library.internal.filestore.DataAggregator
import com.instabug.library.internal.filestore.DeleteSpansOperation
import com.instabug.library.internal.filestore.FileOverwriteOperation
import com.instabug.library.internal.filestore.MatchingIDSpanSelector
import com.instabug.library.internal.filestore.MultiSpanSelector
import com.instabug.library.internal.filestore.OperationScopeBuilder
import com.instabug.library.internal.filestore.ParentSpan
import com.instabug.library.internal.filestore.ReadJSONFromFile
import com.instabug.library.util.ThrottleCallback
import com.instabug.library.util.Throttler
import com.instabug.library.util.extenstions.LogParsers
import com.instabug.library.util.threading.OrderedExecutorService
import java.util.concurrent.Callable
import java.util.concurrent.Future

internal class MonitoringDataStore(
    private val executor: OrderedExecutorService,
    private val throttler: Throttler,
    private val opsDirectoryFactory: TextCallbackFunction.Factory
) : FailureListener {
    /**
     * Null until applyDirectory, startSpanInternal, endSpanInternal or closeDataStore sets it, and
     * every operation below passes whatever value it holds at the moment its task runs.
     */
    private var currentDirectory: TextCallbackFunction? = null

    // Called by the throttler; schedules the actual flush on the store executor
    private val logHandler = ThrottleCallback(::handleLog)

    override fun storeLogObject(logValue: Any?) {
        // A null or non-SRAnalytics value makes this cast throw on the caller's thread, before
        // anything is queued.
        storeLog(logValue as SRAnalytics)
    }

    fun storeLog(log: SRAnalytics) {
        executor.execute("sr-monitoring-store-exec", Runnable {
            throttleLog(log)
        })
    }

    private fun throttleLog(log: SRAnalytics) {
        // handleLog runs only when the throttler calls logHandler back, with LOG_THRESHOLD_MS as
        // the threshold.
        throttler.throttle(logHandler, log, LOG_THRESHOLD_MS)
    }

    private fun handleLog(log: SRAnalytics) {
        // Queues the flush back on the store executor, so it reads currentDirectory in the same
        // queue as span changes.
        executor.execute("sr-monitoring-store-exec", Runnable {
            flushLogs(log)
        })
    }

    override fun startSpan(spanId: String) {
        executor.execute("sr-monitoring-store-exec",
            Runnable {
            startSpanInternal(spanId)
        })
    }

    override fun endRunningSpan() {
        executor.execute("sr-monitoring-store-exec",
            Runnable {
            endSpanInternal()
        })
    }

    override fun deleteSpans(spansSelector: MultiSpanSelector) {
        executor.execute("sr-monitoring-store-exec",
            Runnable {
            deleteSpansInternal(spansSelector)
        })
    }

    override fun shutdown(): Future<*> =
        executor.submit("sr-monitoring-store-exec", Callable { closeDataStore() })

    override fun saveLog(data: SRAnalytics) {
        executor.execute("sr-monitoring-store-exec",
            Runnable {
            // Unlike storeLog, this hands data straight to logHandler without going through
            // throttler.throttle.
            logHandler.invoke(data)
        })
    }

    override fun cleanse(): Future<*> =
        executor.submit("sr-monitoring-store-exec", Callable { cleanseDataStore() })

    private fun flushLogs(data: SRAnalytics) {
        LogParsers.logVerbose("[Monitoring] Flushing monitoring data to data store", "IBG-SR")
        // The target span is chosen by the log's own sessionId, so a log can overwrite a span
        // other than the running one.
        OperationScopeBuilder(FileOverwriteOperation(SessionFileSelector(), data))
            .onSpan(MatchingIDSpanSelector(data.sessionId)).a(currentDirectory)
    }
    override fun retrieveSpans(aggregator: DataAggregator,  spansSelector: MultiSpanSelector): Future<*> =
        executor.submit("sr-monitoring-store-exec",  Callable<List<*>> {
            readSpans(aggregator, spansSelector)
        })

    /**
     * A ParentSpan that is not a TextCallbackFunction makes this cast throw on the caller's
     * thread.
     */
    override fun submitDirectory(y: ParentSpan): Future<*> = initializeDirectory(y as TextCallbackFunction)

    private fun cleanseDataStore(): Boolean {
        LogParsers.logVerbose("[Monitoring] Cleansing data store", "IBG-SR")
        OperationScopeBuilder(DeleteSpansOperation())
            .onMultiSpans(CleansingSpansSelector())
            .a(currentDirectory)
        // The result is fixed, so the returned Future only signals that the cleansing task has
        // finished.
        return true
    }

    private fun closeDataStore(): Boolean {
        LogParsers.logVerbose("[Monitoring] Shutting down data store", "IBG-SR")
        OperationScopeBuilder(DeleteSpansOperation())
            .onMultiSpans(ClosingSpansSelector())
            .a(currentDirectory)
        // The closing deletion above runs on the old directory first, and then the span ID is
        // cleared before invoke so the replacement directory has no running span.
        opsDirectoryFactory.setCurrentSpanId(null)
        currentDirectory = opsDirectoryFactory.invoke()
        return true
    }

    fun initializeDirectory(operationsDirectory: TextCallbackFunction): Future<*> =
        executor.submit("sr-monitoring-store-exec", Callable {  applyDirectory(operationsDirectory) })

    private fun applyDirectory(operationsDirectory: TextCallbackFunction): Boolean {
        LogParsers.logVerbose("[Monitoring] Initializing data store", "IBG-SR")
        currentDirectory = operationsDirectory
        return true
    }


    private fun startSpanInternal(spanId: String) {
        LogParsers.logVerbose("[Monitoring] Data store is starting a new span $spanId.", "IBG-SR")
        // The span ID is set before invoke so the new directory is built for this span, and
        // CreateNewFile then uses CurrentSpanSelector.
        opsDirectoryFactory.setCurrentSpanId(spanId)
        currentDirectory = opsDirectoryFactory.invoke()
        OperationScopeBuilder(CreateNewFile(SessionFileSelector()))
            .onSpan(CurrentSpanSelector())
            .a(currentDirectory)
    }

    private fun endSpanInternal() {
        LogParsers.logVerbose("[Monitoring] Data store's running span is being ended.", "IBG-SR")
        opsDirectoryFactory.setCurrentSpanId(null)
        currentDirectory = opsDirectoryFactory.invoke()
    }

    private fun deleteSpansInternal(spansSelector: MultiSpanSelector) {
        LogParsers.logVerbose("[Monitoring] Deleting multi spans data from data store", "IBG-SR")
        OperationScopeBuilder(DeleteSpansOperation())
            .onMultiSpans(spansSelector)
            .a(currentDirectory)
    }

    private fun readSpans(aggregator: DataAggregator, spansSelector: MultiSpanSelector): List<*> {
        LogParsers.logVerbose("[Monitoring] Retrieving multi spans data from data store", "IBG-SR")
        return OperationScopeBuilder(ReadJSONFromFile(SessionFileSelector(), aggregator))
            .onMultiSpans(spansSelector)
            .a(currentDirectory) ?: emptyList<Any>()
    }

    companion object {
        /**
         * Threshold passed to every throttler.throttle call from throttleLog.
         */
        private const val LOG_THRESHOLD_MS = 3000L
    }
}
