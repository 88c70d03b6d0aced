package com.pelvatix.neon

import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.keystore.KeystoreHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * A phone without a carrier SIM signs in on the account's web login (l2Authentication): a wrong password
 * stays on the login page, the right one asks to keep the user signed in, and that choice reaches the
 * backend with the device's registration and keeps the web login's tokens in the key store.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class WebLoginTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `the web login signs in, keeps the user signed in and registers the device`() {
        HostRun(number = null).use { run ->
            run.tap("Sign in")
            run.waitFor { runCatching { HostWeb.signIn(run.main, "5551234567", "wrong") }.getOrNull() }
                .let { assertTrue(it, "not right" in it) }
            assertEquals(null, HostWeb.signIn(run.main, "5551234567", "Harbor-Lamp-42"))
            run.tap("Keep me signed in")
            run.showing("Terms and conditions")
            assertEquals("5551234567", run.server.app.device(NeonUser.deviceId)!!.number)
            val kmsi = run.server.app.profileOf("5551234567")!!.getAsJsonObject("completedSteps").getAsJsonObject("kmsi")
            assertTrue(kmsi["status"].asBoolean)
            run.waitFor { runBlocking { KeystoreHelper.getInstance().decryptAndGetString("TPD_ONLINE_REFRESH_TOKEN") }.takeIf { it.isNotEmpty() } }
        }
    }
}
