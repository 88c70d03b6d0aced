/*
 * Removes one entry (a name, address, email or phone number) from the user's cached profile, or
 * deletes the whole profile, and reports the outcome as Bundles on a LiveData. initialize must run
 * first: it sets the field type and takes a snapshot of the cached profile. getFieldToDisplay
 * reads that snapshot to show the chosen entry, and removeItem rebuilds the affected list without
 * that entry and sends it to the profile service. A three-state operation flag turns away new
 * requests until reset is called. Each result Bundle holds a success flag, plus the error code and
 * message when the service fails.
 */
package com.zenrivio.pdc.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.impl.storage.ModuleStateManager
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupScreenAnalytics
import com.zenrivio.pdc.ui.model.PDCSubscriptionType
import com.zenrivio.pdc.ui.model.ProfileFieldType
import com.zenrivio.pdc.ui.model.ProfileFieldType.ALL_INFO
import com.zenrivio.pdc.ui.storage.PDCUIModuleStateManager
import com.zenrivio.pdc.ui.storage.PDCUIModuleStateManagerImpl
import com.zenrivio.pdc.ui.utils.PDCSettingsDetailsLocationsAdapter
import com.zenrivio.pdc.ui.utils.PDCSettingsDetailsNamesAdapter
import com.zenrivio.sdk.pdc.PDCError
import com.zenrivio.sdk.pdc.PDCManager
import com.zenrivio.sdk.pdc.PDCManager.PDCOtherParams
import com.zenrivio.sdk.pdc.PDCUserProfileService.PDCAddress
import com.zenrivio.sdk.pdc.PDCUserProfileService.PDCGetUserProfile
import com.zenrivio.sdk.pdc.PDCUserProfileService.PDCName
import com.zenrivio.sdk.pdc.PDCUserProfileService.PDCProfileListener
import com.zenrivio.sdk.pdc.PDCUserProfileService.PDCUserProfile
import javax.inject.Inject

