package com.pelvatix.neon

import android.app.Activity
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.pelvatix.neon.debug.EnvironmentManager
import com.pelvatix.neon.server.PageServer
import com.pelvatix.neon.ui.activities.NeonMainActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration

/**
 * The program's host. Robolectric creates the application that the manifest names and starts the
 * launcher activity, then takes the steps given in -Dsteps, separated by ';':
 *   wait <seconds>        let the clock and the main looper run, in real time too (background work
 *                         such as the page server's answers goes on meanwhile)
 *   tap <text>|id/<name>  click the view or Compose node with that text or id
 *   type id/<name>=<text> type into a field (or "type <text>" into the focused one)
 *   back                  press back
 *   allow | deny          answer the system's permission request that is open
 *   show                  print the screen now
 *   weblogin <number> <password>   sign in on the account's login web page that the app opened
 *   broadcast <action>    send a broadcast from the app's context, as the system or the engine's worker does
 *   jobs                  the system's job scheduler runs the app's due jobs (HostJobs), as on a phone that is online
 *   start <class>         start an activity that the manifest declares, as the system does (am start -n)
 * With -Dlog the app's own log (Timber) is printed too.
 * At the end it prints what the screen shows (texts with view ids) and writes a PNG of it to -Dpng
 * (default target/screen.png). Run it with the README's start command.
 * The backend is the stand-in of stubs/server (PageServer, serving the files of -Dserver.dir, default
 * stubs/server): it starts before the launcher activity opens, and the app's server setting (and the
 * neon.server.url property for the hosts that have no setting) points at it. The phone has one carrier
 * SIM with the number -Dsim.number (default 5551234567, a customer of the backend's data file; several
 * numbers comma-separated for several SIMs; empty for no SIM) and the carrier's login engine (-Dlogin.engine=off leaves it out, =slow answers its first request after 3 s), see HostPhone; its connection
 * shows the public address -Dpublic.ip (default 127.0.0.1, inside the backend's allowed countries). With
 * -Dlink=<url> another app's link (number verification) opens the main screen instead of the launcher;
 * -Dremote.config=<key>=<value>,... sets feature flags of the remote configuration for the run, and
 * -Dcms=<key>=<value>,... values of the CMS configuration (e.g. minimumAppVersion, storeAppVersion).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = [HostCellular::class]) // a phone's screen, so a page shows as much as on one; its mobile data
class StartProgram {
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private var permissionRequest: Pair<Activity, android.content.Intent>? = null
    private val server = PageServer(File(System.getProperty("server.dir", "stubs/server")))

    companion object {
        /**
         * The device parts that the host lacks, before the application starts. Frames come only as the
         * steps advance the clock, so an endless animation (the main screen's spinner) can't hold the looper.
         */
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        EnvironmentManager.setServerUrl(server.start().url, server.cms.publicKey)
        System.setProperty("neon.server.url", server.url)
        System.setProperty("neon.remoteconfig.url", server.url + "/remoteconfig")
        System.getProperty("remote.config", "").split(',').filter { '=' in it }
            .forEach { server.remoteConfig.set(it.substringBefore('='), it.substringAfter('=')) }
        System.getProperty("cms", "").split(',').filter { '=' in it }
            .forEach { server.cms.set(it.substringBefore('='), it.substringAfter('=')) }
        if (System.getProperty("log") != null) timber.log.Timber.plant(object : timber.log.Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = println("($tag: ${message.take(300)})")
        })
        val number = System.getProperty("sim.number", "5551234567")
        server.app.cellularLine = number?.substringBefore(",")
        server.app.publicAddress = System.getProperty("public.ip", "127.0.0.1")
        HostPhone.install(app, number, System.getProperty("login.engine", "on") != "off")
        // a link from another app (number verification) opens the main screen with it, as the system hands it on
        val link = System.getProperty("link")?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
        link?.getQueryParameter("redirect_uri")?.let { HostPhone.installCaller(app, it) }
        open(if (link == null) launch else Intent(Intent.ACTION_VIEW, link).setClass(app, NeonMainActivity::class.java))
        val steps = System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        for (step in steps) {
            println("> $step")
            val (verb, arg) = (step.split(' ', limit = 2) + "").let { it[0] to it[1].trim() }
            when (verb) {
                "wait" -> idle(Duration.ofMillis(((arg.toDoubleOrNull() ?: 1.0) * 1000).toLong()))
                "tap" -> check(tap(arg)) { "nothing to tap: $arg" }
                "type" -> type(arg)
                "back" -> current().onBackPressedDispatcherOrLegacy()
                "allow", "deny" -> answer(verb == "allow")
                "show" -> print(current())
                "weblogin" -> webLogin(arg)
                "broadcast" -> app.sendBroadcast(Intent(arg)) // a system or engine broadcast, as the engine's worker sends it
                "jobs" -> println("(system jobs: ${HostJobs.run(app)})") // the system's job scheduler runs the due jobs
                "start" -> Intent().setClassName(app, arg).let { i -> check(app.packageManager.resolveActivity(i, 0) != null) { "the manifest declares no activity $arg" }; current().startActivity(i) }
                else -> error("unknown step: $step")
            }
            idle(Duration.ofMillis(100))
        }
        print(current())
        png(current(), File(System.getProperty("png", "target/screen.png")))
    }

    @After
    fun stopServer() {
        server.close()
        System.clearProperty("neon.server.url")
        System.clearProperty("neon.remoteconfig.url")
    }

    private fun open(intent: android.content.Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        stack.addLast(Robolectric.buildActivity(cls, intent).setup())
    }

    /**
     * Runs the looper for the given time, following the activities that get started or finished. The
     * same time passes for the threads off the looper, so their results arrive as on a device.
     */
    private fun idle(time: Duration) {
        var left = time
        do {
            val slice = if (left > Duration.ofMillis(200)) Duration.ofMillis(200) else left
            ShadowLooper.idleMainLooper(slice.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(slice.toMillis())
            left -= slice
            follow()
        } while (!left.isZero && !left.isNegative)
    }

    private fun follow() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        while (true) {
            val next = stack.lastOrNull()?.let { shadowOf(it.get()).nextStartedActivity }
                ?: shadowOf(app).nextStartedActivity ?: break
            if (next.component == null) {
                if (next.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                    permissionRequest = current() to next
                    println("(permission request: ${next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)?.joinToString()}; answer with allow or deny)")
                    continue
                }
                println("(started outside the program: ${next.action} ${next.data ?: ""})")
                continue
            }
            // a single-top start of the activity that is on top reaches it as a new intent
            if (next.flags and android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 && next.component?.className == current().javaClass.name) {
                stack.last().newIntent(next)
                continue
            }
            open(next)
        }
        while (stack.size > 1 && stack.last().get().isFinishing) stack.removeLast()
    }

    private fun current(): Activity = stack.last().get()

    /** Answers the open permission request as the system's dialog would. */
    private fun answer(allow: Boolean) {
        val (activity, request) = permissionRequest ?: error("no permission request is open")
        permissionRequest = null
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).orEmpty()
        if (allow) shadowOf(activity.application).grantPermissions(*names)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, android.content.Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { result }))
    }

    private fun Activity.onBackPressedDispatcherOrLegacy() {
        if (this is androidx.activity.ComponentActivity) onBackPressedDispatcher.onBackPressed() else {
            @Suppress("DEPRECATION") onBackPressed()
        }
    }

    private fun idName(v: View): String =
        if (v.id == View.NO_ID) "" else runCatching { "id/" + v.resources.getResourceEntryName(v.id) }.getOrDefault("")

    private fun views(root: View): Sequence<View> = sequence {
        if (root.visibility != View.VISIBLE) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    // Laid out first: with the choreographer paused a Compose view lays out new content only when it draws.
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<ViewRootForTest>()
        .onEach { it.measureAndLayoutForTest() }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).asSequence() }.toList()

    private fun SemanticsNode.text(): String = listOfNotNull(
        config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        config.getOrNull(SemanticsProperties.EditableText)?.text,
        config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ").trim()

    /** The activity's window and the windows opened over it since (dialogs, bottom sheets), topmost last. */
    private fun windows(activity: Activity): List<View> {
        val decor = activity.window.decorView
        val all = android.view.WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }
        val at = all.indexOf(decor)
        return listOf(decor) + if (at < 0) emptyList() else all.drop(at + 1).filter { it.isAttachedToWindow }
    }

    private fun print(activity: Activity) {
        println("== ${activity.javaClass.name}")
        for (root in windows(activity)) print(root)
    }

    private fun print(root: View) {
        for (v in views(root)) {
            val text = (v as? TextView)?.text?.toString()?.trim().orEmpty()
            val id = idName(v)
            if (text.isNotEmpty() || (id.isNotEmpty() && (v.isClickable || v is EditText))) {
                println("  ${v.javaClass.simpleName} $id ${if (text.isEmpty()) "" else "\"$text\""}".trimEnd())
            }
        }
        for (n in nodes(root)) {
            val text = n.text()
            val tag = n.config.getOrNull(SemanticsProperties.TestTag)
            if (text.isNotEmpty() || tag != null) println("  compose ${tag?.let { "tag/$it " } ?: ""}\"$text\"")
        }
    }

    private fun tap(target: String): Boolean = windows(current()).asReversed().any { tap(it, target) }

    private fun tap(root: View, target: String): Boolean {
        val view = views(root).firstOrNull {
            if (target.startsWith("id/")) idName(it) == target
            else (it as? TextView)?.text?.toString()?.trim()?.equals(target, ignoreCase = true) == true
        }
        if (view != null) {
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            return (v ?: view).performClick()
        }
        val node = nodes(root).firstOrNull {
            if (target.startsWith("id/")) it.config.getOrNull(SemanticsProperties.TestTag) == target.removePrefix("id/")
            else it.text().equals(target, ignoreCase = true)
        } ?: return false
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }

    private fun type(arg: String) {
        val root = current().window.decorView
        val (target, text) = if (arg.startsWith("id/") && '=' in arg) arg.substringBefore('=') to arg.substringAfter('=') else null to arg
        val field = views(root).filterIsInstance<EditText>().firstOrNull { if (target == null) it.hasFocus() else idName(it) == target }
        if (field != null) {
            field.requestFocus(); field.setText(text); return
        }
        val node = nodes(root).firstOrNull {
            it.config.getOrNull(SemanticsActions.SetText) != null &&
                (target == null || it.config.getOrNull(SemanticsProperties.TestTag) == target.removePrefix("id/"))
        } ?: error("no field to type into: $arg")
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
    }

    /** The user's part on the account's login web page (see HostWeb); a page without a redirect is printed. */
    private fun webLogin(arg: String) {
        val (number, password) = (arg.split(' ', limit = 2) + "").let { it[0] to it[1] }
        HostWeb.signIn(current(), number, password)?.let { println("(web page: $it)") }
    }

    private fun png(activity: Activity, file: File) {
        val root = activity.window.decorView
        val w = root.width.takeIf { it > 0 } ?: 1080
        val h = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen written to $file")
    }
}
