package com.pelvatix.neon

import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.utils.NeonSdkHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The identity SDK's activation as the launch chain starts it for a line whose plan has IDS (set by the test,
 * as billing would): initSdks → getFskIdAndActivate → POST /user/v1/activate (the backend gives the device an
 * activation id) → the SDK registers that id at the doorman, which as a licence server stand-in refuses, so
 * the activation ends failed and is counted for a retry.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class IdentityActivationTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `activation sends the backend's activation id to the doorman, which refuses the licence`() {
        HostRun { it.app.setPlan("5551234567", "PREMIUM_DS", "IDS") }.use { run ->
            run.onboard()
            run.showing("Home")
            val register = run.waitFor { run.server.doorman.requests.firstOrNull { it.path == "doorman/register" } }
            val device = run.server.app.device(NeonUser.deviceId)!!
            assertTrue(device.active)
            assertTrue(register.body.contains(device.activationId))
            run.waitFor { NeonSdkHelper.getTelteno().attempts.takeIf { it > 0 } }
            assertFalse(NeonSdkHelper.getTelteno().status)
        }
    }
}
