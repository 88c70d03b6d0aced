/*
 * Holds the shared state for one profile category's settings screen. A caller passes in the user
 * profile and the scan attribute limits through the two setters. Subclasses read mUserProfile to
 * build their rows and supply titles and a minimum count. Choosing the limit goes through
 * updateUserDataLimit, which subclasses may override.
 */
package com.zenrivio.pdc.ui.utils

import com.zenrivio.pdc.ui.model.PDCSettingsDetailsModel
import com.zenrivio.pdc.ui.model.ProfileFieldType
import com.zenrivio.sdk.pdc.PDCScanService
import com.zenrivio.sdk.pdc.PDCUserProfileService

abstract class PDCSettingsDetailsAdapter(val fieldType: ProfileFieldType) {

    protected var mUserProfile: PDCUserProfileService.PDCGetUserProfile? = null
    protected var mUserDataLimit: PDCScanService.PDCAttributeLimit? = null

    abstract fun getMinimumRequired(): Int
    abstract fun getAllFields(): List<PDCAsset>
    abstract fun getDisplayDetails(): PDCSettingsDetailsModel

    fun getUserDataLimit(): PDCScanService.PDCAttributeLimit? {
        return mUserDataLimit
    }

    /**
     * True only after setUserProfile has run and setUserDataLimit has stored a limit.
     */
    fun hasAllDetails(): Boolean {
        return (mUserDataLimit != null && mUserProfile != null)
    }

    fun setUserDataLimit(aAttributesLimit: PDCScanService.PDCAttributesLimit) {
        updateUserDataLimit(aAttributesLimit)
    }

    fun setUserProfile(aUserProfile: PDCUserProfileService.PDCGetUserProfile) {
        this.mUserProfile = aUserProfile
    }

    /**
     * Keeps the attribute whose type matches this adapter's field type. If several match, the last
     * one wins; if none match, the earlier limit stays in place.
     */
    protected open fun updateUserDataLimit(aAttributesLimit: PDCScanService.PDCAttributesLimit) {
        val pdcAttribute = PDCUtils.getAttributeType(fieldType)
        aAttributesLimit.attributes.forEach { attr ->
            if (attr.attributeType == pdcAttribute) {
                mUserDataLimit = attr
            }
        }
    }
}
