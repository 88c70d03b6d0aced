package com.zenrivio.sdk.wifi.content

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Wi-Fi check: an access point is stored under a key made of its SSID and BSSID and read back from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccessPointKeyTest {
    @Test
    fun theKeyGivesBackTheSameAccessPoint() {
        val ap = AccessPoint("Café: guest", "aa:bb:cc:00:00:01")
        val back = AccessPoint(ap.id)
        assertEquals(ap, back)
        assertEquals("Café: guest", back.ssid)
        assertEquals("aa:bb:cc:00:00:01", back.bssid)
    }

    @Test
    fun anAccessPointWithoutBothNamesHasNoKey() {
        assertEquals("", AccessPoint("Home", null).id)
        assertEquals("", AccessPoint(null, "aa:bb:cc:00:00:01").id)
        // a damaged key leaves the values empty
        assertEquals(AccessPoint("", ""), AccessPoint("no-separator"))
    }
}
