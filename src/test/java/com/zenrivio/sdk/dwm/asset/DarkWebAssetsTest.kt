/*
 * Runs AssetManagerImpl against the DwmServerTest loopback server through a DwmNetworkClient built
 * on its url. Each test checks both the HTTP request a manager call sends and how the reply
 * becomes a result or an Error. Enrollment posts the asset with its label and an optional OTP.
 * Listing parses enrollments into typed assets, and removal is a DELETE of the enrollment. The
 * failures covered are a 200 reply with no data and a 429 rate limit.
 */
package com.zenrivio.sdk.dwm.asset

import com.zenrivio.sdk.dwm.DwmServerTest
import com.zenrivio.sdk.dwm.asset.model.AddAssetsResponse
import com.zenrivio.sdk.dwm.asset.model.Email
import com.zenrivio.sdk.dwm.asset.model.GetAssetsResponse
import com.zenrivio.sdk.dwm.asset.model.PhoneNumber
import com.zenrivio.sdk.dwm.exception.Error
import com.zenrivio.sdk.dwm.model.Otp
import com.zenrivio.sdk.dwm.network.DwmNetworkClient
import com.zenrivio.sdk.dwm.network.ServiceFactory2
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Dark-web monitoring: enrolling an e-mail with its OTP, listing the monitored assets and removing one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DarkWebAssetsTest : DwmServerTest() {
    /**
     * Built on first use, inside a test after serve, from the url the base class exposes; the
     * first argument supplies the agent value.
     */
    private val manager by lazy {
        AssetManagerImpl({ "agent-1" },
            DwmNetworkClient(ServiceFactory2.createService(url)))
    }

    @Test
    fun anEmailIsEnrolledWithItsOtp() {
        // The reply carries only enrollment fields, so emailAddress and label in the result must
        // come from the Email sent rather than from the reply.
        serve(200, """{"data":{"enrollmentID":"e-7","date":"2026-12-01","enrollmentType":"email","status":"active"}}""")
        val email = Email("a@b.example").apply { label = "Work" }
        val otp = Otp().apply { otpCode = "123456"; transactionKey = "tk-9" }
        // await returns Any?, so if an Error arrives instead, the cast fails the test with a
        // ClassCastException.
        val added = (await<AddAssetsResponse> { manager.addAsset("tok", "user-1", "sub-1", email, otp, it) }
            as AddAssetsResponse).assets as Email
        assertEquals("a@b.example", added.emailAddress)
        assertEquals("e-7", added.enrollmentId)
        assertEquals("Work", added.label)
        // single() also proves the manager made exactly one request.
        val (method, uri, body) = requests.single()
        assertEquals("POST /enrollments", "$method $uri")
        val json = JSONObject(body)
        assertEquals("email", json.getString("enrollmentType"))
        assertEquals("123456", json.getString("otp"))
        assertEquals("tk-9", json.getString("transactionKey"))
        // The asset is sent nested as assets.email[0], a list keyed by the asset's type.
        assertEquals("a@b.example", json.getJSONObject("assets").getJSONArray("email").getJSONObject(0).getString("emailAddress"))
    }

    @Test
    fun anEnrollmentReplyWithoutDataIsAFailure() {
        // An empty object has no data field, which the manager reports as NETWORK_ERROR even
        // though the status is 200.
        serve(200, """{}""")
        val error = await<AddAssetsResponse> { manager.addAsset("tok", "user-1", "sub-1", Email("a@b.example"), null, it) } as Error
        assertEquals(Error.NETWORK_ERROR.errorCode, error.errorCode)
        // With a null OTP, the body leaves the otp key out entirely.
        assertFalse(JSONObject(requests.single().third).has("otp"))
    }

    @Test
    fun aRateLimitedEnrollmentTellsWhenToRetry() {
        // The Error code becomes the HTTP status 429, and the Retry-After header value, 60 here,
        // is read into retryAfterSeconds.
        serve(429, """{"errors":[]}""", mapOf("Retry-After" to "60"))
        val error = await<AddAssetsResponse> { manager.addAsset("tok", "user-1", "sub-1", Email("a@b.example"), null, it) } as Error
        assertEquals(429, error.errorCode)
        assertEquals(60, error.retryAfterSeconds)
    }

    @Test
    fun theMonitoredAssetsAreListedAndUnknownKindsLeftOut() {
        // Of three enrollments, e-2 has a type the manager does not turn into an asset, so the
        // list keeps e-1 and e-3 in server order. The label of e-1 comes from its enrollmentMeta
        // entry named label.
        serve(200, """{"data":[
          {"enrollmentID":"e-1","date":"d1","enrollmentType":"email","enrollmentMeta":[{"ID":"m","name":"label","value":"Work"}],
           "assets":{"email":[{"ID":"1","emailAddress":"a@b.example"}]}},
          {"enrollmentID":"e-2","date":"d2","enrollmentType":"crypto_wallet","enrollmentMeta":[],"assets":{}},
          {"enrollmentID":"e-3","date":"d3","enrollmentType":"phone","enrollmentMeta":[],
           "assets":{"phone":[{"ID":"2","countryCode":"1","phoneNumber":"5551234"}]}}]}""")
        // With both optional arguments null, the query starts with userRefID and carries no
        // enrollmentType.
        val assets = (await<GetAssetsResponse> { manager.getAssets("tok", "user-1", null, null, it) } as GetAssetsResponse).assetList
        assertEquals(listOf("e-1", "e-3"), assets.map { it.enrollmentId })
        assertEquals("Work", assets[0].label)
        assertEquals("5551234", (assets[1] as PhoneNumber).phoneNumber)
        assertTrue(requests.single().second.startsWith("/enrollments?userRefID=user-1"))
        assertFalse(requests.single().second.contains("enrollmentType"))
    }

    @Test
    fun removingAnAssetDeletesItsEnrollment() {
        // A null body is sent as a 204 with no content, which the manager reports as true.
        serve(204, null)
        assertEquals(true, await<Boolean> { manager.deleteAsset("tok", "user-1", "e-7", it) })
        assertEquals("DELETE /enrollments/e-7?userRefID=user-1", requests.single().let { "${it.first} ${it.second}" })
    }
}
