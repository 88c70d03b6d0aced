/*
 * Adds an upsell campaign to the host backend's insights, opens the comparison from the home tile,
 * then changes which plans are compared and checks the result. The campaign is added before the
 * run reaches the home page, so the insights the page loads already include it.
 */
package com.pelvatix.neon

import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonParser
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Upsell and compare plans: the insights answer an upsell campaign for a plan the line lacks, so the home
 * page computes the upsell tile; its action opens the comparison (fetchCompareSubscriptions). Choosing plans
 * (fetchSubscriptions, form checkboxes) and saving (actionCompareSubscriptionsSaveChanges) recomputes it.
 * Nothing is bought.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ComparePlansJobTest {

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
     * order; a hidden parent hides its whole subtree.
     */
    private fun checkboxes(v: View): List<View> =
        if (v.visibility != View.VISIBLE) emptyList()
        else (if (v.id != View.NO_ID && runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() == "check_box") listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { checkboxes(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun `the upsell tile opens the comparison of the chosen plans`() {
        HostRun().use { run ->
            run.server.insights.data.getAsJsonArray("upsellCampaigns").add(JsonParser.parseString(
                """{"plan": "IDS", "description": "Add identity protection", "action": "hm_upsell_action", "ctaText": "See plans", "activeCampaign": "ids-2026"}"""))
            run.showing("Terms and conditions")
            run.onboard()
            run.tap("Add identity protection")
            run.showing("Compare plans", "Identity protection", "Device security premium", "Locked folder: included")
            run.tap("Choose plans to compare")
            run.showing("Device security basic", "Compare these plans")
            // Waits for at least three boxes, then toggles the third; the comparison that follows
            // shows Device security basic.
            run.waitFor { checkboxes(run.main.window.decorView).takeIf { it.size >= 3 } }[2].performClick()
            run.tap("Compare these plans")
            // The basic plan reads Free for this line and N/A for every line of the account.
            val shown = run.showing("Device security basic", "This line: Free", "Every line of the account: N/A")
            // Changing the chosen plans also removes Identity and device security from the
            // comparison.
            assertFalse(shown.contains("Identity and device security"))
        }
    }
}
