/*
 * Runs BreachManagerImpl against the DwmServerTest loopback server to check the breach requests
 * and how replies map to Breach and BreachesInfo. The list call turns a Filter into query
 * parameters and appends limit and offset. It drops entries with an empty breachRefID and treats
 * an empty data array as a bad response. Private details are fetched with a POST carrying the OTP
 * and fill the Breach passed in. A status change is a PATCH.
 */
package com.zenrivio.sdk.dwm.breach

import com.zenrivio.sdk.dwm.DwmServerTest
import com.zenrivio.sdk.dwm.breach.model.Breach
import com.zenrivio.sdk.dwm.breach.model.BreachesInfo
import com.zenrivio.sdk.dwm.breach.model.Filter
import com.zenrivio.sdk.dwm.breach.model.RemediationStatus
import com.zenrivio.sdk.dwm.exception.Error
import com.zenrivio.sdk.dwm.model.AssetType
import com.zenrivio.sdk.dwm.model.Otp
import com.zenrivio.sdk.dwm.network.DwmNetworkClient
import com.zenrivio.sdk.dwm.network.ServiceFactory2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Dark-web monitoring: the breach list of the monitored assets, private details behind an OTP, and resolving a breach. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DarkWebBreachesTest : DwmServerTest() {
    private val manager by lazy {
        BreachManagerImpl({ "agent-1" },
            DwmNetworkClient(ServiceFactory2.createService(url)))
    }

    @Test
    fun listsTheBreachesOfTheFilteredAssetsAndSkipsEntriesWithoutReferences() {
        // The second entry's breachRefID is empty, so it is dropped and only b1 is left.
        serve(200, """{"data":[
            {"title":"Shop","site":"shop.example","breachRefID":"b1","enrollmentID":"e1","enrollmentType":"email",
             "remediationStatus":"shown","privateDetailAvailable":true},
            {"title":"Broken","site":"x.example","breachRefID":"","enrollmentID":"e1","enrollmentType":"email"}],
            "meta":{"offset":0,"total":45,"limit":20}}""")
        // The Filter's type and status appear as enrollmentType=email and
        // remediationStatus=NOT_SHOWN. Its null middle value adds no parameter, and the query ends
        // in limit=20&offset=0.
        val info = await<BreachesInfo> {
            manager.getBreachList("tok", "user-1", null,
                Filter(AssetType.EMAIL, null, RemediationStatus.NOT_SHOWN), null, it)
        } as BreachesInfo
        val (method, uri) = requests.single()
        assertEquals("GET", method)
        assertEquals("/dwm-breaches?userRefID=user-1&enrollmentType=email&remediationStatus=NOT_SHOWN&limit=20&offset=0", uri)
        val breach = info.breachList.single()
        assertEquals("b1", breach.breachRefId)
        assertEquals(AssetType.EMAIL, breach.assetType)
        // The server sends lowercase "shown", which still parses to SHOWN, while the request above
        // sent the uppercase name.
        assertEquals(RemediationStatus.SHOWN, breach.remediationStatus)
        assertEquals(true, breach.privateDetailAvailable)
        // the total counts every match on the server, not this page
        assertEquals(45, info.totalBreaches)
    }

    @Test
    fun aListWithNoBreachesIsReportedAsABadResponse() {
        // A 200 with an empty data array fails with the bad-response code rather than giving an
        // empty BreachesInfo.
        serve(200, """{"data":[],"meta":{"offset":0,"total":0,"limit":20}}""")
        val error = await<BreachesInfo> { manager.getBreachList("tok", "user-1", "sub", null, null, it) } as Error
        assertEquals(Error.getBadResponse().errorCode, error.errorCode)
    }

    @Test
    fun privateDetailsAreAskedForWithTheOtpAndFillTheBreach() {
        // The reply's title and privateDetails.password are copied onto the Breach passed in;
        // remediationStatus arrives uppercase here.
        serve(200, """{"data":{"breachRefID":"b1","enrollmentID":"e1","enrollmentType":"email","title":"Shop",
            "remediationStatus":"NOT_SHOWN","privateDetails":{"password":"hunter2"}}}""")
        val breach = Breach().apply { breachRefId = "b1"; enrollmentId = "e1" }
        val otp = Otp().apply { otpCode = "123456"; transactionKey = "tk-9" }
        val result = await<Breach> { manager.getPrivateBreach("tok", breach, otp, it) }
        // This is an identity check: the callback gets the same Breach object, updated in place,
        // not a new one.
        assertTrue(result === breach)
        assertEquals("hunter2", breach.password)
        assertEquals("Shop", breach.title)
        val (method, uri, body) = requests.single()
        // The POST path is built from the breach's breachRefId, b1.
        assertEquals("POST /dwm-breaches/b1", "$method $uri")
        val json = JSONObject(body)
        assertEquals("123456", json.getString("otp"))
        assertEquals("tk-9", json.getString("transactionKey"))
        assertTrue(json.getBoolean("includePrivateDetails"))
        assertFalse(json.has("assetReference"))
    }

    @Test
    fun aDetailWithoutItsReferencesIsABadResponse() {
        // An empty breachRefID makes even a 200 detail reply a bad response, the same rule the
        // list applies to each entry.
        serve(200, """{"data":{"breachRefID":"","enrollmentID":"e1"}}""")
        val error = await<Breach> { manager.getBreach("tok", "b1", "e1", it) } as Error
        assertEquals(Error.getBadResponse().errorCode, error.errorCode)
    }

    @Test
    fun resolvingABreachSendsTheNewStatus() {
        serve(204, null)
        // A 204 with no body counts as success; the new status goes in the body under its enum
        // name.
        assertEquals(true, await<Boolean> { manager.updateBreachStatus("tok", "b1", RemediationStatus.ACTED_UPON, it) })
        val (method, uri, body) = requests.single()
        assertEquals("PATCH /dwm-breaches/b1", "$method $uri")
        assertEquals("ACTED_UPON", JSONObject(body).getString("status"))
    }
}
