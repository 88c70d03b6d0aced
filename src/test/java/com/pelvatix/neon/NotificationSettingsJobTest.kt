package com.pelvatix.neon

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Notification settings from the More tab: fetchServicesNotificationSetting computes the page from the
 * line's preferences; marketingNotifications flips the offers setting and saves it (POST /user/v1/preferences),
 * so the page computes the new value when opened again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class NotificationSettingsJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `turning offers on is saved to the preferences and shown`() {
        HostRun().use { run ->
            run.showing("Terms and conditions")
            run.onboard()
            run.showing("Home", "Wi-Fi check")
            run.tap("More")
            run.tap("Notification settings")
            run.showing("Alerts of every priority", "Offers and news: off")
            run.tap("Turn offers and news on")
            run.waitFor {
                run.server.app.preferencesOf("5551234567").getAsJsonObject("notifications").getAsJsonObject("marketing")
                    .takeIf { it["allowNotifications"].asBoolean }
            }
            run.tap("More")
            run.tap("Notification settings")
            assertTrue(run.showing("Turn offers and news off").contains("Offers and news: on"))
        }
    }
}
