package com.minonia.mobilecomponents.android.common.ux.components.actionsheet.capabilities

import androidx.compose.runtime.Composable
import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.service.CapabilityManager

/**
 * Action Sheet Group Capabilities aggregate Action Sheet Item Capabilities that share
 * the same group identifier.
 *
 * Grouping ActionSheetItems on the same identifier is made easier using the [getItemCapabilities] function.
 */
class ActionSheetGroupCapability(
    private var groupIdentifier: CapabilityIdentifier,
    val titleView: @Composable () -> Unit
) : Capability {

    /**
     * Backed by groupIdentifier, so reassigning identifier also changes which items
     * getItemCapabilities matches.
     */
    override var identifier: CapabilityIdentifier
        get() = groupIdentifier
        set(value) {
            groupIdentifier = value
        }

    // A group has no children; assigned values are ignored.
    override var childCapabilities: List<Capability>
        get() = emptyList()
        set(_) {}

    // Groups are always enabled; assigned values are ignored.
    override var isEnabled: Boolean
        get() = true
        set(_) {}

    /**
     * Fetches all the ActionSheetItemCapability from [capabilityManager] and returns only the ones that
     * matches the group identifier of this capability.
     */
    fun getItemCapabilities(capabilityManager: CapabilityManager): List<ActionSheetItemCapability> {
        // Filters every registered item capability rather than asking the manager by group, so the
        // cost grows with all item capabilities.
        val capabilities = capabilityManager.fetchCapabilities(
            ActionSheetItemCapability::class.java
        )
        val resultList = mutableListOf<ActionSheetItemCapability>()
        // Keeps the manager's order, so items show in the order they were fetched; no match gives
        // an empty list.
        capabilities.forEach {
            if (isValidGroupIdentifier(it)) {
                resultList.add(it)
            }
        }
        return resultList
    }

    /**
     * Compares rawValue only, so two identifiers with equal raw strings match even if they are
     * distinct instances.
     */
    fun isValidGroupIdentifier(actionSheetItemCapability: ActionSheetItemCapability) =
        actionSheetItemCapability.groupIdentifier.rawValue == groupIdentifier.rawValue
}
