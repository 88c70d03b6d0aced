package com.pelvatix.neon

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The security rating page (openNativePage securityRatingLanding, "Explore your rating" on the home page):
 * SecurityRatingLauncherFragment draws the explore catalogue that the backend computes for the line, here a
 * line without answers: its categories with none of their actions done.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SecurityRatingJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `the rating page shows the categories computed for the line`() {
        HostRun().use { run ->
            run.onboard()
            run.tap("Explore your rating")
            run.composeShowing("A snapshot of your digital safety", "Online", "Network", "0/2 completed actions")
        }
    }
}
