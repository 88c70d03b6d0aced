/*
 * Observer for the deprecated queue-based top notifications. A non-null queue is handed to the
 * activity's showTopNotification 450 ms later on the main thread; a null queue is ignored.
 */
package com.pelvatix.fintech.atomic.ui.activities

import android.os.Handler
import android.os.Looper
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel
import java.util.Queue

internal class TopNotificationListener(private val activity: AtomicMainActivity) :
    (Queue<TopNotificationContainerModel>?) -> Unit {

    override fun invoke(topNotificationQueue: Queue<TopNotificationContainerModel>?) {
        topNotificationQueue?.let {
            // The same queue object is passed on, so items added during the delay are shown too.
            Handler(Looper.getMainLooper()).postDelayed(
                { showQueuedTopNotification(activity, it) },
             450
            )
        }
    }

    companion object {

        private fun showQueuedTopNotification(activity: AtomicMainActivity, notificationQueue: Queue<TopNotificationContainerModel>) {
            (activity as? AtomicMainActivity)?.let {
                it.showTopNotification(notificationQueue)
            }
        }
    }
}
