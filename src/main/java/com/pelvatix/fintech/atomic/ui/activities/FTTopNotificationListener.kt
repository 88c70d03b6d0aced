/*
 * Observer for ScreeData.fTTopNotification. Each non-null model is posted to the main thread and
 * handed to the activity's current fragment to show. Null values are ignored.
 */
package com.pelvatix.fintech.atomic.ui.activities

import android.os.Handler
import android.os.Looper
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.ui.fragments.AtomicBaseFragment

internal class FTTopNotificationListener(private val activity: AtomicMainActivity) :
    (FTTopNotificationContainerModel?) -> Unit {

    override fun invoke(queue: FTTopNotificationContainerModel?) {
        queue?.let {
            // A zero delay still defers the call, so the current fragment is read when the message
            // runs. Nothing is shown if that fragment is not an AtomicBaseFragment.
            Handler(Looper.getMainLooper()).postDelayed(
                { showTopNotificationInFragment(activity, it) },
                0
            )
        }
    }

    companion object {

        private fun showTopNotificationInFragment(activity: AtomicMainActivity, topNotification: FTTopNotificationContainerModel) {
            (activity as? AtomicMainActivity)?.apply {
                (currentFragment as? AtomicBaseFragment)?.let {
                    it.showTopNotification(topNotification)
                }
            }
        }
    }
}
