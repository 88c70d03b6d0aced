/*
 * Serves one fixed answer on a loopback port for the dark-web tests. A test calls serve once, then
 * runs an SDK call through await, which blocks until the call's callback fires and returns either
 * the result or the Error. Each request the handler saw is kept in requests for assertions, and
 * stop frees the port after every test.
 */
package com.zenrivio.sdk.dwm

import com.sun.net.httpserver.HttpServer
import com.zenrivio.sdk.dwm.exception.Error
import com.zenrivio.sdk.dwm.model.Callback
import org.junit.After
import org.junit.Assert.assertTrue
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Dark-web tests against a local server on 127.0.0.1 that records each request and gives one answer. */
abstract class DwmServerTest {
    /**
     * Port 0 lets the system pick a free port, which url reads back from the bound address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    protected val requests = mutableListOf<Triple<String, String, String>>() // method, uri, body
    protected val url get() = "http://127.0.0.1:${server.address.port}/"

    protected fun serve(status: Int, body: String?, headers: Map<String, String> = emptyMap()) {
        server.createContext("/") { exchange ->
            headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
            requests += Triple(exchange.requestMethod, exchange.requestURI.toString(),
                exchange.requestBody.readBytes().decodeToString())
            val bytes = body?.toByteArray()
            // A length of -1 tells HttpServer that no body follows, as the 204 answers need.
            exchange.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
            bytes?.let { b -> exchange.responseBody.use { it.write(b) } }
            exchange.close()
        }
        server.start()
    }

    protected fun <T> await(call: (Callback<T>) -> Unit): Any? {
        val done = CountDownLatch(1)
        var outcome: Any? = "none"
        call(object : Callback<T> {
            override fun onSuccess(result: T) { outcome = result; done.countDown() }
            override fun onFailure(error: Error) { outcome = error; done.countDown() }
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        return outcome
    }

    @After
    fun stop() = server.stop(0)
}
