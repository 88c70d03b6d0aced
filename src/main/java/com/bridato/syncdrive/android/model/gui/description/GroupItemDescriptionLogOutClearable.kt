/*
 * Clears the group description items on logout, asking the injected Provider for the
 * GroupDescriptionItemManager only when clear() runs rather than at construction.
 */
package com.bridato.syncdrive.android.model.gui.description

import com.minonia.android.features.logout.LogOutClearable
import javax.inject.Inject
import javax.inject.Provider

class GroupItemDescriptionLogOutClearable @Inject constructor(private val groupDescriptionItemManagerProvider: Provider<GroupDescriptionItemManager>) : LogOutClearable {

    override fun clear() {
        if (groupDescriptionItemManagerProvider.get() != null) {
            groupDescriptionItemManagerProvider.get().clearGroupDescriptionItems()
        }
    }
}
