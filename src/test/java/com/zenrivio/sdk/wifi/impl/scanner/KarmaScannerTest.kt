/*
 * Feeds KarmaScanner a made-up list of nearby scan results through Robolectric's WifiManager
 * shadow and checks which BSSID it flags. nearby sets the results, and scan runs one scan on an
 * AccessPoint or WifiNetwork, waits for the finished callback and returns its risk. A BSSID heard
 * under two or more SSIDs is reported as a high Karma risk when the scanned network is heard from
 * it. One name per BSSID gives no risk.
 */
package com.zenrivio.sdk.wifi.impl.scanner

import android.content.Context
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import com.zenrivio.sdk.wifi.content.AccessPoint
import com.zenrivio.sdk.wifi.content.ScanObject
import com.zenrivio.sdk.wifi.content.WifiNetwork
import com.zenrivio.sdk.wifi.impl.result.WifiRiskImplKarma
import com.zenrivio.sdk.wifi.result.WifiRisk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowScanResult
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Wi-Fi check: a rogue access point that answers under one BSSID for several network names (Karma attack). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KarmaScannerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Every entry gets the same WPA2 capabilities, -50 dBm and 2412 MHz, so the tests differ only
     * in their SSID and BSSID pairs.
     */
    private fun nearby(vararg ssidBssid: Pair<String, String>) {
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setScanResults(ssidBssid.map { (ssid, bssid) ->
            ShadowScanResult.newInstance(ssid, bssid, "[WPA2-PSK-CCMP][ESS]", -50, 2412)
        })
    }

    /** Scans the object; returns the risk that finished the scan (null: none found). */
    private fun scan(obj: ScanObject): WifiRisk? {
        val done = CountDownLatch(1)
        var risk: WifiRisk? = null
        // Counts scanning callbacks; each scan must report scanning exactly once.
        var scanning = 0
        // Each call builds a new scanner, so two scans in one test share no scanner state.
        val scanner = KarmaScanner(context)
        scanner.setScanCB(object : Scanner.ScanCB {
            override fun report(scanner: Scanner, obj: ScanObject) {}
            override fun scanning(scanner: Scanner, obj: ScanObject) { scanning++ }
            override fun finished(scanner: Scanner, obj: ScanObject, riskInfo: WifiRisk?) {
                risk = riskInfo; done.countDown()
            }
        })
        scanner.scan(obj)
        // Only finished releases the latch, so a scan that never finishes fails the test after ten
        // seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals(1, scanning)
        return risk
    }

    @Test
    fun anAccessPointAnsweringForSeveralNamesIsAKarmaRisk() {
        // aa:bb:cc:00:00:01 answers for both Home and FreeAirport, two names, so it is the rogue
        // one; 02 answers for Cafe alone.
        nearby("Home" to "aa:bb:cc:00:00:01", "FreeAirport" to "aa:bb:cc:00:00:01", "Cafe" to "aa:bb:cc:00:00:02")
        // the connected access point's SSID comes quoted from the system
        val risk = scan(AccessPoint("\"Home\"", "aa:bb:cc:00:00:01")) as WifiRiskImplKarma
        assertEquals("aa:bb:cc:00:00:01", risk.bssid)
        assertEquals(WifiRisk.RiskType.Karma, risk.riskType)
        assertEquals(WifiRisk.RiskLevel.High, risk.riskLevel)
    }

    @Test
    fun aNetworkIsMatchedAgainstEveryBssidThatAnswersForSeveralNames() {
        // These are the same results in another order. Home is still matched to 01 even though the
        // first entry is the single-name 02.
        nearby("Cafe" to "aa:bb:cc:00:00:02", "Home" to "aa:bb:cc:00:00:01", "FreeAirport" to "aa:bb:cc:00:00:01")
        assertEquals("aa:bb:cc:00:00:01", (scan(WifiNetwork("Home")) as WifiRiskImplKarma).bssid)
        // a network whose name is only heard from single-name access points is safe
        assertNull(scan(WifiNetwork("Cafe")))
    }

    @Test
    fun oneNamePerAccessPointIsSafe() {
        // Two BSSIDs share one name, the reverse of the Karma pattern, and give no risk.
        nearby("Home" to "aa:bb:cc:00:00:01", "Home" to "aa:bb:cc:00:00:03")
        assertNull(scan(AccessPoint("Home", "aa:bb:cc:00:00:01")))
    }
}
