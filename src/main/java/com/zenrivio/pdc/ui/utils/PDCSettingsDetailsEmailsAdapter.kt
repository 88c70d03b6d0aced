/*
 * Lists each email address in the user profile as its own row, using the address string as both
 * the display text and the value. Having no entries is allowed.
 */
package com.zenrivio.pdc.ui.utils

import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.model.PDCSettingsDetailsModel
import com.zenrivio.pdc.ui.model.ProfileFieldType

class PDCSettingsDetailsEmailsAdapter : PDCSettingsDetailsAdapter(ProfileFieldType.EMAIL_ADDRESSES) {

    companion object {
        private val detailsModel: PDCSettingsDetailsModel = PDCSettingsDetailsModel(
            R.string.pdc_details_email_title,
            R.string.pdc_details_email_desc_title,
            R.string.pdc_details_desc,
            R.string.pdc_details_email_option_add,
            R.string.pdc_details_email_option_manage,
            R.string.pdc_details_email_sub_description_text
        )
    }

    override fun getAllFields(): List<PDCAsset> {
        val arrayDetails = ArrayList<PDCAsset>()
        // A null profile, null userProfile or null emails list gives an empty list.
        if (null == mUserProfile || null == mUserProfile?.userProfile) return arrayDetails
        mUserProfile?.userProfile?.emails?.let { emails ->
            var idx = -1
            for (email in emails) {
                idx++
                arrayDetails.add(idx, PDCAsset(email, email))
            }
        }
        return arrayDetails
    }

    override fun getDisplayDetails(): PDCSettingsDetailsModel = detailsModel

    override fun getMinimumRequired(): Int = 0
}
