/*
 * Implements LogOutCallBack with empty callbacks and a context check that is always false. It has
 * no @Inject constructor, so it is created directly.
 */
package com.minonia.verizon.lockedfolder.nop

import com.minonia.android.features.logout.LogOutCallBack
import com.minonia.mockable.android.widget.ToastFactory

internal class NopLogOutCallBack : LogOutCallBack {
    override fun finishActivities() {}
    override fun onTimerCancelled(toastFactory: ToastFactory) {}
    override fun stopServices() {}
    /**
     * Computed on every read and always false, whatever context the caller is in.
     */
    override val isContextActivity: Boolean
        get() = false
}
