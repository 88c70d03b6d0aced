package com.pelvatix.neon

import com.pelvatix.neon.utils.NeonSdkHelper
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The password vault's entries from the home page for a line whose plan has IDS (set by the test, as billing
 * would): with the identity licence refused the vault tile is not functional, so its tap runs retryInitSdks,
 * which tries the identity activation again (a new register at the doorman, refused again) and, with the
 * SDKs still down, opens the SDK error page (the data-broker removal, social-media and dark-web monitoring tiles
 * alike); the vault's recommendation on the rating page runs openPIM, which
 * for a device that is not activated opens the vault's "not active" page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp") // a tall screen, so the rating button below the paid plan's ten tiles shows
class VaultTileTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `the identity tiles retry the refused activation, the vault's recommendation opens its not-active page`() {
        HostRun { it.app.setPlan("5551234567", "PREMIUM_DS", "IDS") }.use { run ->
            run.onboard()
            run.showing("Home", "Password vault")
            fun registers() = run.server.doorman.requests.count { it.path == "doorman/register" }
            run.waitFor { NeonSdkHelper.getTelteno().attempts.takeIf { it > 0 && !NeonSdkHelper.isTeltenoActivating() } }
            val before = registers()
            run.tap("Password vault")
            run.showing("Protection could not start")
            run.waitFor { registers().takeIf { it > before } }
            assertFalse(NeonSdkHelper.getTelteno().status)

            // The data-broker removal, social-media monitoring and dark-web (breach) monitoring tiles, their SDKs
            // down too, run the same retry.
            for (tile in listOf("Data broker removal", "Social media monitoring", "Dark web monitoring")) {
                run.tap("Back")
                val earlier = registers()
                run.tap(tile)
                run.showing("Protection could not start")
                run.waitFor { registers().takeIf { it > earlier } }
            }

            // The rating page's vault recommendation runs the vault's entry action (openPIM): the device is not
            // activated, so it opens the vault's "not active" page.
            run.tap("Back")
            run.tap("Explore your rating")
            run.composeTap("Online")
            run.composeTap("Keep your logins in the vault")
            run.showing("The password vault is not active")
        }
    }
}
