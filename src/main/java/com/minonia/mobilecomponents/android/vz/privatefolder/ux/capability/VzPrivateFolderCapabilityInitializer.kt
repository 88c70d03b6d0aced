/*
 * Registers each injected private-folder capability with the shared CapabilityManager when
 * initialize is called. Most capabilities arrive as ready instances and are added as they are. The
 * three top-bar actions are instead built at that moment from their factories. Each uses the
 * injected Context to resolve a localized description and is given a drawable, a leading or
 * trailing bar placement, and visible set to false. The order of the add calls is the order in
 * which the manager receives them.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.capability

import android.content.Context
import com.minonia.android.features.capsyl.capability.CapabilityInitializer
import com.minonia.mobilecomponents.android.common.service.CapabilityManager
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.VzPrivateFolderCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.VzPrivateFolderAllContentCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.CreateFolderCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.DetailViewCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.capability.VzManualUploadCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.BackActionCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.CloseActionCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.ContextualMenuCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.VzRenameItemCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.SaveAsScreenCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.VzPrivateFolderSettingsCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.SuggestedUploadsAllViewCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.SuggestedUploadCardCapability
import javax.inject.Inject

/**
 * Initialize all of the local capabilities to be used in this library
 */
class VzPrivateFolderCapabilityInitializer @Inject constructor(
    private val context: Context,
    private val capabilityManager: CapabilityManager,
    private val vzPrivateFolderCapability: VzPrivateFolderCapability,
    private val vzPrivateFolderAllContentCapability: VzPrivateFolderAllContentCapability,
    private val suggestedUploadsCardCapability: SuggestedUploadCardCapability,
    private val suggestedUploadsAllViewCapability: SuggestedUploadsAllViewCapability,
    private val closeActionCapabilityFactory: CloseActionCapability.Factory,
    private val backActionCapabilityFactory: BackActionCapability.Factory,
    private val contextualMenuCapabilityFactory: ContextualMenuCapability.Factory,
    private val createFolderCapability: CreateFolderCapability,
    private val saveAsScreenCapability: SaveAsScreenCapability,
    private val detailViewCapability: DetailViewCapability,
    private val settingsCapability: VzPrivateFolderSettingsCapability,
    private val renameItemCapability: VzRenameItemCapability,
    private val manualUploadProgressCapability: VzManualUploadCapability,
) : CapabilityInitializer {

    /**
     * Adds thirteen capabilities in a fixed order: four injected views, then three factory-built
     * top-bar actions, then six injected screens. Nothing here tracks earlier calls, so each call
     * repeats every add.
     */
    override fun initialize() {
        // The four content-view capabilities are added as injected, with no configuration in this
        // method.
        capabilityManager.add(vzPrivateFolderCapability)
        capabilityManager.add(vzPrivateFolderAllContentCapability)
        capabilityManager.add(suggestedUploadsCardCapability)
        capabilityManager.add(suggestedUploadsAllViewCapability)

        // The close action sits at the leading edge and starts hidden. Its description comes from
        // string resources, so it follows the context's current locale.
        capabilityManager.add(
            closeActionCapabilityFactory.create(
                description = context.getString(R.string.private_folder_top_app_bar_close),
                icon = R.drawable.asset_close,
                navigationBarPlacement = NavigationBarPlacement.LEADING,
                visible = false
            )
        )

        // The back action shares the leading placement with close and is also hidden at
        // registration. It uses the locked-folder back-arrow drawable.
        capabilityManager.add(
            backActionCapabilityFactory.create(
                description = context.getString(R.string.private_folder_top_app_bar_back),
                icon = R.drawable.asset_lockedfolder_back_arrow,
                navigationBarPlacement = NavigationBarPlacement.LEADING,
                visible = false
            )
        )

        // The more menu is the only top-bar action placed at the trailing edge, and like the
        // others it is registered hidden.
        capabilityManager.add(
            contextualMenuCapabilityFactory.create(
                description = context.getString(R.string.private_folder_top_app_bar_more_menu),
                icon = R.drawable.asset_action_more,
                navigationBarPlacement = NavigationBarPlacement.TRAILING,
                visible = false
            )
        )
        // The remaining screen capabilities are added last, after the top-bar actions: create
        // folder, save as, detail view, settings, rename and manual upload.
        capabilityManager.add(createFolderCapability)
        capabilityManager.add(saveAsScreenCapability)
        capabilityManager.add(detailViewCapability)
        capabilityManager.add(settingsCapability)
        capabilityManager.add(renameItemCapability)
        capabilityManager.add(manualUploadProgressCapability)
    }
}
