/*
 * Checks the app's start under Robolectric, in order: the manifest's application class, the
 * launcher intent's target, then the splash activity. The main looper is advanced one simulated
 * second at a time, which places the splash delay between 1 and 2 seconds.
 */
package com.pelvatix.neon

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The program's start as the manifest joins it: the application, then the launcher's splash screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStartTest {

    companion object {
        /**
         * Runs once before the class's tests, and only installs the host key store.
         */
        @JvmStatic
        @BeforeClass
        fun host() = HostKeyStore.install()
    }

    @Test
    fun `the application starts and the splash screen opens the main screen after its delay`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is NeonApplication)
        // The !! fails the test if the manifest declares no launcher activity for the package.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component?.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // After 1 s of main-looper time nothing has started yet.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNull(shadowOf(splash).nextStartedActivity)

        // At 2 s in total the delay has passed, so the splash has started the main activity and is
        // finishing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(NeonMainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }
}
