/*
 * Keeps one network log per OkHttp call with a count of the callers sharing it. start makes the
 * log or raises the count, and end lowers the count until the last caller, whose end stores the
 * log and drops its entry. Every public method locks on the call object.
 */
package com.instabug.library.apm_network_log_repository

import com.instabug.apm.model.APMNetworkLog
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.library.apmokhttplogger.model.OkHttpAPMNetworkLog
import com.instabug.library.apmokhttplogger.model.OkHttpAPMNetworkLogWrapper
import com.instabug.library.diagnostics.IBGDiagnostics
import java.util.WeakHashMap
import kotlin.Pair
import okhttp3.Call

internal class APMNetworkLogRepositoryImpl(
    private val sanitizerProvider: () -> Sanitizer<APMNetworkLog>
) : APMNetworkLogRepository {
    /**
     * The weak keys let an entry vanish once its call is no longer reachable, even if end never
     * runs.
     */
    private val modelsMap = WeakHashMap<Call, NetworkLogWithCounter>()

    private fun cacheAndRemoveInMemoryNetworkLog(
        call: Call,
        networkLog: OkHttpAPMNetworkLogWrapper,
        exception: Exception?
    ) {
        // The sanitizer is fetched fresh for each insert. The log is stored before the entry is
        // dropped.
        networkLog.insert(exception, sanitizerProvider.invoke())
        modelsMap.remove(call)
    }

    private fun getAndIncrementCount(networkLogWithCounter: NetworkLogWithCounter):
            OkHttpAPMNetworkLog {
        networkLogWithCounter.count++
        return networkLogWithCounter.networkLog
    }

    private fun reportIllegalStateNonFatal(message: String) {
        IBGDiagnostics.reportNonFatal(IllegalStateException(message), message)
    }

    private fun startNew(call: Call): OkHttpAPMNetworkLog {
        val networkLog = OkHttpAPMNetworkLogWrapper()
        // A new log starts with one caller.
        modelsMap[call] = NetworkLogWithCounter(networkLog, 1)
        return networkLog
    }

    override fun end(call: Call, exception: Exception?) {
        synchronized(call) {
            modelsMap[call]?.apply {
                // Two starts give a count of 2. The first end lowers it to 1, and the second end
                // stores and removes the log. A count of zero or less, or an end with no entry, is
                // only reported as a non-fatal.
                if (count > 1) count--
                else if (count == 1) cacheAndRemoveInMemoryNetworkLog(call, networkLog, exception)
                else reportIllegalStateNonFatal("Illegal NetworkLog callers count: $count")

            } ?: reportIllegalStateNonFatal(
                "Ending NetworkLog without starting it"
            )
        }
    }

    override fun get(call: Call): OkHttpAPMNetworkLog? {
        return synchronized(call) {
            modelsMap[call]?.networkLog
        }
    }

    override fun getInjectableHeader(
        call: Call,
        capturedId: String?
    ): List<Pair<String, String>>? {
        // Gives null when the call has no log.
        return synchronized(call){
            modelsMap[call]?.networkLog
                ?.getInjectableHeader(capturedId)
        }
    }

    override fun start(call: Call): OkHttpAPMNetworkLog {
        return synchronized(call) {
            modelsMap[call]?.let {
                getAndIncrementCount(it)
            } ?: startNew(call)
        }
    }
}
