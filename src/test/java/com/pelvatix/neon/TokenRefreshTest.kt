package com.pelvatix.neon

import android.content.Intent
import com.pelvatix.neon.broadcastrecievers.UpdateTokenReceiver
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The engine's token refresh: the engine's refresh broadcast (sent here as the engine's worker sends it) reaches
 * the main screen's receiver, which checks the device and the sign-in, gets a new vendor token from the backend
 * (POST /proauth/jwt/<line>, reported as 1138) and hands it to the engine, which, not started, takes no refresh.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class TokenRefreshTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `the engine's refresh broadcast gets a new vendor token, the engine that did not start takes no refresh`() {
        HostRun().use { run ->
            run.onboard()
            fun logged(code: String) = synchronized(run.server.logger.entries) { run.server.logger.entries.any { it.toString().contains("\"$code\"") } }
            run.waitFor { logged("1133").takeIf { it } }
            assertFalse(logged("1138"))
            run.main.application.sendBroadcast(Intent(UpdateTokenReceiver.UPDATE_AUTHORIZATION_TOKEN))
            run.waitFor { logged("1138").takeIf { it } }
            assertFalse(logged("1142") || logged("1143"))
            run.showing("Home")
        }
    }
}
