package com.pelvatix.neon

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Age check: with the remote configuration's age_verification_enabled on, the launch asks Play's age-signals
 * API (CheckAgeVerificationUseCase), which this phone lacks; the code lets the user in and the launch goes on
 * to the terms page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AgeCheckTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `with the age check on, an age-signals API error lets the user in`() {
        val log = CopyOnWriteArrayList<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { log += message }
        })
        HostRun { it.remoteConfig.set("age_verification_enabled", "true") }.use { run ->
            run.showing("Terms and conditions")
            assertTrue(log.any { it.startsWith("Age verification: API error, allowing access") })
        }
    }
}
