package com.pelvatix.neon

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.instabug.library.Instabug
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog

/**
 * Support from the Services tab of a paid plan: the security advisor's chat and the security centre open
 * their page (asurianTemplate → AsurionFragment), whose WebView signs in with the token that the backend
 * gives for the line (POST /proauth/jwt/<line>); the More tab's "Report a problem" opens the bug-report SDK,
 * which was started with no app token of the maker's and refuses.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SupportJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = HostKeyStore.install()
    }

    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    /** One run for the three jobs (a second run in the same process would find the first one's registration). */
    @Test
    fun `the advisor chat and the security centre sign in with the backend's token, the bug report ends where the SDK refuses`() {
        HostRun { it.app.setPlan("5551234567", "PREMIUM_DS") }.use { run ->
            run.onboard()
            run.tap("Services")
            run.tap("Open Security advisor")
            val chat = pageScript(run, "https://chat-sdk.remoteexpert.anywhereexpert.us/fullscreen.html")
            assertTrue(chat, Regex("exchangeSubjectToken\\('[^']+', 'vendor\\.[^']+'\\)").containsMatchIn(chat))

            run.tap("Services")
            run.tap("Open Security centre")
            val centre = pageScript(run, "https://digital-secure.securityadvisor.asurion.com/v2")
            assertTrue(centre, Regex("SECURITY_ADVISOR\\.signIn\\('vendor\\.[^']+'\\)").containsMatchIn(centre))

            run.tap("More")
            run.tap("Report a problem")
            run.waitFor { ShadowLog.getLogsForTag("IBG-Core").firstOrNull { "BugReporting.show" in it.msg } }
            assertFalse(Instabug.isBuilt())
            assertTrue(ShadowLog.getLogsForTag("IBG-Core").any { "Invalid application token" in it.msg })
            run.showing("Report a problem", "Companion apps")

            // Offline, the page asks for the internet before it asks for a token (the phone's state, set through the shadow).
            run.tap("Services")
            run.showing("Open Security advisor")
            shadowOf(run.main.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
            run.tap("Open Security advisor")
            run.showing("Connect to the internet.")
        }
    }

    /** Waits for the page's WebView to load [url], lets the page finish (as the browser would) and returns the script the app injects. */
    private fun pageScript(run: HostRun, url: String): String {
        val web = run.waitFor { webViews(run.main.window.decorView).firstOrNull { shadowOf(it).lastLoadedUrl == url } }
        shadowOf(web).webViewClient.onPageFinished(web, url)
        return shadowOf(web).lastEvaluatedJavascript
    }

    private fun webViews(v: View): List<WebView> =
        if (v is WebView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()
}
