package com.pelvatix.neon

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.pelvatix.neon.debug.EnvironmentManager
import com.pelvatix.neon.server.PageServer
import com.pelvatix.neon.ui.activities.NeonMainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * One run of the program for a test, as the start command joins it: the backend stand-in (PageServer) with
 * the app's server setting pointed at it, the phone's carrier SIM and login engine (HostPhone), then the
 * main activity (started with [intent] when given), whose phone permission request is answered with allow
 * (unless [asksPermissions] is false: the run stops before the request).
 * [close] ends the activity (so a later run in the same process starts afresh) and stops the backend.
 */
class HostRun(
    number: String? = "5551234567",
    loginEngine: Boolean = true,
    intent: Intent? = null,
    asksPermissions: Boolean = true,
    beforeStart: (PageServer) -> Unit = {},
) : AutoCloseable {
    val server = PageServer(File(System.getProperty("server.dir", "stubs/server"))).start()
    private val controller = Robolectric.buildActivity(NeonMainActivity::class.java, intent)
    val main: NeonMainActivity

    init {
        EnvironmentManager.setServerUrl(server.url, server.cms.publicKey)
        System.setProperty("neon.server.url", server.url)
        System.setProperty("neon.remoteconfig.url", server.url + "/remoteconfig")
        server.app.cellularLine = number?.substringBefore(",")
        HostPhone.install(ApplicationProvider.getApplicationContext(), number, loginEngine)
        if (System.getProperty("log") != null) timber.log.Timber.plant(object : timber.log.Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = println("($tag: ${message.take(300)})")
        })
        beforeStart(server)
        main = controller.setup().get()
        if (asksPermissions) answerPermissions()
    }

    private fun answerPermissions() {
        val request = waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS } }
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).orEmpty()
        shadowOf(main.application).grantPermissions(*names)
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
    }

    /** Waits (up to 40 s) for the screen to show all the given texts, and returns what it shows. */
    fun showing(vararg wanted: String): List<String> = waitFor { texts().takeIf { it.containsAll(wanted.toList()) } }

    /** Clicks the view (or its clickable parent) that shows the text, once it shows. */
    fun tap(text: String) {
        showing(text)
        var v: View? = views(main.window.decorView).first { (it as? TextView)?.text?.toString()?.trim() == text }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    /** Terms, permissions, Wi-Fi and assessment steps of a new user's first start, to the home page. */
    fun onboard() {
        tap("Accept and continue"); tap("Continue")
        showing("Check the Wi-Fi you use"); tap("Continue")
        tap("Maybe later")
    }

    fun texts(): List<String> = views(main.window.decorView).mapNotNull { (it as? TextView)?.text?.toString()?.trim() }

    fun <T : Any> waitFor(value: () -> T?): T {
        repeat(200) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(200)
            value()?.let { return it }
        }
        error("not reached in 40 s; the screen shows ${runCatching { texts() }.getOrNull()}")
    }

    private fun views(v: View): List<View> =
        if (v.visibility != View.VISIBLE) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    override fun close() {
        runCatching { controller.pause().stop().destroy() }
        server.close()
        System.clearProperty("neon.server.url")
        System.clearProperty("neon.remoteconfig.url")
    }
}
