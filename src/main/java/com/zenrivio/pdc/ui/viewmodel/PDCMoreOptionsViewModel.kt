/*
 * Builds the option entries for one profile field on the personal data cleanup details bottom
 * sheet, as a fresh list of id, icon and localized text. The public method picks the entries by
 * field type and reads strings from the application's resources. As a side effect it publishes a
 * screen analytics event on each call. A tapped entry is matched back to its action through the
 * numeric ids in the nested enum.
 */
package com.zenrivio.pdc.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.model.PDCMoreOptionsModel
import com.zenrivio.pdc.ui.model.ProfileFieldType
import java.util.ArrayList
import javax.inject.Inject

class PDCMoreOptionsViewModel @Inject constructor(application: Application, var mStateManager: AppStateManager) :
    AndroidViewModel(application) {

    companion object {
        private const val PDC_UI_LOG_TAG = "pdcui.options.VM"
    }

    /**
     * Ids stored in each option entry: EDIT is 1 and REMOVE is 2 for every field type, so an id on
     * its own gives the action but not the field it applies to.
     */
    enum class PdcDetailsMoreOptionsItemId(val itemId: Int) {
        EDIT(1),
        REMOVE(2)
    }

    /**
     * Returns the application the view model was built with; option strings are read from its
     * resources.
     */
    private fun getContext(): Application {
        return getApplication<Application>()
    }

    /**
     * The screen name is the field label appended to a fixed prefix, so "name" gives
     * personal_data_cleanup_modify_name; each matched branch calls this once before adding any
     * option.
     */
    private fun publishModifyAnalytics(fieldName: String) {
        PersonalDataCleanupScreenAnalytics(
            elementType = "bottom_sheet",
            screenLevel2 = "details",
            screenName = "personal_data_cleanup_modify_$fieldName",
            screenLevel1 = "personal_data_cleanup"
        ).publish()
    }

    /**
     * This function is to get the PDC profile detail more options items
     *
     * @param includeRemove: boolean to set the flag for adding remove options or not
     * @return ArrayList of pdc more options models
     */
    fun getPdcProfileDetailMoreOptionsItemsData(fieldType: ProfileFieldType, includeRemove: Boolean): ArrayList<PDCMoreOptionsModel> {
        McLog.d(PDC_UI_LOG_TAG, "getPdcProfileDetailMoreOptionsItemsData: type:$fieldType, incRemove:$includeRemove")
        // A new list is built on every call, so a caller may keep or change it without affecting
        // later calls.
        val pdcMoreOptionsList: ArrayList<PDCMoreOptionsModel> = ArrayList()
        val context = getContext()
        val res = context.resources
        // Each matched branch adds EDIT first and, where allowed, REMOVE second, so the list holds
        // one or two entries; for example, EMAIL_ADDRESSES with includeRemove false yields only
        // the edit-email entry.
        when(fieldType) {
            ProfileFieldType.NAMES -> {
                // Analytics
                publishModifyAnalytics("name")

                // Edit Name option
                val itemId = PdcDetailsMoreOptionsItemId.EDIT.itemId
                // Every edit entry shares this icon; only the text differs between field types.
                val icon = R.drawable.ic_pdc_options_edit
                val itemText = res.getString(R.string.pdc_details_more_options_edit_name)
                pdcMoreOptionsList.add(PDCMoreOptionsModel(itemId, icon, itemText))

                // Remove Name option
                if (includeRemove) {
                    // The remove entry uses the delete icon and is appended after edit, so when
                    // present it always sits at index 1.
                    val itemId = PdcDetailsMoreOptionsItemId.REMOVE.itemId
                    val icon = R.drawable.ic_pdc_options_delete
                    val itemText = res.getString(R.string.pdc_details_more_options_remove_name)
                    pdcMoreOptionsList.add(PDCMoreOptionsModel(itemId, icon, itemText))
                }
            }

            // Date of birth offers only the edit entry and ignores includeRemove, so this branch
            // always returns a one-item list.
            ProfileFieldType.DOB -> {
                // Analytics
                publishModifyAnalytics("date_of_birth")

                // Edit DOB
                val itemId = PdcDetailsMoreOptionsItemId.EDIT.itemId
                val icon = R.drawable.ic_pdc_options_edit
                val itemText = res.getString(R.string.pdc_details_more_options_edit_dob)
                pdcMoreOptionsList.add(PDCMoreOptionsModel(itemId, icon, itemText))
            }

            // Same shape as the names branch: edit first, then remove only when includeRemove is
            // true.
            ProfileFieldType.LOCATIONS -> {
                // Analytics
                publishModifyAnalytics("location")

                // Edit Location
                val itemId = PdcDetailsMoreOptionsItemId.EDIT.itemId
                val icon = R.drawable.ic_pdc_options_edit
                val itemText = res.getString(R.string.pdc_details_more_options_edit_location)
                pdcMoreOptionsList.add(PDCMoreOptionsModel(itemId, icon, itemText))

                // Remove location
                if (includeRemove) {
                    val itemId = PdcDetailsMoreOptionsItemId.REMOVE.itemId
                    val icon = R.drawable.ic_pdc_options_delete
                    val itemText = res.getString(R.string.pdc_details_more_options_remove_location)
                    pdcMoreOptionsList.add(PDCMoreOptionsModel(itemId, icon, itemText))
                }
            }

            ProfileFieldType.EMAIL_ADDRESSES -> {
                // Analytics
                publishModifyAnalytics("email")

                // Edit Email option
                val itemId = PdcDetailsMoreOptionsItemId.EDIT.itemId
                val icon = R.drawable.ic_pdc_options_edit
                val itemText = res.getString(R.string.pdc_details_more_options_edit_email)
                pdcMoreOptionsList.add(PDCMoreOptionsModel(itemId, icon, itemText))

                // Remove Email option
                if (includeRemove) {
                    val itemId = PdcDetailsMoreOptionsItemId.REMOVE.itemId
                    val icon = R.drawable.ic_pdc_options_delete
                    val itemText = res.getString(R.string.pdc_details_more_options_remove_email)
                    pdcMoreOptionsList.add(PDCMoreOptionsModel(itemId, icon, itemText))
                }
            }

            // Phone numbers follow the same two-entry pattern, with the phone-specific edit and
            // remove strings.
            ProfileFieldType.PHONE_NUMBERS -> {
                // Analytics
                publishModifyAnalytics("phone")

                // Edit Phone number option
                val itemId = PdcDetailsMoreOptionsItemId.EDIT.itemId
                val icon = R.drawable.ic_pdc_options_edit
                val itemText = res.getString(R.string.pdc_details_more_options_edit_phone_number)
                pdcMoreOptionsList.add(PDCMoreOptionsModel(itemId, icon, itemText))

                // Remove Phone number option
                if (includeRemove) {
                    val itemId = PdcDetailsMoreOptionsItemId.REMOVE.itemId
                    val icon = R.drawable.ic_pdc_options_delete
                    val itemText = res.getString(R.string.pdc_details_more_options_remove_phone_number)
                    pdcMoreOptionsList.add(PDCMoreOptionsModel(itemId, icon, itemText))
                }
            }

            else -> {
                // Nothing to do
            }
        }
        // For a field type with no branch, nothing was added and no analytics event was sent, so
        // the list comes back empty.
        return pdcMoreOptionsList
    }
}
