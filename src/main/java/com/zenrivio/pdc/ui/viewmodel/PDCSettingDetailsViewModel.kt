/*
 * Drives the details screen for one profile field type. initialize must be called first: it sets
 * the lateinit adapter, field type and LiveData, seeds the adapter with any cached data limit, and
 * returns the LiveData to observe. fetchProfile then starts the data-limit and profile requests
 * together. Each callback sets its completion flag, feeds the adapter and calls
 * notifyOnCompletion, which posts a single PDCDetailsStatus only after both flags are set. Errors
 * from either request are held in lastError and reported with that combined status.
 */
package com.zenrivio.pdc.ui.viewmodel

import android.app.Application
import android.content.Context
import android.text.Spanned

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.model.PDCSubscriptionType
import com.zenrivio.pdc.ui.model.ProfileFieldType
import com.zenrivio.pdc.ui.utils.PDCSettingDetailsAdapterFactory
import com.zenrivio.pdc.ui.utils.PDCSettingsDetailsAdapter
import com.zenrivio.pdc.ui.utils.PDCUtils
import com.zenrivio.sdk.pdc.PDCError
import com.zenrivio.sdk.pdc.PDCManager
import com.zenrivio.sdk.pdc.PDCScanService
import com.zenrivio.sdk.pdc.PDCUserProfileService

import javax.inject.Inject

/**
 * View model for setting details
 */
