/*
 * Base model for a home page tile. The constructor properties are open so subclasses can override
 * them, and the body adds per-feature action flags plus an optional ActionModel.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

abstract class HomePageTile(
    open var fieldKey : String,
    open var hasSwitch : Boolean,
    open var isFunctional : Boolean
) {
    /**
     * Every action flag starts false, and each stays false until a caller sets it.
     */
    var wiFiScanAction : Boolean = false
    var pimAction: Boolean = false
    var dwmAction: Boolean = false
    var callFilterAction: Boolean = false
    var safeBrowsingDeactivatedAction: Boolean = false
    var lockedFolderAction: Boolean = false
    var secureVpnPermissionAction: Boolean = false
    var secureVpnDeactivatedAction: Boolean = false
    var safeBrowsingPermissionAction: Boolean = false
    var secureVpnAction: Boolean = false
    var protectDevicesAction: Boolean = false
    var wiFiScanPermissionAction: Boolean = false
    var dblrAction: Boolean = false
    var smmAction: Boolean = false
    var malwareScanPermissionAction: Boolean = false
    var malwareScanAction: Boolean = false
    var safeBrowsingAction: Boolean = false
    /**
     * Stays null until a caller assigns an ActionModel.
     */
    var action: ActionModel? = null
}
