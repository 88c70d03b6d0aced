package com.pelvatix.neon

import com.pelvatix.neon.data.NeonUser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * A phone with two carrier SIMs: the launch opens the SIM page that getMdnList fills, and the line picked
 * there (selectSimNumber) is the one the login engine signs in and the device registers for.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SimPickTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `the line picked on the SIM page is the one that registers`() {
        HostRun(number = "5551234567,5557654321").use { run ->
            run.showing("Which line do you want to protect?", "+15551234567")
            run.tap("+15557654321")
            run.showing("Terms and conditions")
            assertEquals("5557654321", run.server.app.device(NeonUser.deviceId)!!.number)
        }
    }
}
