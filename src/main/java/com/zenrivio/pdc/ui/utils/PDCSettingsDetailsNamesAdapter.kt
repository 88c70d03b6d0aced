/*
 * Builds the name rows for the settings screen: the primary name first, then each other name. Each
 * row shows a full-name string and keeps the name object as its value. It also replaces the base
 * limit lookup, so the primary-name and other-name quotas appear as one combined NAME limit. At
 * least one name is required.
 */
package com.zenrivio.pdc.ui.utils

import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.model.PDCSettingsDetailsModel
import com.zenrivio.pdc.ui.model.ProfileFieldType
import com.zenrivio.sdk.pdc.PDCScanService
import com.zenrivio.sdk.pdc.PDCUserProfileService

class PDCSettingsDetailsNamesAdapter : PDCSettingsDetailsAdapter(ProfileFieldType.NAMES) {

    companion object {
        private val detailsModel: PDCSettingsDetailsModel = PDCSettingsDetailsModel(
            R.string.pdc_details_name_title,
            R.string.pdc_details_name_desc_title,
            R.string.pdc_details_desc,
            R.string.pdc_details_name_option_add,
            R.string.pdc_details_name_option_manage,
            R.string.pdc_details_name_sub_description_text

        )

        /**
         * Joins first, optional middle and last names with single spaces and skips an empty or
         * null middle, so first Ann, empty middle and last Lee gives Ann Lee.
         */
        fun getFullName(name: PDCUserProfileService.PDCName): String {
            var text = ""
            text += name.first
            if (!name.middle.isNullOrEmpty()) {
                text += " ${name.middle}"
            }
            text += " ${name.last}"
            return text
        }
    }

    override fun getAllFields(): List<PDCAsset> {
        val arrayDetails  = ArrayList<PDCAsset>()
        if (null == mUserProfile || null == mUserProfile?.userProfile) return arrayDetails

        // idx tracks the last filled position. It becomes 0 when a primary name exists, so other
        // names start at 1; without a primary name they start at 0.
        var idx = -1
        mUserProfile?.userProfile?.name?.let {
            val data = getFullName(it)
            arrayDetails.add(0, PDCAsset(data, it))
            idx = 0
        }

        mUserProfile?.userProfile?.otherNames?.let { otherNames ->
            if (otherNames.isNotEmpty()) {
                for (name in otherNames) {
                    val data = getFullName(name)
                    idx++
                    arrayDetails.add(idx, PDCAsset(data, name))
                }
            }
        }
        return arrayDetails
    }

    override fun getDisplayDetails(): PDCSettingsDetailsModel = detailsModel

    override fun getMinimumRequired(): Int = 1

    override fun updateUserDataLimit(aAttributesLimit: PDCScanService.PDCAttributesLimit) {
        // Sums maximum and used across both NAME and OTHER_NAMES entries. For example, NAME 1 of 1
        // used plus OTHER_NAMES 1 of 3 used gives max 4 and used 2.
        var max = 0
        var used = 0
        // Unlike the base version, this always replaces the limit, even when no entry matches,
        // which leaves max 0 and used 0.
        aAttributesLimit.attributes.forEach { attrLimit ->
            if (attrLimit.attributeType == PDCScanService.PDCAttributeLimit.AttributeType.OTHER_NAMES ||
                    attrLimit.attributeType == PDCScanService.PDCAttributeLimit.AttributeType.NAME) {
                max += attrLimit.maximum
                used += attrLimit.used
            }
        }

        // Name and other-name limits are combined into a single NAME limit
        mUserDataLimit = PDCScanService.PDCAttributeLimit(
                PDCScanService.PDCAttributeLimit.AttributeType.NAME,
                max,
                used
        )
    }
}
