/*
 * Turns each profile address into a row labelled city, state, country, and keeps the address
 * object itself as the row's value. The settings screen requires at least one location.
 */
package com.zenrivio.pdc.ui.utils

import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.model.PDCSettingsDetailsModel
import com.zenrivio.pdc.ui.model.ProfileFieldType
import com.zenrivio.sdk.pdc.PDCUserProfileService

public class PDCSettingsDetailsLocationsAdapter : PDCSettingsDetailsAdapter(ProfileFieldType.LOCATIONS) {

    companion object {
        private val detailsModel: PDCSettingsDetailsModel = PDCSettingsDetailsModel(
            R.string.pdc_details_location_title,
            R.string.pdc_details_location_desc_title,
            R.string.pdc_details_desc,
            R.string.pdc_details_location_option_add,
            R.string.pdc_details_location_option_manage,
            R.string.pdc_details_location_sub_description_text

        )

        /**
         * Joins the three parts with a comma and a space, for example Austin, TX, US.
         */
        fun getAddress(address: PDCUserProfileService.PDCAddress): String {
            return "${address.city}, ${address.state}, ${address.country}"
        }
    }

    override fun getAllFields(): List<PDCAsset> {
        val arrayDetails  = ArrayList<PDCAsset>()
        if (null == mUserProfile || null == mUserProfile?.userProfile) return arrayDetails
        // With no addresses list the result is empty. Otherwise rows keep the source order,
        // because idx runs 0, 1, 2 in step with the loop.
        mUserProfile?.userProfile?.addresses?.let { addresses ->
            var idx = -1
            for (address in addresses) {
                val addressText = getAddress(address)
                idx++
                arrayDetails.add(idx, PDCAsset(addressText, address))
            }
        }
        return arrayDetails
    }

    override fun getDisplayDetails(): PDCSettingsDetailsModel = detailsModel

    override fun getMinimumRequired(): Int = 1
}
