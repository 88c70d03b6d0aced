/*
 * Supports the credit-monitoring setup screen. It loads the state list from a bundled JSON asset
 * on first request and caches it in stateList. It parses onboarding data from JSON and validates
 * name, address and ZIP input with regexes. It formats a date and checks whether it lies far
 * enough in the past. It also exposes the stored license and privacy URLs and the support URL,
 * builds the coloured promotional text with a clickable link, and starts onboarding by publishing
 * an event that carries a LiveData for the result.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import android.content.Context
import android.content.res.AssetManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.SpannableUtils
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.CMOnBoardingRequest
import com.zenrivio.creditmonitoring.data.CMOnBoardingResponse
import com.zenrivio.creditmonitoring.data.Country
import com.zenrivio.creditmonitoring.data.States
import com.zenrivio.creditmonitoring.event.EventSetupCreditMonitoring
import com.zenrivio.creditmonitoring.ui.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.inject.Inject

class CreditMonitoringSetUpViewModel @Inject constructor(
        application: Application,
        val userInfoProvider: UserInfoProvider,
        val productSettings: ProductSettings,
        val appStateManager: AppStateManager,
        var commonPhoneUtils: CommonPhoneUtils
) : AndroidViewModel(application) {

    /**
     * Reads the whole asset as UTF-8 text. On an IOException it prints the stack trace and returns
     * an empty string, so callers never receive the exception.
     */
    private fun readAssetFile(context: Context, filename: String): String {
        var bufferedReader: BufferedReader? = null
        try {
            val assetManager: AssetManager = context.getAssets()
            val `is`: InputStream = assetManager.open(filename)
            bufferedReader = BufferedReader(InputStreamReader(`is`, StandardCharsets.UTF_8))
            // use closes the reader, and with it the asset stream, even when readText throws.
            return bufferedReader.use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Cache shared by getStateList and loadStateList; it stays empty until a load succeeds with at
     * least one state.
     */
    private val stateList = mutableListOf<States>()
    /**
     * While the cache is empty, every call goes back to the asset, so a failed or empty load is
     * retried on the next call.
     */
    suspend fun getStateList(): List<States> {
        return if (stateList.isEmpty()) {
            loadStateList()
        } else {
            stateList
        }
    }

    /**
     * Runs on the IO dispatcher within viewModelScope's context, so the load is cancelled with the
     * ViewModel. Any exception while reading or parsing is logged and yields an empty list,
     * leaving the cache as it was.
     */
    private suspend fun loadStateList() = withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
        try {
            val gson = Gson()
            val list = gson.fromJson(readAssetFile(getApplication(), "country_state.json"), Country::class.java).states
            // Clearing first keeps a repeated load from appending a second copy of the states.
            stateList.clear()
            stateList.addAll(list)
            return@withContext stateList
        } catch (e: Exception) {
            McLog.e(TAG, "Error loading state list JSON, Error: ${e.localizedMessage}")
            return@withContext emptyList<States>()
        }
    }


    /**
     * Returns null instead of throwing when the string cannot be parsed into CMOnBoardingResponse.
     */
    fun getCreditSetUpOnBoardingData(string: String): CMOnBoardingResponse? {
        return try {
            Gson().fromJson(string, CMOnBoardingResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The first value is the date formatted in the default locale, e.g. "05 Mar 2001" in English.
     * The second is whether it lies at least 6573 whole days before now; convert truncates, so
     * 6572.9 days counts as 6572 and gives false.
     */
    fun getDate(calendar: Calendar): Pair<String, Boolean> {
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val currentCalendar = Calendar.getInstance()
        val difference = currentCalendar.timeInMillis - calendar.timeInMillis
        val diff = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS)

        return if (diff >= 6573) // 18 years in days, leap days included
            Pair(sdf.format(calendar.time), true)
        else
            Pair(sdf.format(calendar.time), false)
    }

    fun isNameValid(name: String?): Boolean {
        if (name.isNullOrEmpty())
            return false

        // Accepts only letters, apostrophe, space and hyphen, so "Mary-Ann O'Neil" passes and
        // "J0hn" fails.
        val m = Pattern.compile("[A-Za-z' -]+", Pattern.CASE_INSENSITIVE).matcher(name)
        return m.matches() && name.isNotEmpty()
    }

    fun isAddressValid(name: String?): Boolean {
        if (name.isNullOrEmpty())
            return false

        // Accepts letters, digits, space and @ ' . , # - \ : ; and needs more than two characters,
        // so "12 Main St." passes while "12" fails.
        val m = Pattern.compile("[a-zA-Z0-9\\@' \\.,#\\-\\\\:;]+").matcher(name)
        return (m.matches() && name.length > 2)
    }

    /**
     * Only Locale.US is checked; any other locale returns false. For US any run of digits passes,
     * e.g. "1" or "123456789".
     */
    fun isZIPValid(zip: String?, locale: Locale = Locale.US): Boolean {
        if (zip.isNullOrEmpty())
            return false

        return if (locale == Locale.US) {
            val m = Pattern.compile("[0-9]+").matcher(zip)
            m.matches()
        } else {
            // only US zip codes are validated
            false
        }
    }

    /**
     * Read from stored config; empty when no value has been saved.
     */
    val licenseURL: String
        get() {
            return appStateManager.getString(AppStateManager.Config.EULA_LICENCE_URL.key, "")
        }

    val supportURL: String
        get() {
            return userInfoProvider.getMcafeeSupportURL()
        }

    val privacyURL: String
        get() {
            return appStateManager.getString(AppStateManager.Config.EULA_PRIVACY_URL.key, "")
        }


    /**
     * Builds "<info text> <link text> ": the info string in primaryColor, then the learn-more
     * string in secondaryColor wrapped with csPrivacyPolicy, so tapping that part runs the span.
     */
    fun learnHowMcAfeeProtectText(context: Context?,
                                  primaryColor: Int, secondaryColor: Int,
                                  csPrivacyPolicy: ClickableSpan): SpannableStringBuilder {
        val promotionBuilder = SpannableStringBuilder()

        val string = context?.resources?.getString(R.string.info_secure_with_mcafee, "McAfee")
        // The trailing space sits inside the coloured span, and another plain space follows it.
        val promotionContentStringTemp = "$string "
        promotionBuilder.append(
                SpannableUtils.spanText(
                        primaryColor,
                        0, promotionContentStringTemp.length, promotionContentStringTemp
                )
        )
        promotionBuilder.append(" ")

        val learnMoreText = context?.resources?.getString(R.string.learn_how_we_protect)
        promotionBuilder.append(
                SpannableUtils.spanWithHyperLinkText(
                        secondaryColor,
                        0, learnMoreText!!.length, learnMoreText, csPrivacyPolicy
                )
        )

        promotionBuilder.append(" ")


        return promotionBuilder
    }

    /**
     * Publishes the request together with a fresh MutableLiveData and returns that same instance.
     * It carries no value until something sets it, so the caller must observe the returned object.
     */
    fun initiateOnBoarding(request: CMOnBoardingRequest) : LiveData<Bundle> {
        val result = MutableLiveData<Bundle>()
        EventSetupCreditMonitoring(request, result).publish()

        return result
    }

    companion object {
        const val TAG = "CreditMonitoringSetUpViewModel"
    }
}
