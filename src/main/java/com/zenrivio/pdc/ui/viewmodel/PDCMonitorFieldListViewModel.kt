/*
 * Edits one field of the user's cleanup profile (name, date of birth, address, email or phone)
 * against the profile cached by PDCManager's user profile service. initialize() must run first: it
 * fixes the field type used in every log tag and takes a snapshot of the cached profile, which the
 * getEditable*, is*Exist and update* methods all read. Each update* method builds a new list for
 * its field from that snapshot and sends a partial profile through submitProfileUpdate. The result
 * arrives later as a Bundle on the returned LiveData. operationState lets only one update run at a
 * time until reset() is called.
 */
package com.zenrivio.pdc.ui.viewmodel

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupActionAnalytics
import com.zenrivio.pdc.ui.model.PDCSubscriptionType
import com.zenrivio.pdc.ui.model.ProfileFieldType
import com.zenrivio.pdc.ui.utils.PDCUtils
import com.zenrivio.sdk.pdc.PDCError
import com.zenrivio.sdk.pdc.PDCManager
import com.zenrivio.sdk.pdc.PDCUserProfileService
import com.zenrivio.sdk.pdc.validator.PDCFieldValidator
import com.zenrivio.sdk.pdc.validator.PDCFieldValidatorFactory
import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PDCMonitorFieldListViewModel @Inject constructor(
    application: Application,
    private val mPDCManager: PDCManager,
    var appStateManager: AppStateManager
    ) : AndroidViewModel(application) {

    /**
     * Keys of the result Bundle that buildResultBundle fills and observers of the update LiveData
     * read.
     */
    companion object {
        const val IS_SUCCESS : String = "is_success"
        const val ERROR_CODE : String = "code"
        const val ERROR_MESSAGE: String = "message"
    }

    /**
     * Lifecycle of one update: NONE lets an update start, PROGRESS is set when it starts,
     * COMPLETED is set when a result is posted, and only reset() returns to NONE.
     */
    enum class OPERATION {
        NONE,
        PROGRESS,
        COMPLETED
    }

    /**
     * Snapshot taken in initialize(); it is not refreshed after an update succeeds, so later
     * lookups still see the earlier values.
     */
    private var cachedProfile : PDCUserProfileService.PDCGetUserProfile? = null

    private lateinit var mFieldType: ProfileFieldType

    /**
     * Replaced by a new instance at the start of each accepted update, so every update call gets
     * its own result channel.
     */
    private lateinit var mUpdateFieldLiveData : MutableLiveData<Bundle>


    private fun buildOtherParams(): PDCManager.PDCOtherParams {
        val params = PDCManager.PDCOtherParams()
        params.addScreenName(getScreenName())
        return params
    }

    /**
     * Failure bundles carry code and message only when an error object exists; a local validity
     * failure posts IS_SUCCESS=false with no code.
     */
    private fun buildResultBundle(isSuccess : Boolean,
                          error: PDCError?=null) : Bundle {
        val bundle = Bundle()
        bundle.putBoolean(IS_SUCCESS , isSuccess)
        if(null!=error) {
            bundle.putString(ERROR_CODE , error.code)
            bundle.putString(ERROR_MESSAGE, error.message)
        }
        return bundle
    }

    /**
     * Reads the lateinit field type, so any method that logs throws if initialize() has not run.
     */
    private fun buildLogTag() = "pdcui.${mFieldType}.VM"

    /**
     * Shared by all update* methods: a profile that fails isValid(false) is rejected without
     * calling the service, and every path posts a Bundle and sets COMPLETED. postValue may be
     * called from any thread, so the listener callbacks can deliver from wherever the service
     * invokes them.
     */
    private fun submitProfileUpdate(profile : PDCUserProfileService.PDCUserProfile) {
        McLog.d(buildLogTag() , "updateUserProfile is called:${profile}")
        if(false==profile.isValid(false)) {
            McLog.i(buildLogTag() , "updateUserProfile request is invalid")
            val bundle : Bundle = buildResultBundle(false)
            mUpdateFieldLiveData.postValue(bundle)
            operationState = OPERATION.COMPLETED
            return
        }
        mPDCManager.getUserProfileService().updateProfile(profile ,
            object : PDCUserProfileService.PDCProfileListener{
                override fun onFailed(error: PDCError) {
                    McLog.i(buildLogTag() , "updateUserProfile is failed:${error}")
                    val bundle : Bundle = buildResultBundle(false,error)
                    mUpdateFieldLiveData.postValue(bundle)
                    operationState = OPERATION.COMPLETED
                }

                override fun onSuccess() {
                    McLog.d(buildLogTag() , "updateUserProfile is success")
                    val bundle : Bundle = buildResultBundle(true)
                    mUpdateFieldLiveData.postValue(bundle)
                    operationState = OPERATION.COMPLETED
                }

            } , buildOtherParams())
    }

     /**
      * Returns the DOB-formatted date plus a flag for whether at least 6573 whole days have passed
      * since it. For example, a date 7000 days back gives (text, true) and one 100 days back gives
      * (text, false); TimeUnit truncates partial days.
      */
     fun getDate(calendar: Calendar) : Pair<String,Boolean>  {
        val formatter: DateFormat = PDCUtils.getDOBFormatter()
        val todayCal: Calendar = Calendar.getInstance()
        val diff: Long = todayCal.timeInMillis - calendar.timeInMillis
        val diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        return if (diffDays >= 6573) {
            Pair(formatter.format(calendar.time), true)
        } else {
            Pair(formatter.format(calendar.time), false)

        }
    }


    fun getDobFieldValidator(pdcDob: PDCUserProfileService.PDCDob) : PDCFieldValidator {
        return PDCFieldValidatorFactory.getDOBFieldValidator(pdcDob)
    }

    /**
     * The index is only logged; the profile holds a single DOB, which is returned whatever the
     * index.
     */
    fun getEditableDob(index: Int): PDCUserProfileService.PDCDob? {
        McLog.d(buildLogTag(), "getEditableDob index:${index}")
        val p: PDCUserProfileService.PDCUserProfile? = cachedProfile?.userProfile
        return p?.dob
    }


    /**
     * An empty string stands for no email at that index, including when there is no cached profile
     * or no email list.
     */
    fun getEditableEmail(index: Int): String {
        McLog.d(buildLogTag(), "getEditableEmail index:${index}")
        val p: PDCUserProfileService.PDCUserProfile? = cachedProfile?.userProfile
        p?.emails?.let {
            if(index<it.size) {
                return it.get(index)
            }
        }
        return ""
    }

    fun getEditableLocation(index: Int): PDCUserProfileService.PDCAddress? {
        McLog.d(buildLogTag(), "getEditableLocation index:${index}")
        val p: PDCUserProfileService.PDCUserProfile? = cachedProfile?.userProfile
        p?.addresses?.let {
            if(index < it.size) {
                return it.get(index)
            }
        }
        return null
    }


    /**
     * Index 0 is the primary name and index n is otherNames[n-1]. For example, index 2 with
     * otherNames [A, B] returns B; an index past the end returns the last other name.
     */
    fun getEditableName(index: Int): PDCUserProfileService.PDCName? {
        McLog.d(buildLogTag(), "getEditableName index:${index}")
        val p: PDCUserProfileService.PDCUserProfile? = cachedProfile?.userProfile
        if (null == p) return null
        if (0 == index) {
            McLog.d(buildLogTag(), "getEditableName returns ${p.name}")
            return p.name
        } else {
            val otherIndex = index - 1
            p.otherNames?.let {
                if (otherIndex < it.size) {
                    McLog.d(
                        buildLogTag(),
                        "getEditableName returns at index ${otherIndex}=${it.get(otherIndex)}"
                    )
                    return it.get(otherIndex)
                } else {
                    McLog.d(
                        buildLogTag(),
                        "getEditableName returns at last index=${it.get(it.size - 1)}"
                    )
                    return it.get(it.size - 1)
                }
            }
        }
        return null
    }

    fun getEditablePhoneNumber(index: Int): String {
        McLog.d(buildLogTag(), "getEditablePhoneNumber index:${index}")
        val p: PDCUserProfileService.PDCUserProfile? = cachedProfile?.userProfile
        p?.phoneNumbers?.let {
            if (index < it.size) {
                return it.get(index)
            }
        }
        return ""
    }

     fun getEmailFieldValidator(email : String) : PDCFieldValidator {
         return PDCFieldValidatorFactory.getEmailFieldValidator(email)
    }

    fun getNameFieldValidator(pdcName : PDCUserProfileService.PDCName) : PDCFieldValidator {
        return PDCFieldValidatorFactory.getNameFieldValidator(pdcName)
    }

    fun  getPhoneNumberFieldValidator(number : String) : PDCFieldValidator {
        return PDCFieldValidatorFactory.getPhoneNumberFieldValidator(number)
    }

    /**
     * Must be called before any other member, since the log tag and every lookup depend on what is
     * set here.
     */
    fun initialize(fieldType : ProfileFieldType) {
        mFieldType = fieldType
        cachedProfile = mPDCManager.getUserProfileService().getCachedProfile()
    }

    /**
     * Matches on city, state and country, ignoring case; street-level parts are not compared.
     */
    fun isAddressExist(address: PDCUserProfileService.PDCAddress) : Boolean {
        cachedProfile?.userProfile?.addresses?.let {
            for(a in it) {
                if(address.city.equals(a.city,true)
                    && address.state.equals(a.state,true)
                    && address.country.equals(a.country,true)) {
                    return true
                }
            }
        }
        return false

    }

    /**
     * Uses List.contains, so the match is case-sensitive, unlike the case-insensitive match
     * updateEmail uses to find the old entry.
     */
    fun isEmailExist(email : String) : Boolean {
        cachedProfile?.userProfile?.emails?.let {
            return it.contains(email)
        }
        return false
    }

    /**
     * Names are equal when first, middle and last all match, ignoring case.
     */
    fun isNameExist(name : PDCUserProfileService.PDCName) : Boolean {
        cachedProfile?.userProfile?.name?.let {
            if(name.first.equals(it.first,true)
                && name.middle.equals(it.middle,true)
                && name.last.equals(it.last,true)) {
                return true
            }
            // other names are only checked when a primary name is present
            cachedProfile?.userProfile?.otherNames?.let { others ->
                for(n in others) {
                    if(name.first.equals(n.first,true)
                        && name.middle.equals(n.middle,true)
                        && name.last.equals(n.last,true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * From API level S on, the raw strings are compared by PhoneNumberUtils using the network
     * country ISO as region. Below that, one leading "+" and all spaces are removed and the rest
     * must match exactly, so "+1 555 0100" equals "15550100" but not "1-555-0100".
     */
    fun isPhoneExist(phoneNumber: String) : Boolean {
        cachedProfile?.userProfile?.phoneNumbers?.let {
            var telephonyManager : TelephonyManager ?=null
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
                telephonyManager =  getApplication<Application>().getSystemService(
                    Context.TELEPHONY_SERVICE
                ) as android.telephony.TelephonyManager
            }
            val s1 = phoneNumber.removePrefix("+").replace(" ", "")
            for(p in it) {
                val s2 =  p.removePrefix("+").replace(" ","")
                var equals: Boolean = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Compare two phone numbers using the network country ISO as region
                    equals = PhoneNumberUtils.areSamePhoneNumber(
                        phoneNumber,
                        p,
                        telephonyManager!!.getNetworkCountryIso()
                    )
                } else {
                    val str1 = s1
                    val str2 = s2
                    equals = str1.equals(str2);
                }
                if (equals) return true

            }
        }
        return false
    }

    /**
     * Reads the service's current cached profile rather than the snapshot; with no profile the
     * result is false, and a null subscription type is passed on as an empty string.
     */
    fun pdcRemediationOn(): Boolean {
        val cachedProfile: PDCUserProfileService.PDCGetUserProfile? =
            mPDCManager.getUserProfileService().getCachedProfile()
        cachedProfile?.let {
            val subscriptionType = it.subscriptionType
            return PDCSubscriptionType.pdfAutoRemediationOn(subscriptionType ?: "")
        }
        return false
    }

    /**
     * Fields left at the default "0" are reported as "0"; label 3 records "auto" or "manual" from
     * pdcRemediationOn().
     */
    fun sendProfileUpdateActionAnalytics(
        status : String,
        errorDetail : String,
        screenName : String,
        name : String = "0",
        location : String = "0",
        dob : String = "0",
        email : String = "0",
        phone : String = "0",
        modifiedField : String
    ) {
        val remediationMode = if (pdcRemediationOn()) "auto" else "manual"
        val analytics = PersonalDataCleanupActionAnalytics(
            hitEventId = "pps_pdc_profile_updated",
            hitAction = "pps_pdc_profile_updated",
            result = status ,
            resultDetails = errorDetail,
            hitScreenName = screenName,
        hitLabel3 = remediationMode,
        hitLabel4 =name,
        hitLabel5 = location,
        hitLabel6 = dob,
        hitLabel7 = email,
        hitLabel8 = phone,
            hitLabel9 = modifiedField
        )
        analytics.publish()
    }


    /**
     * Has to be called after a result has been handled; until then every update* call just returns
     * the previous LiveData and starts nothing.
     */
    fun reset() {
        operationState = OPERATION.NONE
    }



    /**
     * Written only inside this class, from the update methods, the listener callbacks and reset().
     */
    var operationState: OPERATION = OPERATION.NONE
        private set

    /**
     * Replaces every cached address whose country, state and city exactly match old
     * (case-sensitive here); if none match, edited is appended. editableIndex is not used for the
     * match. The partial profile sends only the address list. With no cached user profile nothing
     * is sent, the returned LiveData gets no value and the state stays PROGRESS.
     */
    fun updateAddress(editableIndex: Int,
                      old: PDCUserProfileService.PDCAddress,
                      edited: PDCUserProfileService.PDCAddress
    ): MutableLiveData<Bundle>{
        // Logs only whether old has a non-empty country, not its value.
        McLog.d(buildLogTag(),"updateAddress: old:${old.country.length>0}, edited:${edited}, state:${operationState}")
        // A call made while a previous update is in progress or not yet reset returns that
        // update's LiveData instead of starting a new one.
        if(OPERATION.NONE != operationState) return mUpdateFieldLiveData
        operationState = OPERATION.PROGRESS
        mUpdateFieldLiveData = MutableLiveData<Bundle>()
        cachedProfile?.userProfile?.let {
            val addressList = ArrayList<PDCUserProfileService.PDCAddress>()
            var found = false
            if (it.addresses != null && it.addresses!!.isNotEmpty()) {
                for (a in it.addresses!!) {
                    if (a.country == old.country && a.state == old.state && a.city == old.city) {
                        addressList.add(edited)
                        found = true
                    } else {
                        addressList.add(a)
                    }
                }
            }
            if (!found) {
                addressList.add(edited)
            }
            submitProfileUpdate(
                PDCUserProfileService.PDCUserProfile(
                    null, null, null,
                    addressList, null, null
                )
            )
        }
        return mUpdateFieldLiveData

    }



    /**
     * Sends only the DOB in the partial profile; the snapshot is only checked for presence and not
     * read.
     */
    fun updateDob(edited: PDCUserProfileService.PDCDob): MutableLiveData<Bundle> {
        McLog.d(buildLogTag(),"updateDob: old is Present,edited:${edited}, state:${operationState}")
        if(OPERATION.NONE != operationState) return mUpdateFieldLiveData
        operationState = OPERATION.PROGRESS
        mUpdateFieldLiveData = MutableLiveData<Bundle>()
        cachedProfile?.userProfile?.let {
            submitProfileUpdate(
                PDCUserProfileService.PDCUserProfile(
                    null, edited, null,
                    null, null, null
                )
            )
        }
        return mUpdateFieldLiveData
    }

    /**
     * Replaces each email equal to old ignoring case, so duplicates differing only by case are all
     * replaced. For example, [a@x, B@x] with old b@x gives [a@x, edited]. If nothing matches,
     * edited is appended.
     */
    fun updateEmail(editableIndex: Int,
                    old: String, edited: String
    ): MutableLiveData<Bundle> {
        McLog.d(buildLogTag(),"updateEmail: old is Present,edited:${edited}, state:${operationState}")
        if(OPERATION.NONE != operationState) return mUpdateFieldLiveData
        operationState = OPERATION.PROGRESS
        mUpdateFieldLiveData = MutableLiveData<Bundle>()
        cachedProfile?.userProfile?.let {
            val emailList = ArrayList<String>()
            var found = false
            if (it.emails != null && it.emails!!.isNotEmpty()) {
                for (e in it.emails!!) {
                    if (e.equals(old, true)) {
                        emailList.add(edited)
                        found = true
                    } else {
                        emailList.add(e)
                    }
                }
            }
            if (!found) {
                emailList.add(edited)
            }
            submitProfileUpdate(
                PDCUserProfileService.PDCUserProfile(
                    null, null, null,
                    null, emailList, null
                )
            )
        }
        return mUpdateFieldLiveData
    }

    /**
     * Index 0 replaces the primary name; index n replaces otherNames[n-1]. Both the primary and
     * other names are always sent, so the field that is not edited is sent again with its cached
     * value.
     */
    fun updateName(editableIndex: Int,
                   old: PDCUserProfileService.PDCName?,
                   editedName: PDCUserProfileService.PDCName
    ): MutableLiveData<Bundle> {
        var newOtherNames : List<PDCUserProfileService.PDCName>? = null
        var newName : PDCUserProfileService.PDCName? = null
        McLog.d(buildLogTag(),"updateName: index:${editableIndex}, oldPresent:${old!=null},edited:${editedName}, state:${operationState}")
        if(OPERATION.NONE != operationState) return mUpdateFieldLiveData
        operationState = OPERATION.PROGRESS
        mUpdateFieldLiveData = MutableLiveData<Bundle>()
        cachedProfile?.userProfile?.let {
            newName = it.name
            newOtherNames = it.otherNames
            if (editableIndex != 0) {
                val otherIndex = editableIndex - 1
                var otherIsHandled = false
                val oNames: MutableList<PDCUserProfileService.PDCName> = mutableListOf()
                // When old is given, the list is copied with the edited name at otherIndex, so
                // index 2 over [A, B, C] gives [A, edited, C]. When old is null or otherIndex is
                // past the end, the list is rebuilt and editedName is appended, so index 3 over
                // [A] gives [A, edited].
                it.otherNames.let { others ->
                    if (old != null) {
                        var index = 0
                        others?.iterator()?.forEach { o ->
                            if (index == otherIndex) {
                                oNames.add(editedName)
                                otherIsHandled = true
                            } else oNames.add(o)
                            index++
                        }
                        if (oNames.isNotEmpty()) {
                            newOtherNames = oNames
                        }
                    }
                    if (!otherIsHandled) {
                        oNames.clear()
                        if (others != null) {
                            oNames.addAll(others)
                        }
                        oNames.add(editedName)
                        newOtherNames = oNames
                    }
                }
            } else {
                newName = editedName
            }
            submitProfileUpdate(
                PDCUserProfileService.PDCUserProfile(
                    newName, null, newOtherNames,
                    null, null, null
                )
            )
        }
        return mUpdateFieldLiveData
    }

    /**
     * Replaces by position rather than by value: editableIndex 1 over [p0, p1] gives [p0, edited].
     * An index at or past the end, or an empty list, appends edited instead.
     */
    fun updatePhoneNumber(editableIndex: Int,  edited: String):
            MutableLiveData<Bundle> {
        McLog.d(buildLogTag(),"updatePhoneNumber: old is Present,edited:${edited}, state:${operationState}")
        if(OPERATION.NONE != operationState) return mUpdateFieldLiveData
        operationState = OPERATION.PROGRESS
        mUpdateFieldLiveData = MutableLiveData<Bundle>()
        cachedProfile?.userProfile?.let {
            var phoneList = ArrayList<String>()
            var found = false
            if (it.phoneNumbers != null && it.phoneNumbers!!.isNotEmpty()) {
                var index = 0
                it.phoneNumbers!!.iterator().forEach { p ->
                    if (editableIndex == index) {
                        phoneList.add(edited)
                        found = true
                    } else {
                        phoneList.add(p)
                    }
                    index++
                }
            }
            if (!found) {
                phoneList.add(edited)
            }
            submitProfileUpdate(
                PDCUserProfileService.PDCUserProfile(
                    null, null, null,
                    null, null, phoneList
                )
            )

        }
        return mUpdateFieldLiveData

    }

    /**
     * Added as the screen name to the extra parameters of every profile update request.
     */
    internal fun getScreenName() : String {
        return "bottom_sheet"
    }
}
