/*
 * Builds the fixed catalogue of suggested-upload categories and answers lookups and action-sheet
 * questions against it. createGroupItems assembles four groups in a fixed order: identification,
 * finance, home and vehicle. Each group holds items that pair a title string, an illustration
 * drawable and a test-tag string. The catalogue is rebuilt from resource ids on every read, so no
 * state is kept between calls. The action helpers turn a string array into action-sheet entries
 * and drop the scan-document entry while the feature manager reports document scanning as
 * disabled.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.model

import android.content.res.Resources

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.model.ActionSheetItemModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.data.SuggestedUploadGroupItem
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.data.SuggestedUploadItem

import javax.inject.Inject

/**
 * The injected feature manager is read only by getFilteredActions; every other member works purely
 * from compiled resource ids.
 */
class SuggestedUploadModel @Inject constructor(
    private val featureManager: CloudAppFeatureManager
) {

    /**
     * A computed property: each read calls createGroupItems and returns new lists, so callers that
     * cache the result will not see it refreshed, and repeated reads allocate again.
     */
    internal val suggestedUploadGroupItems: List<SuggestedUploadGroupItem> get() = createGroupItems()

    /**
     * Group order here is the display order callers receive: identification, finance, home,
     * vehicle, with 4, 3, 4 and 2 items, 13 in all.
     */
    private fun createGroupItems(): List<SuggestedUploadGroupItem> {
        val suggestedUploadItems = mutableListOf<SuggestedUploadGroupItem>()

        // Each SuggestedUploadItem takes its title string id, its drawable id and its test-tag
        // string id in that order; the same order holds in every group below.
        val identificationItems = mutableListOf<SuggestedUploadItem>().apply {
            add(
                SuggestedUploadItem(
                    R.string.private_folder_suggested_upload_passports_title,
                    R.drawable.asset_passports,
                    R.string.private_folder_suggested_upload_passports_test_tag
                )
            )
            add(
                SuggestedUploadItem(
                    R.string.private_folder_suggested_upload_driver_licenses_title,
                    R.drawable.asset_drivers_licenses,
                    R.string.private_folder_suggested_upload_driver_license_test_tag
                )
            )
            add(
                SuggestedUploadItem(
                    R.string.private_folder_suggested_upload_birth_certificates_title,
                    R.drawable.asset_birth_cirtificates,
                    R.string.private_folder_suggested_upload_birth_certificate_test_tag
                )
            )
            add(
                SuggestedUploadItem(
                    R.string.private_folder_suggested_upload_social_security_cards_title,
                    R.drawable.asset_social_security_card,
                    R.string.private_folder_suggested_upload_social_security_cards_test_tag
                )
            )

        }
        // SuggestedUploadGroupItem takes the item list first, then the group title id, then the
        // group test-tag id; getGroupTitle later reads that title back.
        suggestedUploadItems.add(
            SuggestedUploadGroupItem(
                identificationItems,
                R.string.private_folder_suggested_upload_identification_title,
                R.string.private_folder_suggested_upload_identification_title_test_tag
            )
        )


        // Finance has three entries, one fewer than identification and home.
        val financeItems = mutableListOf<SuggestedUploadItem>().apply {
            add(
                SuggestedUploadItem(
                    R.string.private_folder_suggested_upload_tax_records_title,
                    R.drawable.asset_tax_records,
                    R.string.private_folder_suggested_upload_tax_records_test_tag
                )
            )
            add(
                SuggestedUploadItem(
                    R.string.private_folder_suggested_upload_bank_cards_title,
                    R.drawable.asset_bank_cards,
                    R.string.private_folder_suggested_upload_bank_cards_test_tag
                )
            )
            add(
                SuggestedUploadItem(
                    R.string.private_folder_suggested_upload_investments_title,
                    R.drawable.asset_insvestments,
                    R.string.private_folder_suggested_upload_investments_test_tag
                )
            )

        }

        suggestedUploadItems.add(
            SuggestedUploadGroupItem(
                financeItems,
                R.string.private_folder_suggested_upload_finance_title,
                R.string.private_folder_suggested_upload_finance_title_test_tag
            )
        )


        // Home holds four entries: two property documents and two insurance kinds.
        val homeItems = mutableListOf<SuggestedUploadItem>().apply {
            add(
                SuggestedUploadItem(
                    R.string.private_folder_suggested_upload_leases_title,
                    R.drawable.asset_leases,
                    R.string.private_folder_suggested_upload_leases_test_tag
                )
            )
            add(
                SuggestedUploadItem(
                    R.string.private_folder_suggested_upload_deeds_title,
                    R.drawable.asset_deeds,
                    R.string.private_folder_suggested_upload_deeds_test_tag
                )
            )
            add(
                SuggestedUploadItem(
                    R.string.private_folder_suggested_upload_homeowners_insurance_title,
                    R.drawable.asset_home_owner_insurence,
                    R.string.private_folder_suggested_upload_home_owners_insurance_test_tag
                )
            )
            add(
                SuggestedUploadItem(
                    R.string.private_folder_suggested_upload_retail_insurance_title,
                    R.drawable.asset_retail_insurence,
                    R.string.private_folder_suggested_upload_retail_insurance_test_tag
                )
            )

        }
        suggestedUploadItems.add(
            SuggestedUploadGroupItem(
                homeItems,
                R.string.private_folder_suggested_upload_home_title,
                R.string.private_folder_suggested_upload_home_title_test_tag
            )
        )


        // Vehicle is the last and smallest group, with two entries.
        val vehicleItems = mutableListOf<SuggestedUploadItem>().apply {
            add(
                SuggestedUploadItem(
                    R.string.private_folder_suggested_upload_vehicle_titles_title,
                    R.drawable.asset_vehicle_titles,
                    R.string.private_folder_suggested_upload_vehicle_titles_test_tag
                )
            )
            add(
                SuggestedUploadItem(
                    R.string.private_folder_suggested_upload_vehicle_insurance_title,
                    R.drawable.asset_vehicle_insurence,
                    R.string.private_folder_suggested_upload_vehicle_insurance_test_tag
                )
            )

        }
        suggestedUploadItems.add(
            SuggestedUploadGroupItem(
                vehicleItems,
                R.string.private_folder_suggested_upload_vehicle_title,
                R.string.private_folder_suggested_upload_vehicle_title_test_tag
            )
        )

        // The list is returned as a MutableList typed as List, and is a new instance on each call.
        return suggestedUploadItems
    }

    /**
     * Rebuilds the groups and keeps those whose items contain the argument, so the match relies on
     * SuggestedUploadItem equality rather than identity with earlier instances. The first match
     * wins, and an item in no group leaves an empty list, so indexing [0] throws.
     */
    internal fun getGroupTitle(item: SuggestedUploadItem): Int {
        return suggestedUploadGroupItems.filter { it.items.contains(item) }[0].groupTitleResId
    }

    /**
     * Returns the item's own title id unchanged; it is not resolved to text here, and the caller
     * does that.
     */
    internal fun getSelectedTitle(item: SuggestedUploadItem): Int {
        return item.titleResId
    }

    /**
     * Wraps each string in an ActionSheetItemModel, keeping the input order; an empty array yields
     * an empty list.
     */
    internal fun getActionSheetItemList(actions: Array<String>): List<ActionSheetItemModel> {
        val actionSheetItemList = mutableListOf<ActionSheetItemModel>()
        actions.forEach { action ->
            actionSheetItemList.add(ActionSheetItemModel(action))
        }
        return actionSheetItemList
    }

    /**
     * Compares against the localized scan-document label, so entries match only when the array and
     * this string resolve under the same locale.
     */
    internal fun getFilteredActions(actions: Array<String>, resources: Resources): Array<String> =
        actions.filterNot {
            // An entry is dropped only when both parts hold. For example, with scanning disabled,
            // an array of the scan label plus two other labels comes back with just those two;
            // with scanning enabled it comes back unchanged.
            it == resources.getString(R.string.private_folder_action_sheet_scan_document) && !featureManager.isDocumentScanEnabled
        }.toTypedArray()

}
