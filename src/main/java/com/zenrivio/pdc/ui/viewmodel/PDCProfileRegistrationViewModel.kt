/*
 * Supports the personal data cleanup registration form: it checks name, address and US ZIP input,
 * tests a birth date for a minimum age, builds the privacy notice text and submits the profile.
 * createProfile reports PROGRESS and then FAILED or SUCCESS to observers of
 * pdcCreateProfileLiveData through postValue, which can be called from any thread. On success the
 * profile-done flag is stored in AppStateManager and an analytics event is sent with all three
 * created labels set to "1". On failure the event carries the error message instead.
 */
package com.zenrivio.pdc.ui.viewmodel

import android.app.Application
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.utils.Utils
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.SpannableUtils
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupActionAnalytics
import com.zenrivio.sdk.pdc.PDCError
import com.zenrivio.sdk.pdc.PDCManager
import com.zenrivio.sdk.pdc.PDCUserProfileService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject

class PDCProfileRegistrationViewModel @Inject constructor(
    application: Application,
    var appStateManager: AppStateManager,
    val productSettings: ProductSettings,
    private val mPDCManager: PDCManager
) :
    AndroidViewModel(application) {

    companion object {
        const val TAG = "PDCProfileRegistrationViewModel"

        /**
         * 6573 equals 18 × 365 + 3, and getDate compares it against whole elapsed days.
         */
        const val MIN_DOB_IN_DAYS = 6573 // minimum age of 18 years, in days

        /**
         * Used with CASE_INSENSITIVE, so the first letter may be either case; words may be joined
         * by ", ", ". ", or a single space, apostrophe or hyphen, with an optional final dot;
         * "O'Neil-Smith Jr." matches, and any digit fails.
         */
        const val USERNAME_REGEX = "^[A-Z][a-z]*(([,.] |[ '-])[A-Za-z][a-z]*)*(\\.?)$"

        /**
         * Allows only letters, digits, whitespace, '#', '.', ',' and '-'; "12 Main St., #4"
         * matches, while "12/B" does not.
         */
        const val ADDRESS_REGEX = "^[#.0-9a-zA-Z\\s,-]+$"

        /**
         * Five digits with an optional hyphen and four more: "12345" and "12345-6789" match,
         * "123456789" does not.
         */
        const val US_ZIP_REGEX = "^[0-9]{5}(?:-[0-9]{4})?$"
    }

    /**
     * Holds no value until createProfile runs; IDLE is never posted by this class, so the first
     * value observers see is PROGRESS.
     */
    var pdcCreateProfileLiveData = MutableLiveData<PDCProfileStatus>()

    private fun publishProfileCreatedAnalytics(result: String, resultDesc: String, itsProfileCreated: String = "0", profileCtcCreated: String = "0", pdBrokersAutomated: String = "0") {
        PersonalDataCleanupActionAnalytics(
            hitEventId = "pps_pdc_profile_created",
            hitAction = "pps_pdc_profile_created",
            result = result,
            resultDetails = resultDesc,
            hitLabel4 = itsProfileCreated,
            hitLabel5 = profileCtcCreated,
            hitLabel6 = pdBrokersAutomated,
            hitScreenName = "data_broker_scan_result",
            hitLabel7 = "0",
            hitLabel8 = "0"
        ).publish()
    }

    fun createProfile(userProfile: PDCUserProfileService.PDCUserProfile) {
        pdcCreateProfileLiveData.postValue(PDCProfileStatus(CreateProfileStatus.PROGRESS))
        val otherParams = PDCManager.PDCOtherParams()
        otherParams.addScreenName("setup_personal_data_cleanup_form")
        mPDCManager.getUserProfileService().createProfile(userProfile, object : PDCUserProfileService.PDCProfileListener{
            override fun onFailed(error: PDCError) {
                publishProfileCreatedAnalytics("failure", error.message.toString())
                pdcCreateProfileLiveData.postValue(PDCProfileStatus(CreateProfileStatus.FAILED, error))
            }

            override fun onSuccess() {
                //store the profilecreation status
                appStateManager.setPersonalDataCleanupProfileDone(true)
                pdcCreateProfileLiveData.postValue(PDCProfileStatus(CreateProfileStatus.SUCCESS))
                publishProfileCreatedAnalytics("success", "", "1", "1", "1")
            }
        }, otherParams)

    }

    /**
     * Returns the formatted date paired with whether it lies at least MIN_DOB_IN_DAYS in the past,
     * e.g. "05 Mar 1990" in the default locale.
     */
    fun getDate(calendar: Calendar): Pair<String, Boolean> {
        val format1 = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val cal = Calendar.getInstance()
        // The conversion truncates, so 6572.9 elapsed days become 6572 and give false; a future
        // date gives a negative count, which also gives false.
        val diffDays = TimeUnit.DAYS.convert(cal.timeInMillis - calendar.timeInMillis, TimeUnit.MILLISECONDS)
        return if (diffDays < MIN_DOB_IN_DAYS) {
            Pair(format1.format(calendar.time), false)
        } else {
            Pair(format1.format(calendar.time), true)
        }
    }

    fun getPrivacyURL(): String {
        // Falls back to an empty string when no URL is stored under the EULA privacy key.
        return appStateManager.getString(AppStateManager.Config.EULA_PRIVACY_URL.key, "")
    }

    fun isNameValid(name: String?): Boolean {
        if (name == null || name.isEmpty()) return false
        val matcher: Matcher =
            Pattern.compile(USERNAME_REGEX, Pattern.CASE_INSENSITIVE)
                .matcher(name)
        // The length check rejects a single letter such as "A", which the pattern alone accepts.
        return matcher.matches() && name.length > 1
    }

    fun isAddressValid(name: String?): Boolean {
        if (name == null || name.isEmpty()) return false
        val matcher: Matcher = Pattern.compile(ADDRESS_REGEX).matcher(name)
        // At least three characters are required, so "12" fails even though it matches the
        // pattern.
        return matcher.matches() && name.length > 2
    }

    fun isZIPValid(zip: String, locale: Locale = Locale.US): Boolean {
        var result = false
        // Only Locale.US is checked; any other locale returns false whatever the input, because
        // result starts false.
        if(locale == Locale.US){
            val matcher: Matcher = Pattern.compile(US_ZIP_REGEX).matcher(zip)
            result = matcher.matches()
        }

        return result
    }

    fun learnHowMcAfeeProtectText(
        context: Context?, primaryColor: Int, secondaryColor: Int,
        csPrivacyPolicy: ClickableSpan
    ): SpannableStringBuilder {
        var spanBuilder = SpannableStringBuilder()
        val securedByMcafeeString =
            context?.resources?.getString(R.string.pdc_info_secure_with_mcafee, Utils.getAppName(productSettings)) + " "
        spanBuilder.append(SpannableUtils.spanText(primaryColor, 0, securedByMcafeeString.length, securedByMcafeeString))

        spanBuilder.append(" ")
        // The !! makes a null context throw here, after the secured-by span has already been
        // appended.
        val notice = context?.resources?.getString(R.string.pdc_privacy_notice)!!
        spanBuilder.append(
            SpannableUtils.spanWithHyperLinkText(
                secondaryColor, 0, notice.length, notice,
                csPrivacyPolicy
            )
        )
        spanBuilder.append(" ")

        return spanBuilder
    }

    /**
     * Carries the state, plus the SDK error only for FAILED; the other states leave it null.
     */
    data class PDCProfileStatus(
        val pdcProfileState: CreateProfileStatus,
        val error: PDCError?=null
    )

    enum class CreateProfileStatus {
        IDLE,
        PROGRESS,
        SUCCESS,
        FAILED
    }
}
