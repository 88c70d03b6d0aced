package com.pelvatix.neon

import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The account page (More → Account): the profile that the backend keeps (getUserProfile), reloaded from it by
 * "Refresh my profile" (updateProfile), a settings shortcut that opens the system's Wi-Fi settings
 * (openWifiSettings), and "Sign out" (signOutAction), after which the launch runs again to the home page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AccountJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `the account page reloads the profile, opens the Wi-Fi settings and signs out`() {
        HostRun().use { run ->
            run.onboard()
            run.tap("More")
            run.tap("Account")
            run.showing("Ann Lee", "ann.lee@mail.example")
            run.server.app.profileOf("5551234567")!!.addProperty("firstName", "ANNA")
            run.tap("Refresh my profile")
            run.showing("Anna Lee")
            run.tap("Wi-Fi settings")
            assertEquals(Settings.ACTION_WIFI_SETTINGS, run.waitFor { shadowOf(run.main).nextStartedActivity }.action)
            run.tap("Sign out")
            run.showing("Home", "Malware scan")
        }
    }
}
