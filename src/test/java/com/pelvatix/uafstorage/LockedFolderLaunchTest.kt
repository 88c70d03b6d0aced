package com.pelvatix.uafstorage

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.minonia.mobilecomponents.android.securefolder.R
import com.minonia.verizon.lockedfolder.view.LockedFolderActivity
import com.minonia.verizon.lockedfolder.view.LockedFolderFragment
import com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer
import com.pelvatix.neon.HostKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The locked folder as the app opens it: UnifiedStorageImpl (set up by NeonApplication's start) starts
 * LockedFolderActivity over the calling activity. Play Services is absent on this host, so the
 * activity's security-provider check can't succeed; the tests run what its success callback runs
 * (launchFragment). Offline (its configuration's hosts pointed at a closed port) the folder stops at its
 * "unable to connect" error.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LockedFolderLaunchTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = HostKeyStore.install()
    }

    /** The splash spinner animates forever: frames come only as the clock is advanced (reset after each test). */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /**
     * Destroys the test's activities and lets the last frame run: the main thread's Choreographer
     * outlives the test, and a frame left scheduled (the spinner's) would keep it from scheduling
     * any frame in the next test.
     */
    @After
    fun closeActivities() {
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        System.clearProperty("neon.server.url")
        idle(1)
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun idle(seconds: Int) = repeat(seconds * 4) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS) }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun views(v: View): List<View> =
            listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    }

    private fun texts(activity: Activity): List<String> =
        nodes(activity).mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } }

    /** Opens the folder through UnifiedStorageImpl and returns its activity, showing its fragment. */
    private fun open(): LockedFolderActivity {
        val caller = start(FragmentActivity::class.java)
        var result: UnifiedStorageResult<String>? = null
        UnifiedStorageImpl().launch(app, app, caller, "") { result = it }
        assertTrue(result!!.isSuccessful())
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(LockedFolderActivity::class.java.name, intent.component?.className)
        val activity = start(LockedFolderActivity::class.java, intent)
        activity.launchFragment()
        idle(2)
        return activity
    }

    private fun grantPhonePermission(activity: Activity) {
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.action)
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), names.toList())
        shadowOf(app).grantPermissions(*names)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
    }

    @Test
    fun `launch opens the locked folder screen, which shows its splash and asks for the phone permission`() {
        val activity = open()
        val fragment = activity.supportFragmentManager.findFragmentById(com.pelvatix.neon.R.id.fragment_container_private_folder)
        assertTrue(fragment is LockedFolderFragment)
        assertTrue(texts(activity).contains(activity.getString(R.string.private_folder_splash_progress_text)))
        grantPhonePermission(activity)
    }

    @Test
    fun `offline the folder can't fetch its cloud config and shows the unable-to-connect error`() {
        // The configuration's hosts point at a port of this machine where nothing listens.
        System.setProperty("neon.server.url", "http://localhost:" + java.net.ServerSocket(0).use { it.localPort })
        val activity = open()
        grantPhonePermission(activity)
        var error: Intent? = null
        for (i in 0 until 40) {
            idle(1)
            Thread.sleep(100)
            error = shadowOf(app).nextStartedActivity ?: continue
            break
        }
        assertEquals(SolutionSDKErrorDisplayer::class.java.name, error?.component?.className)
        assertEquals(R.string.private_folder_error_dialog_unable_to_connect,
            error!!.getIntExtra(SolutionSDKErrorDisplayer.ERROR_TITLE, -1))

        // Its dialog's OK leaves the locked folder.
        val displayer = start(SolutionSDKErrorDisplayer::class.java, error)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
        assertTrue(displayer.isFinishing)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `reset signs the folder out, clears its settings and shows the exit screen`() {
        val activity = open()
        // What the sign-in leaves: the token store's NAB token.
        val nab = app.getSharedPreferences("ch_prefs", 0)
        nab.edit().putString("nab_token", "token").commit()
        assertTrue(app.getSharedPreferences("GeneralPref", 0).contains("private_folder_first_time_access"))

        var result: UnifiedStorageResult<String>? = null
        UnifiedStorageImpl().reset(app, app) { result = it }
        assertTrue(result!!.isSuccessful())
        // The open folder, still before sign-in, turns to its exit screen.
        idle(1)
        assertTrue(texts(activity).contains(activity.getString(R.string.private_folder_exit_screen_title_text)))
        // The cleanup runs on the IO dispatcher.
        for (i in 0 until 20) {
            if (nab.getString("nab_token", null) == "") break
            Thread.sleep(250)
        }
        assertEquals("", nab.getString("nab_token", null))
        assertTrue(app.getSharedPreferences("GeneralPref", 0).all.isEmpty())
    }

    @Test
    fun `close turns the open folder to its exit screen, whose button leaves it`() {
        val activity = open()
        var result: UnifiedStorageResult<String>? = null
        UnifiedStorageImpl().close(app, app) { result = it }
        assertTrue(result!!.isSuccessful())
        idle(1)
        assertTrue(texts(activity).contains(activity.getString(R.string.private_folder_exit_screen_title_text)))

        val okTag = activity.getString(R.string.private_folder_exit_screen_okay_button_test_tag)
        nodes(activity).single { it.config.getOrNull(SemanticsProperties.TestTag) == okTag }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle(1)
        assertTrue(activity.isFinishing)
    }
}
