/*
 * Shows the profile's date of birth as at most one row. The row text is the localized long date,
 * and the raw dob object is kept as the row's value. At least one entry is required.
 */
package com.zenrivio.pdc.ui.utils

import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.model.PDCSettingsDetailsModel
import com.zenrivio.pdc.ui.model.ProfileFieldType

class PDCSettingsDetailsDOBAdapter : PDCSettingsDetailsAdapter(ProfileFieldType.DOB) {

    companion object {
        /**
         * The fourth and fifth resources are both the manage string, so the add and manage actions
         * show the same label.
         */
        private val detailsModel: PDCSettingsDetailsModel = PDCSettingsDetailsModel(
            R.string.pdc_details_dob_title,
            R.string.pdc_details_dob_desc_title,
            R.string.pdc_details_desc,
            R.string.pdc_details_dob_option_manage,
            R.string.pdc_details_dob_option_manage,
            R.string.pdc_details_dob_sub_description_text
        )
    }

    override fun getAllFields(): List<PDCAsset> {
        val arrayDetails  = ArrayList<PDCAsset>()
        // A missing profile or a missing inner userProfile gives an empty list rather than an
        // error.
        if (null == mUserProfile || null == mUserProfile?.userProfile) return arrayDetails
        val idx = 0
        mUserProfile?.userProfile?.dob?.let {
            val data = PDCUtils.getFormattedDate(it)
            arrayDetails.add(idx, PDCAsset(data, it))
        }
        return arrayDetails
    }

    override fun getDisplayDetails(): PDCSettingsDetailsModel = detailsModel

    override fun getMinimumRequired(): Int = 1
}
