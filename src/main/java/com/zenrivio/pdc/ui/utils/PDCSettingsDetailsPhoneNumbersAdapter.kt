/*
 * Lists each phone number from the user profile as its own row, using the number string as both
 * the displayed text and the stored value. The screen accepts having none.
 */
package com.zenrivio.pdc.ui.utils

import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.model.PDCSettingsDetailsModel
import com.zenrivio.pdc.ui.model.ProfileFieldType

public class PDCSettingsDetailsPhoneNumbersAdapter : PDCSettingsDetailsAdapter(ProfileFieldType.PHONE_NUMBERS) {

    companion object {
        private val detailsModel: PDCSettingsDetailsModel = PDCSettingsDetailsModel(
            R.string.pdc_details_phone_number_title,
            R.string.pdc_details_phone_number_desc_title,
            R.string.pdc_details_desc,
            R.string.pdc_details_phone_number_option_add,
            R.string.pdc_details_phone_number_option_manage,
            R.string.pdc_details_phone_number_sub_description_text

        )
    }

    override fun getAllFields(): List<PDCAsset> {
        val arrayDetails = ArrayList<PDCAsset>()
        // With no profile, userProfile or phoneNumbers list, the result is an empty list.
        if (null == mUserProfile || null == mUserProfile?.userProfile) return arrayDetails
        mUserProfile?.userProfile?.phoneNumbers?.let { phoneNumbers ->
            var idx = -1
            for (phone in phoneNumbers) {
                idx++
                arrayDetails.add(idx, PDCAsset(phone, phone))
            }
        }
        return arrayDetails
    }

    override fun getDisplayDetails(): PDCSettingsDetailsModel = detailsModel

    override fun getMinimumRequired(): Int = 0
}
