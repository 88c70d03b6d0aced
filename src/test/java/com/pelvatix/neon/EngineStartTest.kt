package com.pelvatix.neon

import android.app.Notification
import com.pelvatix.neon.services.ProtectForegroundService
import com.pelvatix.neon.utils.NeonSdkHelper
import com.pelvatix.uafdgs.InitializeMcafeeCallback
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.zenrivio.stp.exception.Error
import org.junit.Assert.assertEquals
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

/**
 * The engine's start after onboarding: the backend's vendor token (POST /proauth/jwt/<line>) is fetched and
 * reported, the engine's start ends without a licence (its tiles show "Not running"), and a tap on such a
 * tile runs retryInitSdks: the engine refuses to uninitialize (reported to the backend), the first start is
 * still pending, and the command's retry action opens the engine error page (no hang on the main thread);
 * an engine error ends the pending start as a failed attempt.
 * The launch also asks for the keep-alive service, which (started here as the system would) shows its notice.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class EngineStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `the engine start gets its token and ends unlicensed, a tile's retry opens the error page, the keep-alive notice shows`() {
        HostRun().use { run ->
            run.onboard()
            run.showing("Home", "Malware scan", "Not running. Tap to start again")
            fun logged(code: String) = synchronized(run.server.logger.entries) { run.server.logger.entries.any { it.toString().contains("\"$code\"") } }
            run.waitFor { logged("1133").takeIf { it } }
            run.tap("Malware scan")
            run.showing("Protection could not start")
            assertTrue(logged("1131"))
            assertFalse(NeonSdkHelper.getMcafee().status)
            // Should the engine answer its start with its licence error, the pending start ends and counts a failure.
            InitializeMcafeeCallback(0, UnifiedDigitalSecureImpl.getInstance(), run.main, "", "", false, {}, null, "", "")
                .onFailure(Error.CONFIG_ERROR)
            run.waitFor { NeonSdkHelper.getMcafee().attempts.takeIf { it == 1 } }

            val keepAlive = generateSequence { shadowOf(run.main.application).nextStartedService }
                .first { it.component?.className == ProtectForegroundService::class.java.name }
            val service = Robolectric.buildService(ProtectForegroundService::class.java, keepAlive).create().startCommand(0, 1).get()
            assertEquals("Protection is on", shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        }
    }
}
