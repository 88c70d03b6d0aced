package com.pelvatix.neon

import android.content.Intent
import android.net.Uri
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * A smart link opens the app: assignDeepLinkAction keeps the link's path, the launch chain runs as usual,
 * and the home page's post action (deepLinkAction) runs the action that the smart links map names for the
 * path (here the call filter page).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SmartLinkJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `a smart link leads through the start to its page`() {
        HostRun(intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://securityapp.example/callfilter"))).use { run ->
            run.showing("Terms and conditions")
            run.onboard()
            run.showing("Spam filter on", "2 spam calls stopped")
        }
    }
}
