package com.pelvatix.neon

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Call filter from the services tab: the status comes from the line's insight (criteria, treatment, spam
 * count), the history from GET /user/v1/callHistory; callFilterReportNumber sends the typed number
 * (POST /user/v1/report); an empty number ends on the page's failure action and sends nothing. The services
 * tab's search field hands the typed text to searchServiceTab, whose matches show over the page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CallFilterJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `the status and history show and a reported number reaches the backend`() {
        HostRun().use { run ->
            run.showing("Terms and conditions")
            run.onboard()
            run.showing("Home", "Wi-Fi check")
            run.tap("Services")
            run.showing("Set up Safe browsing")
            val search = run.main.findViewById<EditText>(com.pelvatix.mvm.ftatomic.R.id.search_text_field)
            search.setText("spam")
            run.showing("Services matching spam", "Active: Filters spam calls")
            search.setText("Shield")
            run.showing("No service matches Shield")
            @Suppress("DEPRECATION") run.main.onBackPressed()
            run.waitFor { (search.text.isEmpty() && "No service matches Shield" !in run.texts()).takeIf { it } }
            run.tap("Open Call filter")
            run.showing("Spam filter on", "Risk level: high. Spam calls: sent to voicemail.", "2 spam calls stopped", "(555) 012-9932 Blocked")
            run.waitFor { fields(run.main.window.decorView).lastOrNull { it.isShown } }.setText("(555) 012-9932")
            run.tap("Report as not spam")
            run.waitFor { run.server.callFilter.reportsOf("5551234567").takeIf { it.size() > 0 } }
            val report = run.server.callFilter.reportsOf("5551234567")[0].asJsonObject
            assertEquals("5550129932" to "not-spam", report["cgtn"].asString to report["csucat"].asString)
            run.waitFor { fields(run.main.window.decorView).lastOrNull { it.isShown && it.text.isEmpty() } }
            run.tap("Report as not spam")
            run.showing("We could not send your report")
            assertEquals(1, run.server.callFilter.reportsOf("5551234567").size())
        }
    }

    private fun fields(v: View): List<EditText> =
        if (v is EditText) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { fields(g.getChildAt(it)) } }.orEmpty()
}