class PDCSettingDetailsViewModel @Inject constructor(application: Application,
                                                     private val mPDCManager: PDCManager,
                                                     private val mUserInfoProvider: UserInfoProvider,
                                                     var mStateManager: AppStateManager) : AndroidViewModel(application) {


    /**
     * Adapter for the current field type
     */
    private lateinit var mDetailsAdapter: PDCSettingsDetailsAdapter

    /**
     * Chooses the removal rules and screen names; assigned only by initialize, so reading it
     * earlier throws.
     */
    private lateinit var mFieldType: ProfileFieldType

    /**
     * A new instance is created on every initialize call, so observers of an earlier instance
     * receive no further updates.
     */
    private lateinit var mDetailsLiveData: MutableLiveData<PDCDetailsStatus>
    /**
     * True once the limit request has finished, whether it succeeded or failed; it also lets a
     * later fetchProfile(false) skip the limit request.
     */
    private var userDataLimitFetched = false
    private var profileFetched = false
    /**
     * Error from the current fetch, cleared when fetchProfile starts; if both requests fail, the
     * one reported last is kept.
     */
    private var lastError: PDCError? = null

    /**
     * Creates PDCOtherParams with the current screen name.
     */
    private fun createOtherParams(): PDCManager.PDCOtherParams {
        return PDCManager.PDCOtherParams().apply {
            // The screen name depends on mFieldType, so this needs initialize to have run; for
            // ALL_INFO an empty name is added.
            addScreenName(getScreenName())
        }
    }

    fun getDetailsAdapter(): PDCSettingsDetailsAdapter {
        return mDetailsAdapter
    }

    /**
     * Method can be used by the layout to decide whether DELETE option to be enabled
     */
    fun canRemove(): Boolean {
        // For NAMES and LOCATIONS the last remaining entry cannot be deleted: one name gives
        // false, two give true.
        val allFields = mDetailsAdapter.getAllFields()
        return when (mFieldType) {
            ProfileFieldType.NAMES -> {
                allFields.size > 1
            }
            ProfileFieldType.DOB -> {
                false
            }
            ProfileFieldType.LOCATIONS -> {
                allFields.size > 1
            }
            ProfileFieldType.EMAIL_ADDRESSES, ProfileFieldType.PHONE_NUMBERS, ProfileFieldType.ALL_INFO -> {
                true
            }
        }
    }

    /**
     * Fetches the attributes limit along with current user's profile. Once both the operations are
     * complete, both result will be notified
     */
    fun fetchProfile(fetchUserDataLimit: Boolean = true) {
        McLog.d("pdcui.detail.VM", "fetchProfile limitApi")
        lastError = null
        profileFetched = false
        // The limit is requested again when the caller asks for it or when no earlier limit
        // request has finished; with false after a finished request, only the profile is awaited.
        if(fetchUserDataLimit || !userDataLimitFetched) {
            // Reset so that notifyOnCompletion also waits for this new request.
            userDataLimitFetched = false
            mPDCManager.getScanService().getUserDataLimit(object : PDCScanService.PDCGetUserLimitListener {
                override fun onSuccess(attributes: PDCScanService.PDCAttributesLimit) {
                    McLog.d("pdcui.detail.VM", "getUserDataLimit: onSuccess:$attributes")
                    userDataLimitFetched = true
                    mDetailsAdapter.setUserDataLimit(attributes)
                    notifyOnCompletion(null)
                }

                override fun onFailed(error: PDCError) {
                    // Set even on failure so that the combined status is still posted and the
                    // screen is not left waiting.
                    userDataLimitFetched = true
                    McLog.d("pdcui.detail.VM", "getUserDataLimit: onFailed:$error")
                    notifyOnCompletion(error)
                }
            }, createOtherParams())
        }

        // Always issued, and it runs alongside the limit request, so the two callbacks may arrive
        // in either order.
        mPDCManager.getUserProfileService().getProfile(object : PDCUserProfileService.PDCGetProfileListener {
            override fun onSuccess(getUserProfile: PDCUserProfileService.PDCGetUserProfile) {
                McLog.d("pdcui.detail.VM", "getProfile: onSuccess:$getUserProfile")
                mDetailsAdapter.setUserProfile(getUserProfile)
                profileFetched = true
                notifyOnCompletion(null)
            }

            override fun onFailed(error: PDCError) {
                // Marked done on failure for the same reason as the limit request, with the error
                // passed on for reporting.
                profileFetched = true
                McLog.d("pdcui.detail.VM", "getProfile: onFailed:$error")
                notifyOnCompletion(error)
            }
        }, createOtherParams())
    }

    /**
     * Create the adapter required for the field type and return the live data that need to observer
     */
    fun initialize(fieldType: ProfileFieldType): MutableLiveData<PDCDetailsStatus> {
        mDetailsLiveData = MutableLiveData()
        this.mFieldType = fieldType
        // A fresh adapter per call, so profile and limit data from a previously initialized field
        // type are not carried over.
        mDetailsAdapter = PDCSettingDetailsAdapterFactory.getSettingDetailsAdapter(fieldType)
        // Update the limit fetched already from the cache and update
        mPDCManager.getScanService().cachedUserDataLimit?.also { limit ->
            mDetailsAdapter.setUserDataLimit(limit)
        }
        return mDetailsLiveData
    }


    /**
     * On completion of the parallel operations notifies whether all information is added to UI
     */
    @Synchronized
    fun notifyOnCompletion(error: PDCError?) {
        // Only a non-null error is stored, so a later successful callback does not clear an error
        // from the other request.
        error?.apply {
            lastError = error
        }
        // Posts only when both flags are set. If the limit callback arrives first while the
        // profile is pending, this logs and returns, and the profile callback posts. postValue
        // allows the callbacks to call this from any thread.
        if (userDataLimitFetched && profileFetched) {
            McLog.d("pdcui.detail.VM", "Operation completed notifying")
            mDetailsLiveData.postValue(PDCDetailsStatus(mDetailsAdapter.hasAllDetails(), lastError))
        } else {
            McLog.d("pdcui.detail.VM", "Operation not yet completed UserProfile:$profileFetched")
        }
    }

    /**
     * Method to get Privacy Notice url
     */
    fun getPrivacyUrl(): String {
        return mUserInfoProvider.getPrivacyNoticeURL()
    }

    /**
     * Return the formatted resource string as HTML
     */
    companion object {
        /**
         * The resource string is formatted with used and max in that order. For example, "%1$d of
         * %2$d" with 3 and 5 becomes "3 of 5", which is then converted to HTML.
         */
        fun getHtmlText(context : Context, resId : Int, used : Int, max : Int): Spanned {
            var text = context.resources.getString(resId)
            text = String.format(text, used, max)
            return PDCUtils.getHtmlText(text)
        }
    }

    /**
     * Method returns current setting's screenname.
     * Based on [ProfileFieldType], current screen will be determined.
     *
     */
    fun getScreenName(): String {
        // ALL_INFO has no screen name and yields an empty string.
        val screenName = when (mFieldType) {
            ProfileFieldType.NAMES -> "personal_data_cleanup_monitored_names"
            ProfileFieldType.DOB -> "personal_data_cleanup_monitored_date_of_birth"
            ProfileFieldType.LOCATIONS -> "personal_data_cleanup_monitored_location"
            ProfileFieldType.EMAIL_ADDRESSES -> "personal_data_cleanup_monitored_email"
            ProfileFieldType.PHONE_NUMBERS -> "personal_data_cleanup_monitored_phone"
            ProfileFieldType.ALL_INFO -> ""
        }
        return screenName
    }
    /**
     * Parallel to getScreenName but returns the manage screen names; it is also empty for
     * ALL_INFO.
     */
    fun getScreenDetails(): String {
        val screenName = when (mFieldType) {
            ProfileFieldType.NAMES -> "personal_data_cleanup_manage_name"
            ProfileFieldType.DOB -> "personal_data_cleanup_manage_date_of_birth"
            ProfileFieldType.LOCATIONS -> "personal_data_cleanup_manage_location"
            ProfileFieldType.EMAIL_ADDRESSES -> "personal_data_cleanup_manage_email"
            ProfileFieldType.PHONE_NUMBERS -> "personal_data_cleanup_manage_phone"
            ProfileFieldType.ALL_INFO -> ""
        }
        return screenName
    }

    /**
     * Return true if auto remediation is on for the cached profile's subscription type
     */
    fun pdcRemediationOn(): Boolean {
        // Reads only the cached profile and makes no request. With no cached profile the result is
        // false, and a null subscription type is checked as an empty string.
        mPDCManager.getUserProfileService().getCachedProfile()?.run {
            return PDCSubscriptionType.pdfAutoRemediationOn(subscriptionType?:"")
        }
        return false
    }
}