class PDCRemoveFieldListViewModel @Inject constructor(
    application: Application,
    private val pdcManager: PDCManager,
    private val appStateManager: AppStateManager,
    private val moduleStateManager: ModuleStateManager,
) : AndroidViewModel(application) {
    companion object {
        /**
         * These keys are read by observers of the Bundles posted to updateFieldLiveData.
         */
        const val IS_SUCCESS = "is_success"
        const val ERROR_CODE = "code"
        const val ERROR_MESSAGE = "message"
        private const val TAG = "pdcui.Remove.VM"
    }

    /**
     * This is built from the Application here, not injected; clearPDCDetails resets it together
     * with the injected module state manager.
     */
    private val pdcUIModuleStateManager: PDCUIModuleStateManager =
        PDCUIModuleStateManagerImpl(application)
    /**
     * This is filled only by initialize. While it is null, getFieldToDisplay returns "" and
     * removeItem posts a failure.
     */
    private var cachedProfile: PDCGetUserProfile? = null
    /**
     * Each accepted removeItem call replaces this with a new instance, so observers of an earlier
     * instance never see later results. Reading it before the first removeItem throws, because it
     * is lateinit.
     */
    lateinit var updateFieldLiveData: MutableLiveData<Bundle>
        private set
    /**
     * This is lateinit, so getFieldToDisplay and removeItem throw if initialize has not been
     * called.
     */
    private lateinit var fieldType: ProfileFieldType
    /**
     * The state goes NONE to PROGRESS when removeItem accepts a request, then to COMPLETED once a
     * result is posted. Only reset returns it to NONE; until then every removeItem call just hands
     * back the current LiveData.
     */
    var operationState = OPERATION.NONE
        private set

    enum class OPERATION {
        NONE,
        PROGRESS,
        COMPLETED,
    }

    /**
     * Every profile-service call made by this class is tagged with screenName through these
     * params.
     */
    private fun createOtherParams(): PDCOtherParams {
        val otherParams = PDCOtherParams()
        otherParams.addScreenName(screenName)
        return otherParams
    }

    internal val screenName: String
        get() = "bottom_sheet"

    /**
     * Error code and message are added only when a PDCError is given. Validation failures and
     * missing data post just IS_SUCCESS = false.
     */
    private fun createResultBundle(result: Boolean, error: PDCError? = null): Bundle {
        val bundle = Bundle()
        bundle.putBoolean(IS_SUCCESS, result)
        if (error != null) {
            bundle.putString(ERROR_CODE, error.code)
            bundle.putString(ERROR_MESSAGE, error.message)
        }
        return bundle
    }

    /**
     * The result arrives asynchronously: both callbacks use postValue, so observers get it later
     * on the main thread. The same LiveData is returned at once.
     */
    private fun deleteUserProfile(): MutableLiveData<Bundle> {
        McLog.d(
            TAG, "removeUserInfo called"
        )
        pdcManager.getUserProfileService().deleteProfile(
            object : PDCProfileListener {
                override fun onSuccess() {
                    McLog.d(
                        TAG, "removeUserInfo: onSuccess"
                    )
                    updateFieldLiveData.postValue(
                        createResultBundle(true)
                    )
                    operationState = OPERATION.COMPLETED
                }

                override fun onFailed(error: PDCError) {
                    McLog.d(
                        TAG, "removeUserInfo: onFailed:$error"
                    )
                    updateFieldLiveData.postValue(
                        createResultBundle(false, error)
                    )
                    operationState = OPERATION.COMPLETED
                }
            }, createOtherParams()
        )
        return updateFieldLiveData
    }

    /**
     * Only controlId depends on the argument. For example, "name" gives
     * "personal_data_cleanup_remove_name_confirm". The screen ids are fixed.
     */
    private fun publishRemoveAnalytics(fromScreenId: String) {
        PersonalDataCleanupScreenAnalytics(
            screenId = "details",
            fromScreenId = "bottom_sheet",
            controlId = "personal_data_cleanup_remove_${fromScreenId}_confirm",
            feature = "personal_data_cleanup",
        ).publish()
    }

    private fun updateUserProfile(pdcUserProfile: PDCUserProfile) {
        McLog.d(
            TAG,
            "updateUserProfile is called:$pdcUserProfile"
        )
        // A profile that fails isValid(false) completes at once with a plain failure, and the
        // service is never called.
        if (!pdcUserProfile.isValid(false)) {
            McLog.i(TAG, "updateUserProfile request is invalid")
            updateFieldLiveData.postValue(
                createResultBundle(false)
            )
            operationState = OPERATION.COMPLETED
            return
        }
        pdcManager.getUserProfileService().updateProfile(pdcUserProfile, object : PDCProfileListener {
            override fun onSuccess() {
                McLog.d(TAG, "updateUserProfile is success")
                updateFieldLiveData.postValue(
                    createResultBundle(true)
                )
                operationState = OPERATION.COMPLETED
            }

            override fun onFailed(error: PDCError) {
                McLog.i(TAG, "updateUserProfile is failed:$error")
                updateFieldLiveData.postValue(
                    createResultBundle(false, error)
                )
                operationState = OPERATION.COMPLETED
            }
        }, createOtherParams())
    }

    /**
     * This clears both module stores and the three Personal Data Cleanup flags in AppStateManager.
     * It leaves operationState and cachedProfile unchanged.
     */
    fun clearPDCDetails() {
        pdcUIModuleStateManager.reset()
        moduleStateManager.reset()
        appStateManager.isPersonalDataCleanupProfileDone = false
        appStateManager.isPersonalDataCleanupSetupDone = false
        appStateManager.isPersonalDataCleanupScanRunning = false
    }

    /**
     * Returns the display text of the entry at indexToRemove in the list picked by fieldType, read
     * from the initialize snapshot. If there is no profile, the index is not below the list size,
     * or the type is ALL_INFO or DOB, it returns "". Whenever a profile is present, every type
     * except ALL_INFO publishes a remove analytics event, even if the index is out of range.
     */
    fun getFieldToDisplay(indexToRemove: Int): String {
        McLog.d(
            TAG, "getFieldToDisplay index:$indexToRemove"
        )
        if (cachedProfile?.userProfile != null) {
            val getUserProfile = cachedProfile?.userProfile
            when (fieldType) {
                ALL_INFO -> {

                }

                ProfileFieldType.NAMES -> {
                    publishRemoveAnalytics("name")
                    val names = getUserProfile?.otherNames
                    if (names != null && indexToRemove < names.size) {
                        val name: PDCName = names[indexToRemove]
                        return PDCSettingsDetailsNamesAdapter.getFullName(name)
                    }
                }

                ProfileFieldType.LOCATIONS -> {
                    publishRemoveAnalytics("location")
                    val addresses = getUserProfile?.addresses
                    if (addresses != null && indexToRemove < addresses.size) {
                        val address: PDCAddress = addresses[indexToRemove]
                        return PDCSettingsDetailsLocationsAdapter.getAddress(address)
                    }
                }

                ProfileFieldType.EMAIL_ADDRESSES -> {
                    publishRemoveAnalytics("email")
                    val addresses = getUserProfile?.emails
                    if (addresses != null && indexToRemove < addresses.size) {
                        val address: String = addresses[indexToRemove]
                        return address
                    }
                }

                ProfileFieldType.PHONE_NUMBERS -> {
                    publishRemoveAnalytics("phone")
                    val phoneNumbers = getUserProfile?.phoneNumbers
                    if (phoneNumbers != null && indexToRemove < phoneNumbers.size) {
                        val number: String = phoneNumbers[indexToRemove]
                        return number
                    }
                }

                ProfileFieldType.DOB -> {
                    publishRemoveAnalytics("date_of_birth")
                }
            }
        }
        return ""
    }

    /**
     * The profile is copied once here. Later changes in the service cache are not seen until
     * initialize is called again.
     */
    fun initialize(fieldType: ProfileFieldType) {
        this.fieldType = fieldType
        cachedProfile = pdcManager.getUserProfileService().getCachedProfile()
    }

    /**
     * For a single field, this filters out the entry at editableIndex and sends only that list in
     * an update. For example, emails [a, b, c] with index 1 sends [a, c]. If the index is at or
     * past the list size, an unchanged copy is still sent. Removing the only entry sends an empty
     * list. The returned LiveData gets exactly one result for each accepted call.
     */
    fun removeItem(editableIndex: Int): MutableLiveData<Bundle> {
        McLog.d(
            TAG,
            "removeItem: old is Present,edited:$editableIndex, fieldType:$fieldType"
        )
        // A call made while a request is running, or after one has finished but before reset,
        // starts no new work.
        if (OPERATION.NONE != operationState) {
            McLog.d(
                TAG, "Already operation is in progress so simply returning STATE:$operationState"
            )
            return updateFieldLiveData
        }
        operationState = OPERATION.PROGRESS
        // A new LiveData is created before branching so that deleteUserProfile and every failure
        // path post to the instance this call returns.
        updateFieldLiveData = MutableLiveData()

        // Deleting everything ignores both the cached profile and the index.
        if (ALL_INFO == fieldType) {
            return deleteUserProfile()
        }
        val getUserProfile = cachedProfile?.userProfile
        if (editableIndex >= 0 && getUserProfile != null) {
            var updatedNames: List<PDCName>? = null
            var updatedAddress: List<PDCAddress>? = null
            var updatedEmail: List<String>? = null
            var updatedPhone: List<String>? = null
            when (fieldType) {
                ALL_INFO -> {
                }

                ProfileFieldType.NAMES -> {
                    val names = getUserProfile.otherNames
                    // A null or empty list leaves updatedNames null, and the request ends in the
                    // failure branch below.
                    if (!names.isNullOrEmpty()) {
                        updatedNames = names.filterIndexed { i: Int, _: PDCName -> i != editableIndex }
                    }
                }

                ProfileFieldType.LOCATIONS -> {
                    val addresses = getUserProfile.addresses
                    if (!addresses.isNullOrEmpty()) {
                        updatedAddress = addresses.filterIndexed { i: Int, _: PDCAddress -> i != editableIndex }
                    }
                }

                ProfileFieldType.EMAIL_ADDRESSES -> {
                    val emails = getUserProfile.emails
                    if (!emails.isNullOrEmpty()) {
                        updatedEmail = emails.filterIndexed { i: Int, _: String -> i != editableIndex }
                    }
                }

                ProfileFieldType.PHONE_NUMBERS -> {
                    val phoneNumbers = getUserProfile.phoneNumbers
                    if (!phoneNumbers.isNullOrEmpty()) {
                        updatedPhone = phoneNumbers.filterIndexed { i: Int, _: String -> i != editableIndex }
                    }
                }

                ProfileFieldType.DOB -> {

                }
            }
            // Only one when branch runs, so at most one list is non-null. DOB sets none of them
            // and so always ends in failure. The first two constructor arguments and the untouched
            // lists are passed as null.
            if (updatedNames != null || updatedAddress != null || updatedEmail != null || updatedPhone != null) {
                updateUserProfile(
                    PDCUserProfile(
                        null,
                        null,
                        updatedNames,
                        updatedAddress,
                        updatedEmail,
                        updatedPhone
                    )
                )
            } else {
                updateFieldLiveData.postValue(
                    createResultBundle(false)
                )
                operationState = OPERATION.COMPLETED
            }
        } else {
            // This branch is reached for a negative index or when initialize found no cached
            // profile.
            updateFieldLiveData.postValue(
                createResultBundle(false)
            )
            operationState = OPERATION.COMPLETED
        }
        return updateFieldLiveData
    }

    /**
     * Only the state is reset here. The previous LiveData stays in place until the next accepted
     * removeItem replaces it.
     */
    fun reset() {
        operationState = OPERATION.NONE
    }

    /**
     * This reads the service cache again instead of using cachedProfile, so it works without
     * initialize. A null subscriptionType is passed as "".
     */
    fun pdcRemediationOn(): Boolean {
        val pdcGetUserProfile = pdcManager.getUserProfileService().getCachedProfile()
        if (pdcGetUserProfile != null) {
            return PDCSubscriptionType.pdfAutoRemediationOn(pdcGetUserProfile.subscriptionType ?: "")
        }
        return false
    }
}
