/*
 * Builds the entries for the private folder's action sheets: it filters a list of action labels
 * against feature switches, turns labels into ActionSheetItemModel entries, and rebuilds a cached
 * contextual menu. Actions are recognised by exact equality with localized resource strings, so
 * labels must be produced from the same string resources. The contextual menu is state held by
 * this instance: updateContextualMenuActionSheetItems fills it, and contextualMenuActionSheetItems
 * stays empty until that call has run.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.model

import android.content.res.Resources
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import com.minonia.mobilecomponents.android.privatefolder.ux.home.model.PrivateFolderModel
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig
import com.minonia.mobilecomponents.android.privatefolder.ux.move.model.MoveModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.model.ActionSheetItemModel
import javax.inject.Inject

class VzPrivateFolderModel @Inject constructor(
    log: Log,
    moveModel: MoveModel,
    privateFolderService: PrivateFolderService,
    private val featureManager: CloudAppFeatureManager,
    private val integrationConfig: PrivateFolderIntegrationConfig,
    private val resources: Resources
) : PrivateFolderModel(log, moveModel, privateFolderService) {

    /**
     * Cleared and refilled on each update call; readers of contextualMenuActionSheetItems get this
     * same list, so they see later rebuilds.
     */
    private val contextualMenuItems = mutableListOf<ActionSheetItemModel>()

    /**
     * Only the import-from-gallery label gets hasSubMenu set to true; the match uses the injected
     * resources field, not a parameter.
     */
    internal fun getActionSheetItemList(actions: Array<String>): List<ActionSheetItemModel> =
        actions.map {
            ActionSheetItemModel(
                title = it,
                hasSubMenu = it == resources.getString(R.string.private_folder_action_sheet_import_from_gallery)
            )
        }

    /**
     * Exposes the mutable backing list under a read-only type rather than a copy.
     */
    internal val contextualMenuActionSheetItems: List<ActionSheetItemModel> get() = contextualMenuItems

    /**
     * The resources parameter shadows the injected field. Input order and duplicates are kept, and
     * unrecognised labels always pass, e.g. [scan, import, other] with scanning off and import on
     * gives [import, other].
     */
    internal fun getFilteredActions(actions: Array<String>, resources: Resources): Array<String> {
        val filteredActions: MutableList<String> = ArrayList()
        for (action in actions) {
            when {
                action == resources.getString(R.string.private_folder_action_sheet_scan_document) ->
                    if (featureManager.isDocumentScanEnabled) filteredActions.add(action)

                action == resources.getString(R.string.private_folder_action_sheet_import_from_gallery) ->
                    if (integrationConfig.isImportFromLibraryEnabled()) filteredActions.add(action)

                else -> filteredActions.add(action)
            }
        }
        return filteredActions.toTypedArray()
    }

    /**
     * With onlySettingsRequired true and settings disabled the menu ends up empty; with false and
     * settings enabled it holds Select, Sort and Settings in that order.
     */
    internal fun updateContextualMenuActionSheetItems(
        onlySettingsRequired: Boolean,
        resources: Resources
    ) {
        // Clearing first stops repeated calls from stacking duplicate entries.
        contextualMenuItems.clear()
        if (!onlySettingsRequired) {
            contextualMenuItems.add(
                ActionSheetItemModel(
                    title = resources.getString(R.string.private_folder_action_sheet_select),
                    icon = R.drawable.asset_action_select
                )
            )

            // Sort is flagged as opening a submenu, unlike Select and Settings.
            contextualMenuItems.add(
                ActionSheetItemModel(
                    title = resources.getString(R.string.private_folder_action_sheet_sort),
                    icon = R.drawable.asset_action_sort,
                    hasSubMenu = true
                )
            )
        }

        if (integrationConfig.areSettingsEnabled()) {
            contextualMenuItems.add(
                ActionSheetItemModel(
                    title = resources.getString(R.string.private_folder_action_sheet_settings),
                    icon = R.drawable.asset_action_settings
                )
            )
        }
    }
}
