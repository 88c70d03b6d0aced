package com.pelvatix.neon

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The alert centre from the home page's Alerts tab: getAlertNotifications loads the line's alerts into
 * AlertsCenterRepository (Room), markAsRead and deleteNotification send the change to the backend
 * (PUT /user/v1/notifications) and the page reloads from it, so the counts are computed anew.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AlertsCenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `an alert marked read stays read and a deleted one is gone`() {
        HostRun().use { run ->
            run.showing("Terms and conditions")
            run.onboard()
            run.showing("Home", "Wi-Fi check")
            run.tap("Alerts")
            run.showing("2 unread of 3", "We blocked a spam call.", "Call filter settings changed")
            run.tap("Mark read: We blocked a spam call.")
            run.showing("1 unread of 3")
            run.tap("Delete: Safe Browsing is not set up yet.")
            val page = run.showing("1 unread of 2")
            assertFalse(page.contains("Safe Browsing is not set up yet."))
            val kept = run.server.alerts.notificationsOf("5551234567").map { it.asJsonObject }
            assertEquals(listOf("n-1003" to false, "n-1002" to true), kept.map { it["id"].asString to it["read"].asBoolean })
        }
    }
}
