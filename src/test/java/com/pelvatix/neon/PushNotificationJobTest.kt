package com.pelvatix.neon

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.pelvatix.neon.debug.activity.DebugMenuActivity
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
 * and the home page's deepLinkAction runs that action (the call filter page). The debug menu's push test hands
 * its message to the same service.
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
            // the debug menu, started as the system starts a declared activity: its local notification test goes
            // through the messaging service, which with the app in the foreground hands it to the push receiver
            val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
            run.waitFor { click(menu, "Push Notifications") }
            run.waitFor { click(menu, "Send Local Notification") }
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            run.waitFor { shadowOf(app).broadcastIntents.firstOrNull { it.action == "com.pelvatix.neon.notifications.firebase.action" && it.getStringExtra("actionID") == "test_action_id" } }
        }
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun click(activity: android.app.Activity, text: String): Boolean? {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val node = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } ?: return null
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke()?.takeIf { it }
    }
}
