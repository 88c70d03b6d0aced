/*
 * Checks the headers PolarbearInterceptor adds to each request, and how it handles the token and
 * status of each reply. The calls go through OkHttp and Retrofit to a local HttpServer. api()
 * installs one handler that records the request headers and replies with the given body and
 * headers, so each test calls api() once and then makes its calls. The in-memory token starts as
 * tok-1, and the tests read it after a call to see whether a reply header replaced it.
 */
package com.lanrinor.sdk.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lanrinor.sdk.auth.Credential
import com.lanrinor.sdk.error.InternalApiError
import com.lanrinor.sdk.error.PolarbearApiError
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

/** VPN: the location list comes from the VPN API, signed with the user's token, which the API may rotate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PolarbearApiTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Port 0 lets the system pick a free port, which api() reads back for the base URL.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * One map per request, with header names lowercased and only the first value kept, so lookups
     * need no care for case.
     */
    private val headers = mutableListOf<Map<String, String>>()
    private val token = object : Credential {
        var value = "tok-1"
        override fun set(value: String) { this.value = value }
        override fun get() = value
        override fun clear() { value = "" }
    }

    private fun api(tech: PolarbearInterceptor.GhostbearTech, status: Int, body: String, vararg reply: Pair<String, String>): PolarbearApi {
        val statuses = ArrayDeque(listOf(status))
        server.createContext("/") { exchange ->
            val code = statuses.removeFirstOrNull() ?: 304
            headers += exchange.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.first() }
            reply.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer the reply has no body, which a 304 must not carry.
            exchange.sendResponseHeaders(code, if (code == 304) -1 else bytes.size.toLong())
            if (code != 304) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        server.start()
        // The token object is shared with the interceptor, so any token it stores from a reply is
        // visible to the test.
        val http = OkHttpClient.Builder().addInterceptor(PolarbearInterceptor(tech, token, context)).build()
        return Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/").client(http)
            .addConverterFactory(GsonConverterFactory.create()).build().create(PolarbearApi::class.java)
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun theCountriesAreFetchedWithTheTokenAndARotatedTokenIsKept() = runBlocking {
        val api = api(PolarbearInterceptor.GhostbearTech.AWS("gw.example"), 200,
            """[{"iso":"DE","id":7,"code":49,"name":"Germany"}]""", "x-amzn-remapped-authorization" to "tok-2")
        val countries = api.getCountries("countries")
        assertEquals(listOf("DE" to "Germany"), countries.map { it.iso to it.name })
        // single() also proves the call was sent exactly once, with no retry.
        val sent = headers.single()
        assertEquals("tok-1", sent["authorization"])
        assertEquals("aws-gateway", sent["ghostbear-tech"])
        assertEquals("gw.example", sent["ghostbear-aws-gateway-host"])
        assertEquals("Android", sent["polarbear-platform"])
        assertEquals(context.packageName, sent["polarbear-app-id"])
        // the gateway hands the rotated token back under its remapped name
        assertEquals("tok-2", token.get())
    }

    @Test
    fun aRefusalIsAnApiErrorYetItsRotatedTokenIsKept() {
        val api = api(PolarbearInterceptor.GhostbearTech.Standard, 401, "{}", "Authorization" to "tok-3")
        // getCountries suspends, so it runs inside runBlocking within assertThrows.
        val error = assertThrows(PolarbearApiError::class.java) { runBlocking { api.getCountries("countries") } }
        assertEquals(401, error.status)
        // The Standard choice is sent as none.
        assertEquals("none", headers.single()["ghostbear-tech"])
        // The reply's Authorization header replaces the token even though the call failed.
        assertEquals("tok-3", token.get())
    }

    @Test
    fun anyOtherServerErrorIsAnApiErrorAndANonErrorStatusIsUnexpected() {
        // the first answer is 418, every later one 304
        val api = api(PolarbearInterceptor.GhostbearTech.QUIC, 418, "{}")
        assertEquals(418, assertThrows(PolarbearApiError::class.java) { runBlocking { api.getCountries("countries") } }.status)
        // The 304 reply is neither a success nor a server error, so it surfaces as
        // InternalApiError carrying that status.
        assertEquals(304, assertThrows(InternalApiError::class.java) { runBlocking { api.getCountries("countries") } }.status)
    }
}
