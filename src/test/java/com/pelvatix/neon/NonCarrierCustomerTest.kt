package com.pelvatix.neon

import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * A phone without a carrier SIM whose connection comes from outside the allowed countries: the launch offers
 * the non-carrier entry, and its geo-fence check (unknownCustomer) ends on the region page, not on the terms.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class NonCarrierCustomerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `a non-carrier customer outside the allowed countries ends on the region page`() {
        HostRun(number = null) { it.app.publicAddress = "203.0.113.9" }.use { run ->
            run.tap("Continue without an account")
            val shown = run.showing("Not available in your region")
            assertFalse(shown.contains("Terms and conditions"))
        }
    }
}
