package com.pelvatix.neon

import com.pelvatix.neon.data.NeonUser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Carrier sign-in's XMDN fallback: the login engine answers its first SPC request too late, so the launch
 * asks for a cellular network (HostCellular gives the phone's mobile network) and sends the XMDN request over
 * it; the carrier's header enrichment (the backend stand-in) answers with a token for the line (10060), the
 * SPC that follows signs the line in and the device registers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = [HostCellular::class])
class XmdnSignInTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `with the login engine slow to answer, the XMDN request over mobile data runs and the line signs in`() {
        System.setProperty("login.engine", "slow")
        try {
            HostRun().use { run ->
                run.showing("Terms and conditions")
                assertEquals("5551234567", run.server.app.device(NeonUser.deviceId)!!.number)
                run.waitFor { synchronized(run.server.logger.entries) { run.server.logger.entries.any { it.toString().contains("\"10060\"") } }.takeIf { it } }
            }
        } finally {
            System.clearProperty("login.engine")
        }
    }
}
