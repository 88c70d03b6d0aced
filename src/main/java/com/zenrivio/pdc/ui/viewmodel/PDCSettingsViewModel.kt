/*
 * Builds the entry list for the settings screen: five PDCSettingModel rows, one for every
 * ProfileFieldType except ALL_INFO. Each row carries its icon, loaded through the application's
 * resources and theme, and a title string resource id. The companion object only holds key names
 * for a status, an error code and an error message.
 */
package com.zenrivio.pdc.ui.viewmodel

import android.app.Application

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.storage.AppStateManager
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.model.PDCSettingModel
import com.zenrivio.pdc.ui.model.ProfileFieldType

import javax.inject.Inject

/**
 * Entry screen view model for PDC Settings
 */

class PDCSettingsViewModel @Inject constructor(application: Application, val mStateManager: AppStateManager)  : AndroidViewModel(application){

    companion object {
        const val STATUS = "status"
        const val ERROR_CODE = "code"
        const val ERROR_MESSAGE = "message"
    }

    /**
     * Method returns 5 pdc category list
     * [PDCSettingModel] contains category type, drawable resource id
     *
     */
    fun getSettingsModel(): MutableList<PDCSettingModel> {
        // A new list is built on every call. The explicit indices 0 to 4 on an empty list match
        // plain appends, so the order is fixed as names, date of birth, locations, email addresses
        // and phone numbers.
        val settingsModel = mutableListOf<PDCSettingModel>()
        // Drawables are resolved against the application theme, not an activity theme.
        val app = getApplication<Application>()
        settingsModel.add(0, PDCSettingModel(ProfileFieldType.NAMES, ResourcesCompat
            .getDrawable(app.resources, R.drawable.ic_pdc_names, app.theme), R.string.pdc_field_names, -1, -1))
        settingsModel.add(1, PDCSettingModel(ProfileFieldType.DOB, ResourcesCompat
            .getDrawable(app.resources, R.drawable.ic_pdc_dob, app.theme), R.string.pdc_field_dob, -1, -1))
        settingsModel.add(2, PDCSettingModel(ProfileFieldType.LOCATIONS, ResourcesCompat
            .getDrawable(app.resources, R.drawable.ic_pdc_location, app.theme), R.string.pdc_field_locations, -1, -1))
        settingsModel.add(3, PDCSettingModel(ProfileFieldType.EMAIL_ADDRESSES, ResourcesCompat
            .getDrawable(app.resources, R.drawable.ic_pdc_email, app.theme), R.string.pdc_field_email_adresses, -1, -1))
        settingsModel.add(4, PDCSettingModel(ProfileFieldType.PHONE_NUMBERS, ResourcesCompat
            .getDrawable(app.resources, R.drawable.ic_pdc_phone, app.theme), R.string.pdc_field_phone_numbers, -1, -1))

        return settingsModel
    }

}
