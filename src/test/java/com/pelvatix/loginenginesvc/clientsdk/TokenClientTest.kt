/*
 * Runs TokenClient against a fake login engine service bound through Robolectric, then drains the
 * main looper and reads the callbacks collected in outcomes. installService registers a component
 * that answers the interface descriptor and binds it to a stub. The stub records each request as
 * JSON and replies with a fixed answer. The client's callback turns each result into a short
 * string. A test must call installService before run, because the bind happens when a request is
 * sent; without it the bind fails.
 */
package com.pelvatix.loginenginesvc.clientsdk

import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import com.pelvatix.loginengine.clientsdk.ITokenClient
import com.pelvatix.loginenginesvc.ILoginEngineService
import com.pelvatix.loginenginesvc.IResponseCallback
import com.pelvatix.loginenginesvc.clientsdk.internal.FeatureStateProviderClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Login engine: the app asks the device's login engine service for a token over its bound interface. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TokenClientTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Every JSON request the stub receives, so tests can check its fields and count the calls.
     */
    private val requests = mutableListOf<JSONObject>()
    /**
     * Callbacks in the order they arrived; run returns this same list, so a test that sends twice
     * clears it in between.
     */
    private val outcomes = mutableListOf<String>()

    /** Stands for the login engine service: answers every request with the given JSON. */
    private fun installService(answer: String) {
        // Registered with an intent filter on the interface descriptor, so a bind for that action
        // resolves to this component.
        val component = ComponentName(FeatureStateProviderClient.PACKAGE_MVS, "LoginEngineService")
        shadowOf(context.packageManager).apply {
            addServiceIfNotPresent(component)
            addIntentFilterForService(component, IntentFilter(ILoginEngineService.DESCRIPTOR))
        }
        // The stub answers inside request itself, so each request gets exactly one reply.
        val service = object : ILoginEngineService.Stub() {
            override fun request(request: String, callback: IResponseCallback) {
                requests += JSONObject(request)
                callback.onResponse(answer)
            }
        }
        // Later binds to this component get this stub; a second call replaces it with a new
        // answer, as the refusal test relies on.
        shadowOf(context as android.app.Application).setComponentNameAndServiceForBindService(component, service)
    }

    /**
     * Errors keep only their code (the message is dropped), so assertions compare codes only.
     */
    private val client = TokenClient(context, object : ITokenClient.ICallback {
        override fun onTokenSuccess(token: String, expiresIn: Int) { outcomes += "token $token $expiresIn" }
        override fun onInvalidateSuccess() { outcomes += "invalidated" }
        override fun onError(errorCode: Int, errorMsg: String) { outcomes += "error $errorCode" }
        override fun onTimeout() { outcomes += "timeout" }
    })

    /**
     * The sends run first; idling the main looper then delivers the bind and the replies before
     * outcomes is read.
     */
    private fun run(send: TokenClient.() -> Unit): List<String> {
        client.send()
        ShadowLooper.idleMainLooper()
        return outcomes
    }

    @Test
    fun aTokenComesBackBase64Encoded() {
        // "ab" comes back as its Base64 form "YWI=", and subscription-id 2 shows up as expiresIn
        // 2.
        installService("""{"result-code":0,"token":"ab","subscription-id":2}""")
        // setUseAuthToken(true) shows up as token-type "auth-token" in the request.
        client.setUseAuthToken(true)
        assertEquals(listOf("token YWI= 2"), run { sendGetTokenRequest(5000) })
        val request = requests.single()
        assertEquals("GetToken", request.getString("operation"))
        assertEquals("auth-token", request.getString("token-type"))
        assertEquals(context.packageName, request.getString("calling-package"))
        assertEquals(1, request.getInt("version"))
    }

    @Test
    fun invalidatingAllTokensSendsTheFlag() {
        installService("""{"result-code":0}""")
        client.setDeleteAll(true)
        assertEquals(listOf("invalidated"), run { sendInvalidateTokenRequest(5000) })
        assertEquals(true, requests.single().getBoolean("delete-all"))
    }

    @Test
    fun refusalsAndEmptyTokensAreErrors() {
        installService("""{"result-code":7,"message":"no account"}""")
        assertEquals(listOf("error 7"), run { sendGetTokenRequest(5000) })
        outcomes.clear()
        installService("""{"result-code":0,"token":""}""")
        // result-code 0 with an empty token still ends in an error, code 302, not in a token.
        assertEquals(listOf("error 302"), run { sendGetTokenRequest(5000) })
    }

    @Test
    fun withoutTheServiceTheBindFails() {
        // No service is installed, so the bind has nothing to reach and the client reports 403.
        assertEquals(listOf("error 403"), run { sendGetTokenRequest(5000) })
    }

    @Test
    fun aSecondRequestWhileOneRunsIsRefusedAndTheFirstStillEnds() {
        installService("""{"result-code":0,"token":"ab"}""")
        // Both sends come before the looper runs; the second is refused at once with 401, and the
        // first ends only after idling, so the refusal is listed first.
        assertEquals(listOf("error 401", "token YWI= 0"), run {
            sendGetTokenRequest(5000)
            sendGetTokenRequest(5000)
        })
        // The refused request never reached the service.
        assertEquals(1, requests.size)
    }
}
