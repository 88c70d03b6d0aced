package com.pelvatix.neon

import android.view.View
import android.view.ViewGroup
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
 * (PUT /user/v1/notifications) and the page reloads from it, so the counts are computed anew. The
 * priority filter (getAlertCenterFilterValues, alertsCenterFilterSaveChanges) keeps only the chosen priorities.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AlertsCenterTest {

    /**
     * Runs once for the class, before any run: installs the host key store and pauses the
     * Choreographer.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    /**
     * Collects the visible views whose resource entry name is check_box, depth first in layout
     * order; a hidden parent drops its whole subtree, and runCatching skips ids that have no
     * resource name.
     */
    private fun checkboxes(v: View): List<View> =
        if (v.visibility != View.VISIBLE) emptyList()
        else (if (v.id != View.NO_ID && runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() == "check_box") listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { checkboxes(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun `an alert marked read stays read, a deleted one is gone, a filtered priority is hidden`() {
        HostRun().use { run ->
            run.showing("Terms and conditions")
            run.onboard()
            run.showing("Home", "Wi-Fi check")
            run.tap("Alerts")
            run.showing("2 unread of 3", "We blocked a spam call.", "Call filter settings changed")
            run.tap("Mark read: We blocked a spam call.")
            // Marking one alert read lowers only the unread count; the total stays 3.
            run.showing("1 unread of 3")
            run.tap("Delete: Safe Browsing is not set up yet.")
            // The deleted alert was already read, so unread stays at 1 while the total drops to 2.
            val page = run.showing("1 unread of 2")
            assertFalse(page.contains("Safe Browsing is not set up yet."))
            val kept = run.server.alerts.notificationsOf("5551234567").map { it.asJsonObject }
            // The backend keeps n-1003 unread and n-1002 read, in that order, so the deleted alert
            // is gone from its store as well as from the page.
            assertEquals(listOf("n-1003" to false, "n-1002" to true), kept.map { it["id"].asString to it["read"].asBoolean })
            run.tap("Filter by priority")
            run.showing("All", "High", "Medium", "Low", "Show these alerts")
            // Waits until exactly four boxes show, then clicks the first, third and fourth,
            // leaving the second as it was.
            run.waitFor { checkboxes(run.main.window.decorView).takeIf { it.size == 4 } }.let { listOf(it[0], it[2], it[3]) }.forEach { it.performClick() }
            run.tap("Show these alerts")
            // The sheet has closed, a High alert still shows and the spam-call alert is filtered
            // out.
            run.waitFor { run.texts().takeIf { "Show these alerts" !in it && "High" in it && "Your Wi-Fi network is unsafe." in it && "We blocked a spam call." !in it } }
        }
    }
}
