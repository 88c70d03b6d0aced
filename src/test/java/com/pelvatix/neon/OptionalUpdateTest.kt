package com.pelvatix.neon

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The CMS configuration names a store version newer than the installed one: once the home page shows, the
 * optional update check (optionalUpdateSkipFlow) offers it, and "Not now" records the skip and goes back home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class OptionalUpdateTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `a newer store version is offered on the home page and not now goes back home`() {
        HostRun { it.cms.set("storeAppVersion", "701400003") }.use { run ->
            run.onboard()
            run.showing("A newer version is available")
            run.tap("Not now")
            run.showing("Your protection")
        }
    }
}
