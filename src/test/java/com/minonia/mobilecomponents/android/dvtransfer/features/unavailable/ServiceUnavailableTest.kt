package com.minonia.mobilecomponents.android.dvtransfer.features.unavailable

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvtransfer.features.retry.RetryAfterParser
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.util.HttpDateTime
import kotlinx.coroutines.test.runTest
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * Locked-folder transfer: when the cloud answers an upload with 503, the upload waits as long as
 * Retry-After asks (or the configured default) before it tries again.
 */
class ServiceUnavailableTest {
    private inline fun <reified T> stand(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /** Logs nothing; its calls answer 0 where they return a count. */
    private val log = Proxy.newProxyInstance(Log::class.java.classLoader, arrayOf(Log::class.java)) { _, m, _ ->
        if (m.returnType == Int::class.javaPrimitiveType) 0 else null } as Log
    private val config = stand<DvtConfigurable> { name -> if (name == "getRetryAfterDefaultValueSeconds") 30 else null }
    private val unavailable = ServiceUnavailable(log, RetryAfterParser(log, HttpDateTime(), config))

    private fun response(code: Int, retryAfter: String? = null) = Response.Builder()
        .request(Request.Builder().url("http://127.0.0.1/dv/fileCreate").build())
        .protocol(Protocol.HTTP_1_1).code(code).message("status")
        .apply { retryAfter?.let { header("retry-after", it) } }.build()

    /** Handles the answer and returns whether it was a 503 and how long the upload waited. */
    private fun handle(response: Response?): Pair<Boolean, Long> {
        var outcome = false to 0L
        runTest {
            val start = testScheduler.currentTime
            val was503 = unavailable.handle(response)
            outcome = was503 to testScheduler.currentTime - start
        }
        return outcome
    }

    @Test
    fun aBusyCloudIsWaitedForAsLongAsItAsks() {
        assertEquals(true to 120_000L, handle(response(503, "120")))
        // no header, an unreadable one or zero: the configured default
        assertEquals(true to 30_000L, handle(response(503)))
        assertEquals(true to 30_000L, handle(response(503, "soon")))
        assertEquals(true to 30_000L, handle(response(503, "0")))
    }

    @Test
    fun otherAnswersAreNotWaitedFor() {
        assertEquals(false to 0L, handle(response(500, "120")))
        assertEquals(false to 0L, handle(response(200)))
        assertEquals(false to 0L, handle(null))
    }
}
