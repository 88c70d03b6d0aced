package com.android.mcafee.identity.ui.viewmodel

import android.app.Application

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.features.FeatureManager
import com.android.mcafee.identity.R
import com.android.mcafee.identity.ui.data.IdentitySettingFeatures
import com.android.mcafee.identity.ui.data.IdentitySettingsModel
import com.android.mcafee.storage.AppStateManager

import javax.inject.Inject

/**
 * State behind the identity settings list: the rows to show and the pending primary-email
 * enrollment calls that must finish before rows can be opened.
 */
class IdentitySettingsViewModel @Inject constructor(
    application: Application,
    private val mStateManager: AppStateManager,
    private val featureManager: FeatureManager
) : AndroidViewModel(application) {

    /** A header row (view type 0) followed by one row (view type 1) per visible setting. */
    val identitySettingsData: List<IdentitySettingsModel>
        get() {
            val context = getApplication<Application>()
            val icon = ContextCompat.getDrawable(context, R.drawable.ic_identity_setting_item_icon)
            val list = ArrayList<IdentitySettingsModel>()
            list.add(
                IdentitySettingsModel(
                    0, null, context.getString(R.string.identity_settings_monitored_info_header),
                    VIEW_TYPE_HEADER
                )
            )
            IdentitySettingFeatures.values().forEach { item ->
                val feature = item.feature
                if (feature == null || featureManager.isFeatureVisible(feature)) {
                    list.add(
                        IdentitySettingsModel(
                            item.settingItemId, icon, context.getString(item.titleRes), VIEW_TYPE_ITEM
                        )
                    )
                }
            }
            return list
        }

    fun getUserEnrolledForDWS(): Boolean = mStateManager.isUserEnrolledForDWS

    /** Enrollment is needed after the primary email OTP was verified and before it is done. */
    fun isDWEnrollmentCallNeeded(): Boolean =
        mStateManager.isPrimaryEmailOTPVerifiedDone && !mStateManager.isDWEnrollmentDone

    /** The stored pending enrollment step of the primary email flow; no call is made here. */
    fun callDWEnrollmentPendingCalls(): Int = mStateManager.primaryFlowPendingApiCalls

    fun setPrimaryFlowPendingApiCalls(calls: Int) {
        mStateManager.primaryFlowPendingApiCalls = calls
    }

    fun getAssetIdForPrimaryEmail(): String = mStateManager.assetIdForPrimaryEmail

    fun getModifiedPrimaryEmail(): String = mStateManager.modifiedPrimaryEmail

    /** Clears the modified primary email (stores ""). */
    fun setModifiedPrimaryEmail() {
        mStateManager.modifiedPrimaryEmail = ""
    }

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
    }
}
