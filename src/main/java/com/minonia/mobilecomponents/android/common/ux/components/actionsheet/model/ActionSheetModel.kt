/*
 * Reads action sheet content from a CapabilityManager. groupCapabilities lists the registered
 * group capabilities. groupItems asks a single group for its items and keeps only those whose
 * parent matches this model's parent.
 */
package com.minonia.mobilecomponents.android.common.ux.components.actionsheet.model

import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.service.CapabilityManager
import com.minonia.mobilecomponents.android.common.ux.components.actionsheet.capabilities.ActionSheetGroupCapability
import com.minonia.mobilecomponents.android.common.ux.components.actionsheet.capabilities.ActionSheetItemCapability

/**
 * Open class [ActionSheetModel]
 *
 */
open class ActionSheetModel (
    private val capabilityManager: CapabilityManager,
    val parent: CapabilityIdentifier?,
) {

    /**
     * Return a list of  capabilities that implement [ActionSheetGroupCapability]
     */
    fun groupCapabilities(): MutableList<ActionSheetGroupCapability> {
        // toMutableList copies the fetched list, so callers can reorder or remove groups without
        // touching the list the manager returned.
        return capabilityManager.fetchCapabilities(ActionSheetGroupCapability::class.java).toMutableList()
    }

    /**
     * Return the capabilities that implement [ActionSheetItemCapability] from a group
     */
    fun groupItems(group: ActionSheetGroupCapability): MutableList<ActionSheetItemCapability> {
        // The group is handed the same manager, so its items come from the same registry as the
        // groups.
        val itemCapabilities: List<ActionSheetItemCapability> =
            group.getItemCapabilities(capabilityManager) as List<ActionSheetItemCapability>
        val filteredItems = mutableListOf<ActionSheetItemCapability>()
        itemCapabilities.forEach {
            // The comparison uses ==, so with a null parent only items whose parent is also null
            // are kept.
            if (it.parent == parent) {
                filteredItems.add(it)
            }
        }
        // Input order is kept, and the result is empty when no item's parent matches.
        return filteredItems
    }
}
