/*
 * Caller hooks for logout: activity check, timer-cancel handling, finishing activities, stopping
 * services.
 */
package com.minonia.android.features.logout

import com.minonia.mockable.android.widget.ToastFactory

interface LogOutCallBack {
    val isContextActivity: Boolean
    fun onTimerCancelled(toastFactory: ToastFactory)
    fun finishActivities()
    fun stopServices()
}
