/*
 * Registers the locked folder's navigation capabilities with the capability manager. The
 * private-folder initializer runs first. Then the global navigation capability is added, the
 * capability named "VzPrivateFolderTopBarBackCapability" is deleted, and a back action built by
 * the injected factory is added. Because the delete runs after
 * vzPrivateFolderCapabilityInitializer.initialize(), a capability with that identifier added
 * during that call is removed before its replacement goes in.
 */
package com.minonia.verizon.lockedfolder.capability

import android.content.Context

import com.minonia.android.features.capsyl.capability.CapabilityInitializer
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.service.CapabilityManager
import com.minonia.mobilecomponents.android.common.ux.capabilities.GlobalNavigationCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement
import com.minonia.mobilecomponents.android.securefolder.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.capability.VzPrivateFolderCapabilityInitializer
import com.minonia.verizon.lockedfolder.view.navigation.topbaractions.BackActionCapabilityImpl

import javax.inject.Inject

class SolutionSdkCapabilityInitializer @Inject constructor(
    private val context: Context,
    private val capabilityManager: CapabilityManager,
    private val globalNavigationCapability: GlobalNavigationCapability,
    private val backActionCapabilityFactory: BackActionCapabilityImpl.Factory,
    private val vzPrivateFolderCapabilityInitializer: VzPrivateFolderCapabilityInitializer,
) : CapabilityInitializer {

    /**
     * Inside capabilityManager.run the bare add and delete calls go to capabilityManager, and the
     * method's value is that of the final add.
     */
    override fun initialize() =
        capabilityManager.run {
            vzPrivateFolderCapabilityInitializer.initialize()

            // Add Global Nav capability
            add(globalNavigationCapability)

            // Remove Back Capability
            delete(CapabilityIdentifier("VzPrivateFolderTopBarBackCapability"))

            // The label comes from a string resource and the icon from a drawable, both in the
            // imported securefolder R. The LEADING placement and visible = true put the back arrow
            // at the start of the bar, shown from the outset.
            add(
                capability = backActionCapabilityFactory.create(
                    description = context.getString(
                        com.minonia.mobilecomponents.android.securefolder.R.string.private_folder_top_app_bar_back,
                    ),
                    icon = R.drawable.asset_lockedfolder_back_arrow,
                    navigationBarPlacement = NavigationBarPlacement.LEADING,
                    visible = true
                )
            )
        }
}
