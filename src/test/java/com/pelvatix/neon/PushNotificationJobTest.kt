package com.pelvatix.neon

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.pelvatix.neon.notifications.ProtectFirebaseMessagingService
import com.pelvatix.neon.utils.DeviceUtils
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * A push while the app is in the background: the messaging service posts a local notification
 * (NotificationHelper) whose tap opens the main activity with the push's action id; the launch runs again
 * and the home page's deepLinkAction runs that action (the call filter page).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PushNotificationJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `a push in the background becomes a notification whose tap opens its action`() {
        HostRun().use { run ->
            run.showing("Terms and conditions")
            run.onboard()
            run.showing("Home", "Wi-Fi check")
            DeviceUtils.isAppInBackground = true
            Robolectric.setupService(ProtectFirebaseMessagingService::class.java).onMessageReceived(
                RemoteMessage.Builder("push").addData("actionID", "android_hm_callfilter_action")
                    .addData("ll_title", "We blocked a spam call.").addData("message", "A call from (555) 010-4477 was blocked.").build()
            )
            val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
            val posted = run.waitFor { shadowOf(manager).allNotifications.firstOrNull { shadowOf(it).contentTitle == "We blocked a spam call." } }
            DeviceUtils.isAppInBackground = false
            @Suppress("UNCHECKED_CAST")
            val controller = HostRun::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(run) as ActivityController<*>
            controller.newIntent(shadowOf(posted.contentIntent).savedIntent)
            run.showing("Spam filter on", "2 spam calls stopped")
        }
    }
}
