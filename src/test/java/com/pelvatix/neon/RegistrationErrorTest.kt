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
 * A SIM whose line is no customer of the backend: the login engine signs it in, the backend refuses the
 * device registration, and the launch chain ends on the registration error page without a device id.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class RegistrationErrorTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `a line that is no customer ends on the registration error page`() {
        HostRun(number = "5550001111").use { run ->
            run.showing("We could not register this phone", "Try again")
            assertEquals("", NeonUser.deviceId)
            run.tap("Try again")
            run.showing("We could not register this phone")
            assertEquals("", NeonUser.deviceId)
        }
    }
}
