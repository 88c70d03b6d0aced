/*
 * Checks OtpManagerImpl's send request against its own loopback server. Unlike DwmServerTest, this
 * server records each request's headers and parsed JSON body. sendOtp builds the manager on the
 * server's port, asks for an OTP for one e-mail with re-verification on, and blocks until a
 * callback fires. The tests check the bearer token, the agent header, the body fields and the
 * returned transaction key. They also check that a 403 refusal becomes an engine error code.
 */
package com.zenrivio.sdk.dwm.otp

import com.sun.net.httpserver.HttpServer
import com.zenrivio.sdk.dwm.asset.model.Email
import com.zenrivio.sdk.dwm.exception.Error
import com.zenrivio.sdk.dwm.model.Callback
import com.zenrivio.sdk.dwm.model.OtpResponse
import com.zenrivio.sdk.dwm.network.DwmNetworkClient
import com.zenrivio.sdk.dwm.network.ServiceFactory2
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Dark-web monitoring: adding an e-mail starts with an OTP that the engine asks the server for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DarkWebOtpTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Each entry keeps only the first value of every header, paired with the request body parsed
     * as JSON.
     */
    private val requests = mutableListOf<Pair<Map<String, String>, JSONObject>>()

    private fun serve(status: Int, body: String) {
        server.createContext("/") { exchange ->
            requests += exchange.requestHeaders.mapValues { it.value.first() } to
                JSONObject(exchange.requestBody.readBytes().decodeToString())
            val bytes = body.toByteArray()
            // The answer is always sent with its full length, so this helper cannot produce an
            // empty 204 reply.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    private fun sendOtp(): Any {
        val client = DwmNetworkClient(ServiceFactory2.createService("http://127.0.0.1:${server.address.port}/"))
        val otpManager = OtpManagerImpl({ "agent-1" }, client)
        val done = CountDownLatch(1)
        // "none" stays only if neither callback runs, and in that case the latch assertion fails
        // first.
        var outcome: Any = "none"
        // true asks for re-verification, which arrives in the body as assetReVerify.
        otpManager.sendOtp("tok", "user-1", "sub-1", Email("a@b.example"), true, object : Callback<OtpResponse> {
            override fun onSuccess(result: OtpResponse) { outcome = result; done.countDown() }
            override fun onFailure(error: Error) { outcome = error; done.countDown() }
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        return outcome
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun sendsTheEmailAndReturnsTheTransactionKey() {
        serve(200, """{"data":{"transactionKey":"tk-9"}}""")
        val response = sendOtp() as OtpResponse
        assertEquals("tk-9", response.data?.transactionKey)
        val (headers, body) = requests.single()
        assertEquals("Bearer tok", headers["Authorization"])
        assertEquals("agent-1", headers["X-mcafee-agent"])
        assertEquals("send", body.getString("action"))
        assertEquals(true, body.getBoolean("assetReVerify"))
        assertEquals("a@b.example", body.getJSONObject("asset").getString("emailAddress"))
    }

    @Test
    fun serverRefusalsBecomeEngineErrors() {
        // This 403 reply, with code INVALID_OTP_OR_TRANSACTION_KEY, reaches onFailure as engine
        // code 40301 rather than the bare status.
        serve(403, """{"errors":[{"code":"INVALID_OTP_OR_TRANSACTION_KEY","reason":"bad"}]}""")
        assertEquals(40301, (sendOtp() as Error).errorCode)
    }
}
