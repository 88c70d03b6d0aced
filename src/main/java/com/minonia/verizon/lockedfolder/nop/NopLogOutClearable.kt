/*
 * Implements LogOutClearable with a clear() that does nothing; it can be constructor-injected.
 */
package com.minonia.verizon.lockedfolder.nop

import com.minonia.android.features.logout.LogOutClearable

import javax.inject.Inject

class NopLogOutClearable @Inject constructor() : LogOutClearable {
    override fun clear() {}
}
