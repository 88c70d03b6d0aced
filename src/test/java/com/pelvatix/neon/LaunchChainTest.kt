package com.pelvatix.neon

import com.pelvatix.neon.data.NeonUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * A new user's first start through the code's launch chain: the carrier's login engine signs the SIM's line
 * in, the device registers with the backend, the profile and preferences load, the terms, permission, Wi-Fi
 * and assessment steps each report to the backend, and the home page shows the tiles that getHomepageTiles
 * computes for the free plan. Before all this the CMS configuration's minimum app version is checked.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class LaunchChainTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
        }
    }

    /** Frames come only as the run advances the clock (each test of the class starts with a fresh setting). */
    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    @Test
    fun `the carrier line signs in, registers, onboards and reaches the computed home page`() {
        HostRun().use { run ->
            run.showing("Terms and conditions")
            val device = run.server.app.device(NeonUser.deviceId)!!
            assertEquals("5551234567", device.number)
            run.onboard()
            val home = run.showing("Home", "Wi-Fi check", "Malware scan", "Safe browsing", "Call filter")
            assertFalse("a paid tile on the free plan", home.any { it in listOf("VPN", "Password vault", "Dark web monitoring") })
            val steps = run.server.app.profileOf("5551234567")!!.getAsJsonObject("completedSteps")
            listOf("termsAccepted", "wiFiScanAttempted", "mandatorySelfAssessmentTaken").forEach {
                assertTrue(it, steps.getAsJsonObject(it)["status"].asBoolean)
            }
        }
    }

    @Test
    fun `an app below the minimum version of the signed CMS configuration stops at the update page`() {
        HostRun(asksPermissions = false) { it.cms.set("minimumAppVersion", "99.0") }.use { run ->
            run.showing("Update the app to go on")
        }
    }
}
