package com.pelvatix.neon

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The dark-web entry's engine check (checkInitSDKDoAction, action android_hm_dwm_action) for a line whose plan
 * has it (set by the test, as billing would): the rating page's "Monitor the dark web" recommendation waits for
 * the engine, which without its licence does not start, and the failure action opens the dark-web error page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class DarkWebEntryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `the dark-web recommendation checks the engine and, with the engine down, opens its error page`() {
        HostRun { it.app.setPlan("5551234567", "PREMIUM_DS") }.use { run ->
            run.onboard()
            run.showing("Home")
            run.tap("Explore your rating")
            run.composeTap("Identity")
            run.composeTap("Monitor the dark web")
            run.showing("We couldn't check the dark web")
        }
    }
}
