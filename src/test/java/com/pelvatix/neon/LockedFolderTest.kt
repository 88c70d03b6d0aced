package com.pelvatix.neon

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView
import com.minonia.verizon.lockedfolder.view.LockedFolderActivity
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog

/**
 * The locked folder from the home page of a line whose plan has it (set by the test, as billing would): the
 * tile runs openLockedFolder, which launches the locked folder's activity (started here as the system
 * would). On a phone without Google Play services (the host's device state) its security-provider check
 * fails, so the folder shows Play services' error dialog instead of its screens; cancelling that dialog
 * brings the folder's own error dialog, which cannot be cancelled and whose dismissal closes the folder.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class LockedFolderTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `the locked folder tile opens the folder, which without Play services shows their error and exits`() {
        HostRun { it.app.setPlan("5551234567", "PREMIUM_DS", "IDS") }.use { run ->
            run.onboard()
            run.tap("Locked folder")
            val intent = run.waitFor { shadowOf(run.main).nextStartedActivity?.takeIf { it.component?.className == LockedFolderActivity::class.java.name } }
            val folder: Activity = Robolectric.buildActivity(LockedFolderActivity::class.java, intent).setup().get()

            val fix = run.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            assertTrue(texts(fix).any { "Google Play services" in it })
            assertFalse(folder.isFinishing)
            fix.cancel()
            val exit = run.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== fix && it.isShowing } } as AlertDialog
            assertFalse(shadowOf(exit).isCancelable)
            exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            run.waitFor { folder.isFinishing.takeIf { it } }
        }
    }

    private fun texts(dialog: android.app.Dialog): List<String> = texts(dialog.window!!.decorView)
    private fun texts(v: android.view.View): List<String> = listOfNotNull((v as? TextView)?.text?.toString()) +
        ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
}
