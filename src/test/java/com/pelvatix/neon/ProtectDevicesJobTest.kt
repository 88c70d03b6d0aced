package com.pelvatix.neon

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Protect more devices, a service of the paid plan, from the Services tab: its action checks the engine first
 * (checkInitSDKDoAction); the key-card URL comes from the engine, which did not start (no licence), so it ends
 * on the engine's not-started page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ProtectDevicesJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `protect more devices ends where the engine did not start`() {
        HostRun { it.app.setPlan("5551234567", "PREMIUM_DS") }.use { run ->
            run.onboard()
            run.tap("Services")
            run.tap("Open Protect more devices")
            run.showing("Protection could not start")
        }
    }
}
