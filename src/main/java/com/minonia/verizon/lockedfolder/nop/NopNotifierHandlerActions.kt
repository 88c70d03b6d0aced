/*
 * Implements NotifierHandlerActions with empty actions and a registration query that is always
 * false.
 */
package com.minonia.verizon.lockedfolder.nop

import com.minonia.android.features.notifier.NotifierHandlerActions

import javax.inject.Inject

class NopNotifierHandlerActions @Inject constructor() : NotifierHandlerActions {
    /**
     * Stays false even after register(), because register keeps no state.
     */
    override fun isRegistered(): Boolean = false
    override fun dismissNotification() {}
    override fun register() {}
    override fun registerPolicies() {}
    override fun registerNotifierNeeded() {}
    override fun clearParsePolicies() {}
    override fun notificationDismissed() {}
}
