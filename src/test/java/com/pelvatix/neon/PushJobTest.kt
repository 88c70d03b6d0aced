package com.pelvatix.neon

import com.google.firebase.messaging.RemoteMessage
import com.pelvatix.neon.notifications.ProtectFirebaseMessagingService
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * A push while the app is open: the messaging service's message names an action of the action cache; the
 * service hands it to the main activity's push broadcast receiver, which shows it as the page's banner,
 * and the banner's tap runs that action (here the call filter page).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PushJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `a push in the foreground shows its banner and opens its action`() {
        HostRun().use { run ->
            run.showing("Terms and conditions")
            run.onboard()
            run.showing("Home", "Wi-Fi check")
            Robolectric.setupService(ProtectFirebaseMessagingService::class.java).onMessageReceived(
                RemoteMessage.Builder("push").addData("actionID", "android_hm_callfilter_action")
                    .addData("ll_title", "We blocked a spam call.").addData("message", "A call from (555) 010-4477 was blocked.").build()
            )
            run.tap("We blocked a spam call.")
            run.showing("Spam filter on", "2 spam calls stopped")
        }
    }
}
