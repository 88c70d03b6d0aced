package com.pelvatix.neon

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.pelvatix.neon.ui.activities.NeonMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Another app's link asks to verify the phone's number: the launch chain signs the line in and, once the terms
 * are accepted, opens the number verify page; numberVerifyAction gets the authorization code from the
 * number-verify service and hands it back to the app at its redirect address.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class NumberVerifyTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `a number verify link returns a code to the app that asked`() {
        val link = Uri.parse("https://securityapp.example/authorize?response_type=code&client_id=shop-app&redirect_uri=https://shop.example/nv&state=s1")
        val view = Intent(Intent.ACTION_VIEW, link).setClass(ApplicationProvider.getApplicationContext(), NeonMainActivity::class.java)
        HostPhone.installCaller(ApplicationProvider.getApplicationContext(), "https://shop.example/nv")
        HostRun(intent = view).use { run ->
            run.tap("Accept and continue")
            run.tap("Verify")
            val back = run.waitFor { shadowOf(run.main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
            assertEquals("shop.example", back.data!!.host)
            assertEquals("s1", back.data!!.getQueryParameter("state"))
            assertTrue(back.data!!.getQueryParameter("code")!!.isNotEmpty())
        }
    }
}
