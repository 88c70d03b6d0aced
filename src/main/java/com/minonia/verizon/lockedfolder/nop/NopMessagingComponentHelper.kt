/*
 * Implements MessagingComponentHelper with a check that does nothing, for both auto-restore and
 * manual restore.
 */
package com.minonia.verizon.lockedfolder.nop

import com.minonia.android.features.restore.MessagingComponentHelper

import javax.inject.Inject

class NopMessagingComponentHelper @Inject constructor() : MessagingComponentHelper {
    override fun checkNotDefaultMessagingApp(isAutoRestore: Boolean) {}
}
