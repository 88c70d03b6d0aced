/*
 * Backs the screens for adding an identity asset, turning an asset type string into screen names,
 * bottom-sheet texts, error resources and localized names. Requests to the wider app go out as
 * events through Command.publish, each carrying a LiveData that the result is later delivered
 * through, for both the EULA URLs and newly added assets. Input checks are done with regular
 * expressions, and date-of-birth strings are reformatted and tested against the ageLimitDays
 * threshold. Persistent flags and the stored email are read and written through mStateManager,
 * while feature visibility and the privacy URL come from the injected providers.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.EventGetEulaDetailsData
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.identity.R
import com.android.mcafee.identity.event.EventAddAsset
import com.android.mcafee.identity.ui.fragments.AddIdentityBottomSheet
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.SpannableUtils
import com.zenrivio.dws.einstein.data.AssetType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject

class IdentityViewModel @Inject constructor(application: Application, private val userInfoProvider: UserInfoProvider, var mStateManager: AppStateManager) : AndroidViewModel(application) {

    /**
     * Field-injected after construction, so it is not available inside init; no method shown here
     * reads it.
     */
    @Inject
    lateinit var mProductSettings: ProductSettings

    /**
     * Field-injected after construction; isFeatureEnabled must not be called before injection has
     * completed, or the lateinit access throws.
     */
    @Inject
    lateinit var mFeatureManager: FeatureManager

    /**
     * Exposed as read-only LiveData through getEula and fed only by the bundleLiveData source
     * added in init.
     */
    private val eulaLiveData = MediatorLiveData<Eula>()
    /**
     * Handed to the EventGetEulaDetailsData event, so whichever handler receives that event fills
     * it with the Bundle holding the EULA URLs.
     */
    private val bundleLiveData = MutableLiveData<Bundle>()

    // Roughly 16 years expressed in days
    private val ageLimitDays = 5843

    init {
        // The source is registered before the event is published so that a Bundle set on
        // bundleLiveData is picked up; like any MediatorLiveData source it is only forwarded while
        // eulaLiveData has an active observer.
        eulaLiveData.addSource(bundleLiveData) { bundle ->
            if (bundle != null) {
                val url = bundle.getString("Privacy_URL")
                val licenseUrl = bundle.getString("Licence_URL")
                // A missing key gives null, and Kotlin's nullable toString turns it into the text
                // "null" rather than failing.
                eulaLiveData.postValue(Eula(url.toString(), licenseUrl.toString()))
            }
        }
        // Runs once per ViewModel instance, so the EULA request is made when the ViewModel is
        // created.
        Command.publish(EventGetEulaDetailsData(bundleLiveData))
    }

    data class Eula(
        val privacyUrl: String,
        val licenseUrl: String
    )

    fun getEula(): LiveData<Eula> = eulaLiveData

    /**
     * Any exception thrown by mStateManager.getEmail is swallowed and reported as an empty email,
     * so callers only ever get a non-null string.
     */
    fun getUserEmail(): String {
        var email = ""
        email = try {
            mStateManager.getEmail()
        } catch (ex: Exception) {
            ""
        }
        return email
    }

    /**
     * Compares the given value against each AssetType value in turn; a value matching none of the
     * ten types yields an empty screen name. For example, AssetType.SSN.value gives
     * "add_a_asset_bottom_sheet_SSN".
     */
    fun getScreenDetails(asset: String): String {

        var screenName = ""

        screenName = if (asset == AssetType.TAX_ID.value)
            "add_a_asset_bottom_sheet_tax"
        else if (asset == AssetType.SSN.value) {
            "add_a_asset_bottom_sheet_SSN"
        } else if (asset == AssetType.PASSPORT.value) {
            "add_a_asset_bottom_sheet_passport"
        } else if (asset == AssetType.DRIVER_LICENSE.value) {
            "add_a_asset_bottom_sheet_dl"
        } else if (asset == AssetType.CREDIT_CARD.value) {
            "add_a_asset_bottom_sheet_credit_card"
        } else if (asset == AssetType.BANK_ACCOUNT.value) {
            "add_a_asset_bottom_sheet_bank_account"
        } else if (asset == AssetType.HEALTH_ID.value) {
            "add_a_asset_bottom_sheet_health_id"
        } else if (asset == AssetType.NATIONAL_ID.value) {
            "add_a_asset_bottom_sheet_national_id"
        } else if (asset == AssetType.DATE_OF_BIRTH.value) {
            "add_a_asset_bottom_sheet_dob"
        } else if (asset == AssetType.USER_NAME.value) {
            "add_a_asset_bottom_sheet_username"
        } else {
            ""
        }

        return screenName

    }

    /**
     * Builds four strings per type: a title, a description, an input hint and the shared nick_name
     * label. The date-of-birth case uses the last_name resource as its hint, and an unknown id
     * falls back to the tax-id title and hint with the generic add_id_desc description.
     */
    fun getSelectedIdentityViewData(id: String, context: Context): AddIdentityBottomSheet.UIData {
        return if (id == AssetType.TAX_ID.value) {
            AddIdentityBottomSheet.UIData(
                context?.resources?.getString(R.string.add_tax_id)!!,
                context?.resources?.getString(R.string.add_tax_id_desc)!!,
                context?.resources?.getString(R.string.tax_id_hint)!!,
                context?.resources?.getString(R.string.nick_name)!!
            )
        } else if (id == AssetType.SSN.value) {
            AddIdentityBottomSheet.UIData(
                context?.resources?.getString(R.string.add_ssn_id)!!,
                context?.resources?.getString(R.string.add_ssn_desc)!!,
                context?.resources?.getString(R.string.ssn_id_hint)!!,
                context?.resources?.getString(R.string.nick_name)!!
            )
        } else if (id == AssetType.PASSPORT.value) {
            AddIdentityBottomSheet.UIData(
                context?.resources?.getString(R.string.add_passport_id)!!,
                context?.resources?.getString(R.string.add_passport_desc)!!,
                context?.resources?.getString(R.string.passport_id_hint)!!,
                context?.resources?.getString(R.string.nick_name)!!
            )
        } else if (id == AssetType.DRIVER_LICENSE.value) {
            AddIdentityBottomSheet.UIData(
                context?.resources?.getString(R.string.add_dl_id)!!,
                context?.resources?.getString(R.string.add_dl_desc)!!,
                context?.resources?.getString(R.string.dl_id_hint)!!,
                context?.resources?.getString(R.string.nick_name)!!
            )
        } else if (id == AssetType.BANK_ACCOUNT.value) {
            AddIdentityBottomSheet.UIData(
                context?.resources?.getString(R.string.add_bank_account_id)!!,
                context?.resources?.getString(R.string.add_bank_account_desc)!!,
                context?.resources?.getString(R.string.bank_account_id_hint)!!,
                context?.resources?.getString(R.string.nick_name)!!
            )
        } else if (id == AssetType.CREDIT_CARD.value) {
            AddIdentityBottomSheet.UIData(
                context?.resources?.getString(R.string.add_credit_card_id)!!,
                context?.resources?.getString(R.string.add_credit_card_desc)!!,
                context?.resources?.getString(R.string.credit_card_id_hint)!!,
                context?.resources?.getString(R.string.nick_name)!!
            )
        } else if (id == AssetType.DATE_OF_BIRTH.value) {
            AddIdentityBottomSheet.UIData(
                    context?.resources?.getString(R.string.add_dob)!!,
                    context?.resources?.getString(R.string.add_dob_desc)!!,
                    context?.resources?.getString(R.string.last_name)!!,
                    context?.resources?.getString(R.string.nick_name)!!
            )
        } else if (id == AssetType.HEALTH_ID.value) {
            AddIdentityBottomSheet.UIData(
                context.resources?.getString(R.string.add_a_health_id)!!,
                context?.resources?.getString(R.string.add_health_id_desc)!!,
                context?.resources?.getString(R.string.health_id)!!,
                context?.resources?.getString(R.string.nick_name)!!
            )
        } else if (id == AssetType.USER_NAME.value) {
            AddIdentityBottomSheet.UIData(
                context.resources?.getString(R.string.add_a_user_name)!!,
                context?.resources?.getString(R.string.add_user_name_desc)!!,
                context?.resources?.getString(R.string.username_hint)!!,
                context?.resources?.getString(R.string.nick_name)!!
            )
        } else if (id == AssetType.NATIONAL_ID.value) {
            AddIdentityBottomSheet.UIData(
                    context.resources?.getString(R.string.add_a_national_id)!!,
                    context?.resources?.getString(R.string.add_national_id_desc)!!,
                    context?.resources?.getString(R.string.national_id_hint)!!,
                    context?.resources?.getString(R.string.nick_name)!!
            )
        } else {
            AddIdentityBottomSheet.UIData(
                context?.resources?.getString(R.string.add_tax_id)!!,
                context?.resources?.getString(R.string.add_id_desc)!!,
                context?.resources?.getString(R.string.tax_id_hint)!!,
                context?.resources?.getString(R.string.nick_name)!!
            )
        }
    }

    /**
     * A new MutableLiveData is created for every call, so each add request gets its own result
     * channel and the caller must observe the returned instance.
     */
    fun addAsset(type: AssetType, id: String, label: String, nickName: String, card: String, emailId: String): MutableLiveData<Bundle> {
        val identityData = MutableLiveData<Bundle>()
        // Only credit cards and user names use the longer event constructor that carries emailId;
        // all other types use the short form and send no email.
        if (type == AssetType.CREDIT_CARD || type == AssetType.USER_NAME)
            Command.publish(EventAddAsset(type, id, identityData, label, nickName, card, null, null, emailId, null))
        else
            Command.publish(EventAddAsset(type, id, identityData, label, nickName, card))

        return identityData
    }

    /**
     * Returns a string resource id rather than text; an unknown asset name falls back to the
     * tax-id nick-name error.
     */
    fun getErrorText(assetName: String): Int {
        return if (assetName == AssetType.DRIVER_LICENSE.value) {
            R.string.dl_nick_name_error
        } else if (assetName == AssetType.SSN.value) {
            R.string.ssn_nick_name_error
        } else if (assetName == AssetType.PASSPORT.value) {
            R.string.passport_nick_name_error
        } else if (assetName == AssetType.TAX_ID.value) {
            R.string.tax_id_nick_name_error
        } else if (assetName == AssetType.NATIONAL_ID.value) {
            R.string.national_id_nick_name_error
        } else if (assetName == AssetType.DATE_OF_BIRTH.value) {
            R.string.dob_nick_name_error
        } else if (assetName == AssetType.HEALTH_ID.value) {
            R.string.health_id_nick_name_error
        } else if (assetName == AssetType.USER_NAME.value) {
            R.string.username_nick_name_error
        } else if (assetName == AssetType.BANK_ACCOUNT.value) {
            R.string.account_nick_name_error
        } else if (assetName == AssetType.CREDIT_CARD.value) {
            R.string.cc_nick_name_error
        } else {
            R.string.tax_id_nick_name_error
        }
    }

    /**
     * Converts the "MMM dd yyyy" display form into "yyyy-MM-dd", e.g. "Jan 05 2000" becomes
     * "2000-01-05". Month names are parsed in the device's default locale, and text that does not
     * fit the pattern makes parse throw a ParseException.
     */
    fun getFormatedDate(date: String): String {
        val inputDate: Date
        val sdf: SimpleDateFormat = SimpleDateFormat("MMM dd yyyy")
        inputDate = sdf.parse(date)
        val sdf1 = SimpleDateFormat("yyyy-MM-dd")
        return sdf1.format(inputDate)
    }

    fun isFeatureEnabled(feature: Feature) = mFeatureManager.isFeatureVisible(feature)
    fun isUserAcceptedPrivacyDisclosure() = mStateManager.isUserAcceptedPrivacyDisclosure()
    fun setUserAcceptedPrivacyDisclosure(isAccepted: Boolean) {
        mStateManager.setUserAcceptedPrivacyDisclosure(isAccepted)
    }
    /**
     * Returns the calendar's date in "MMM dd yyyy" form plus whether more than ageLimitDays whole
     * days separate it from now. A future date gives a negative difference and so false.
     */
    fun getDate(calendar: Calendar): Pair<String, Boolean> {
        val date: String
        val sdf: SimpleDateFormat = SimpleDateFormat("MMM dd yyyy")
        val currentMilis = Calendar.getInstance().timeInMillis
        date = sdf.format(calendar.time)
        val diff = currentMilis - calendar.timeInMillis
        // TimeUnit.DAYS.convert truncates, so 5843.9 elapsed days counts as 5843 and yields false;
        // only 5844 or more full days passes the strict comparison.
        return if (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) > ageLimitDays)
            Pair(date, true)
        else Pair(date, false)
    }

    /**
     * Applies the same day-count rule as getDate to a "MMM dd yyyy" string; an empty string
     * returns false before parsing, while other unparseable text throws.
     */
    fun isDOBGreaterThan16Years(date: String): Boolean {
        if (date.isEmpty()) return false
        val sdf = SimpleDateFormat("MMM dd yyyy")
        val inputDate = sdf.parse(date)

        val currentMilis = Calendar.getInstance().timeInMillis
        val diff = currentMilis - inputDate.time
        return if (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) > ageLimitDays) true
        else false
    }

    /**
     * Allows only ASCII letters, digits, underscore and space; the * quantifier means an empty
     * string matches. For example, "AB 12_x" passes and "AB-12" fails.
     */
    fun isValidAsset(asset: String): Boolean {
        val pattern: Pattern

        val PATTERN = "^[a-z_A-Z0-9 ]*$"

        pattern = Pattern.compile(PATTERN)
        val matcher: Matcher = pattern.matcher(asset)
        return matcher.matches()
    }

    /**
     * Widens the isValidAsset character set with hyphen and dot, so "john.doe-1" passes; an empty
     * string also matches.
     */
    fun isValidUserName(asset: String): Boolean {
        val pattern: Pattern

        val PATTERN = "^[a-z_A-Z0-9-._ ]*$"

        pattern = Pattern.compile(PATTERN)
        val matcher: Matcher = pattern.matcher(asset)
        return matcher.matches()
    }

    /**
     * The + quantifier rejects an empty string, and only ASCII letters and spaces are accepted, so
     * "O'Neil" or "Müller" fails.
     */
    fun isValidLastName(asset: String): Boolean {
        val pattern: Pattern

        val PATTERN = "^[a-zA-Z ]+$"

        pattern = Pattern.compile(PATTERN)
        val matcher: Matcher = pattern.matcher(asset)
        return matcher.matches()
    }

    fun getPrivacyNoticeURL(): String = userInfoProvider.getPrivacyNoticeURL()

    /**
     * Several types map to their *_error strings while others use hint or label strings; an
     * unrecognized id yields an empty string.
     */
    fun getLocalizedAssetName(id: String, context: Context): String {

        return when {
            id == AssetType.TAX_ID.value -> context.resources.getString(R.string.tax_id_hint)
            id == AssetType.SSN.value -> context.resources.getString(R.string.ssn_id_error)
            id == AssetType.PASSPORT.value -> context.resources.getString(R.string.passport_id_error)
            id == AssetType.DRIVER_LICENSE.value -> context.resources.getString(R.string.dl_id_error)
            id == AssetType.BANK_ACCOUNT.value -> context.resources.getString(R.string.bank_account_id_error)
            id == AssetType.CREDIT_CARD.value -> context.resources.getString(R.string.credit_card_id_error)
            id == AssetType.DATE_OF_BIRTH.value -> context.resources.getString(R.string.dob)
            id == AssetType.HEALTH_ID.value -> context.resources.getString(R.string.health_id_error)
            id == AssetType.USER_NAME.value -> context.resources.getString(R.string.username_hint)
            id == AssetType.NATIONAL_ID.value -> context.resources.getString(R.string.national_id_hint)
            else -> ""
        }
    }

    /**
     * Writes false under "is_dashboard_api_sync" in mStateManager; the effect depends on whoever
     * reads that key.
     */
    fun enableToSyncDashboardAPI() {
        mStateManager.setBoolean("is_dashboard_api_sync", false)
    }

    /**
     * Builds the privacy disclosure as one spannable: the notice line in primaryColor, a space,
     * then the privacy_notice text, which is coloured, clickable through csPrivacyPolicy and
     * underlined.
     */
    fun privacyText(
        context: Context?,
        primaryColor: Int,
        secondaryColor: Int,
        csPrivacyPolicy: ClickableSpan
    ): SpannableStringBuilder {

        var spanString = SpannableStringBuilder()
        spanString.apply {
            // The id_privacy_notice string is formatted with another string resource as its
            // argument, and a new_line resource is appended so the link starts on the following
            // line.
            val noticeText = context?.resources?.getString(R.string.id_privacy_notice, context?.resources?.getString(R.string.mcafee)).plus(context?.resources?.getString(R.string.new_line))
            // Spanning from 0 to noticeText.length colours the whole notice, including the
            // appended line break.
            append(SpannableUtils.spanText(primaryColor, 0, noticeText.length, noticeText))
            append(" ")

            val privacyNotice = context?.resources?.getString(R.string.privacy_notice)!!
            // The underline is added after spanWithHyperLinkText returns and covers exactly the
            // link text, so the appended spaces around it stay plain.
            append(SpannableUtils.spanWithHyperLinkText(
                primaryColor,
                0,
                privacyNotice.length,
                privacyNotice,
                csPrivacyPolicy
            )
                .apply { setSpan(UnderlineSpan(), 0, privacyNotice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) })
            // Trailing padding appended after the link; it carries no span.
            append("    ")
        }

        return spanString
    }
}
