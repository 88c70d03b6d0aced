/*
 * Tests the cleanup repository against a local HTTP server whose replies are queued in order. Each
 * request takes the next queued reply and records its X-Transaction header. A proxy stands in for
 * DoormanApi: it counts refreshes and stores fresh credentials. A lambda tells the repository
 * whether the device is online. Each test queues its replies through repository(), which also
 * starts the server; stop() after the test stops it unless the test already did.
 */
package com.telteno.ucf.cleanup.data.repository

import com.sun.net.httpserver.HttpServer
import com.telteno.ucf.cleanup.data.api.PersonalDataCleanupApi
import com.telteno.ucf.cleanup.data.auth.AuthTokenStore
import com.telteno.ucf.cleanup.domain.ScanStatus
import com.telteno.ucf.cleanup.error.GeneralError.ApiError
import com.telteno.ucf.cleanup.error.HttpError.ApiTooManyRequestError
import com.telteno.ucf.cleanup.error.HttpError.DeviceIsOffline
import com.telteno.ucf.cleanup.error.UserError.InvalidParameterValues
import com.telteno.ucf.cleanup.error.UserError.UserNotFound
import com.telteno.ucf.interfaces.DoormanApi
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.doorman.DoormanEvent
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy
import java.net.InetSocketAddress

/** Data-broker removal: the scan of data brokers is read from the cleanup service, behind the licence check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PersonalDataCleanupRepositoryTest {
    /**
     * Port 0 lets the system pick a free port; the base URL reads the real port back from
     * server.address once the server has started.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Replies come off this queue in the order requests arrive: a status and a body, where a null
     * body means nothing is written.
     */
    private val answers = ArrayDeque<Pair<Int, String?>>()
    private val transactions = mutableListOf<String>()
    private val tokens = AuthTokenStore()
    /**
     * Counts collections of the refresh flow; the tests expect one refresh after a 401 and none
     * for other refusals.
     */
    private var refreshes = 0
    private var online = true

    /** Stands for the doorman: a refresh hands out fresh credentials. */
    private val doorman = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DoormanApi::class.java)) { _, method, _ ->
        check(method.name == "refresh")
        // The flow is cold, so the count and the credential update happen only when the repository
        // collects it. Any call on the proxy other than refresh fails the check.
        flow { refreshes++; tokens.update(DoormanEvent.Credentials("fresh", 0)); emit("ok") }
    } as DoormanApi

    /**
     * Queues the replies, registers the handler on "/" and starts the server. Each test calls it
     * once, before any request is made.
     */
    private fun repository(vararg replies: Pair<Int, String?>): PersonalDataCleanupRepositoryImpl {
        answers += replies
        server.createContext("/") { exchange ->
            transactions += exchange.requestHeaders.getFirst("X-Transaction")
            // A request with nothing queued makes removeFirst throw inside the handler, so every
            // test queues exactly one reply per request it expects.
            val (status, body) = answers.removeFirst()
            val bytes = body?.toByteArray()
            // A length of -1 tells HttpServer that no body follows, which is how the null body of
            // the 502 reply is sent.
            exchange.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
            bytes?.let { b -> exchange.responseBody.use { it.write(b) } }
            exchange.close()
        }
        server.start()
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(PersonalDataCleanupApi::class.java)
        // The lambda reads online on every call, so a test can flip the flag between calls on the
        // same repository.
        return PersonalDataCleanupRepositoryImpl(api, tokens, doorman) { online }
    }

    /**
     * Set by the test that stops the server itself, so stop() does not stop it a second time.
     */
    private var stopped = false

    @After
    fun stop() { if (!stopped) server.stop(0) }

    @Test
    fun theScanStatusIsReadAfterTheLicenceIsRenewed() = runBlocking {
        // Stale credentials make the first request answer 401. The repository then refreshes once,
        // the store holds "fresh", and the repeated request reads the 200 reply.
        tokens.update(DoormanEvent.Credentials("old", 0))
        val repo = repository(401 to """{"errorCode":"MISSING_USER_UUID","message":"no user","status":401}""",
            200 to """{"scan_id":"s1","status":"RUNNING","found":4,"removal_pending":3,"removed":1}""")
        val status = (repo.getScanStatus() as DeviceAdminEvents.Success).value
        // "RUNNING" in the body becomes State.IN_PROGRESS, and found, removal_pending and removed
        // give 4, 3 and 1. The fourth field is null because the body has no value for it.
        assertEquals(ScanStatus("s1", ScanStatus.State.IN_PROGRESS, null, 4, 3, 1), status)
        assertEquals(1, refreshes)
        assertEquals("fresh", tokens.current()?.accessToken)
        // the retry is a request of its own
        assertEquals(2, transactions.toSet().size)
    }

    /**
     * Unwraps the error of a failed result. A success fails the cast, and a null error fails the
     * !! check.
     */
    private fun failure(result: DeviceAdminEvents<*, *>): Any = (result as DeviceAdminEvents.Failure).error!!

    @Test
    fun serverRefusalsBecomeCleanupErrors() = runBlocking {
        // The four replies answer the four calls in call order: 409 to startScan, 404 to
        // getPersonalData, 429 to getScanRecords and a bodyless 502 to getScanStatus.
        val repo = repository(
            409 to """{"errorCode":"DUPLICATE_RECORD","message":"dup","status":409}""",
            404 to """{"errorCode":"user_not_found","message":"?","status":404}""",
            429 to """{"errorCode":"SLOW_DOWN","message":"later","status":429}""",
            502 to null)
        // DUPLICATE_RECORD becomes InvalidParameterValues carrying the repository's own message
        // rather than the server's "dup".
        assertEquals("Duplicate entry detected", (failure(repo.startScan()) as InvalidParameterValues).message)
        assertEquals(UserNotFound::class, failure(repo.getPersonalData())::class)
        // A 429 keeps the server's message "later".
        assertEquals("later", (failure(repo.getScanRecords("s1")) as ApiTooManyRequestError).message)
        // A 502 with no body still becomes ApiError carrying the status.
        assertEquals(502, (failure(repo.getScanStatus()) as ApiError).status)
        // None of these refusals is a 401, so the doorman is never asked to refresh.
        assertEquals(0, refreshes)
    }

    @Test
    fun anUnreachableServiceIsOfflineOnlyWithoutANetwork() = runBlocking {
        // No replies are queued, because the server is stopped before any request and every call
        // fails to connect.
        val repo = repository()
        server.stop(0)
        stopped = true
        // With the network down, the connection failure is reported as DeviceIsOffline.
        online = false
        assertEquals(DeviceIsOffline::class, failure(repo.startScan())::class)
        online = true
        // With the network up, the same failure becomes an ApiError with status 411 and a
        // non-empty transaction id.
        val error = failure(repo.startScan()) as ApiError
        assertEquals(411, error.status)
        assertNotEquals("", error.transactionId)
    }
}
