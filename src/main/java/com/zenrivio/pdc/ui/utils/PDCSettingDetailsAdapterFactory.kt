/*
 * Maps each profile field type to a new settings-details adapter, so every call returns an
 * instance with no profile or limit set yet.
 */
package com.zenrivio.pdc.ui.utils

import com.zenrivio.pdc.ui.model.ProfileFieldType

object PDCSettingDetailsAdapterFactory {

    fun getSettingDetailsAdapter(fieldType: ProfileFieldType): PDCSettingsDetailsAdapter {
        return when (fieldType) {
            ProfileFieldType.NAMES -> PDCSettingsDetailsNamesAdapter()
            ProfileFieldType.DOB -> PDCSettingsDetailsDOBAdapter()
            ProfileFieldType.LOCATIONS -> PDCSettingsDetailsLocationsAdapter()
            ProfileFieldType.EMAIL_ADDRESSES -> PDCSettingsDetailsEmailsAdapter()
            ProfileFieldType.PHONE_NUMBERS -> PDCSettingsDetailsPhoneNumbersAdapter()
            // ALL_INFO has no adapter of its own and reuses the names adapter, whose fieldType is
            // NAMES.
            ProfileFieldType.ALL_INFO -> PDCSettingsDetailsNamesAdapter()
        }
    }
}
