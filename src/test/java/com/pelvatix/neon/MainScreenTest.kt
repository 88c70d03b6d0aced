package com.pelvatix.neon

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvatix.neon.debug.EnvironmentManager
import com.pelvatix.neon.server.PageServer
import com.pelvatix.neon.ui.activities.NeonMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The main screen as the program reaches it: its templates come from the page server (the stand-in of
 * stubs/server), the user allows the phone permissions, and the launch action opens the home page,
 * which lists the jobs the program offers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MainScreenTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `the main screen loads its pages from the server and shows the job entries`() {
        PageServer(File(System.getProperty("server.dir", "stubs/server"))).start().use { server ->
            EnvironmentManager.setServerUrl(server.url)
            val main = Robolectric.buildActivity(NeonMainActivity::class.java).setup().get()

            val request = waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS } }
            val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).orEmpty()
            shadowOf(main.application).grantPermissions(*names)
            shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))

            val jobs = listOf("Malware scan", "Wi-Fi check", "VPN", "Dark web monitoring", "Password vault", "Locked folder")
            val shown = waitFor { texts(main.window.decorView).takeIf { it.containsAll(jobs) } }
            assertTrue(shown.contains("Home"))
            assertEquals("home", main.visiblePageType)
        }
    }

    /** Runs the looper (and lets the same real time pass for the threads off it) until [value] gives one. */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(150) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(200)
            value()?.let { return it }
        }
        error("not reached in 30 s")
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOfNotNull((v as? TextView)?.text?.toString()?.trim())
    }
}
