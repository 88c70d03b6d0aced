package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import android.telephony.PhoneNumberUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zenrivio.dwm.data.asset.AssetType
import com.zenrivio.dwm.data.breach.BreachesInfo
import com.zenrivio.dwm.data.breach.Filter
import com.zenrivio.dwm.data.breach.RemediationStatus
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import timber.log.Timber
import java.io.IOException

class DarkWebMonitoringFunctions {

    private val darkWebMonitoringImpl: UnifiedDigitalSecureImpl

    /**
     * Shared across both calls on this instance, so each path must assign it before returning.
     */
    private lateinit var requestResult: RequestResult

    val TAG: String = DarkWebMonitoringFunctions::class.java.name

    init {
        darkWebMonitoringImpl = UnifiedDigitalSecureImpl.getInstance()
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    suspend fun getBreachData(context: Context, model: NeonClientParameterModel): RequestResult {
        val templateViewModel = ViewModelProvider(
            context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        )
            .get(TemplateViewModel::class.java)
        // Parameters that are absent or not strings leave these as empty strings.
        var assetType = ""
        var userName = ""
        var phoneNumber = ""
        var enrollmentId = ""
        model.inputParameters?.let { params ->
            (params["assetType"] as? String)
                ?.let { assetType = it }
            (params["title"] as? String)
                ?.let { userName = it }
            (params["subTitle"] as? String)
                ?.let { phoneNumber = it }
            (params["enrollmentId"] as? String)
                ?.let { enrollmentId = it }

        }

        // Starts at null so the wait below can tell "no result yet" apart from a delivered
        // completion.
        val breachStateFlow = MutableStateFlow<DarkWebMonitoringCompletion?>(null)
        val breachAssetType = getAssetType(assetType)
        darkWebMonitoringImpl.getBreachList(
            Filter(
                assetType = breachAssetType,
                enrollmentId = enrollmentId,
                remediationStatus = RemediationStatus.NOT_SHOWN
            )
        ) { breachStateFlow.value = it }
        // Wait until the breach list callback has published a result
        breachStateFlow.takeWhile { it == null }.collect { }

        // The wait above ends only once the callback sets a non-null value, so the non-null
        // assertion holds here; a completion that is neither Success nor Error leaves
        // requestResult unassigned and the return throws.
        when (val response = breachStateFlow.value!!) {
            is DarkWebMonitoringCompletion.Success -> {
                Timber.tag(TAG).d("getDarkWebMonitoringBreachData success  $response")
                // The configuration key is built from the raw asset type string; a missing entry
                // or a null map fails the cast and throws.
                val breachConfigMap = templateViewModel.stringConstantsMap?.get(
                    "dwm_breach_details_$assetType"
                ) as HashMap<String, Any>
                val resolutionSteps = breachConfigMap["stepsToResolve"] as List<String>

                val assetSubTitle = breachConfigMap["assetSubTitle"] as String
                val assetTitleSubTitle = breachConfigMap["assetBannerTitle"] as String
                val icon = breachConfigMap["icon"] as String

                val breachData = response.data as BreachesInfo
                val listOfBreaches = copyBreachList(breachData.breachList)
                val numberOfBreaches = listOfBreaches.size

                val dateText = breachConfigMap["breachDate"] as String

                // map is used only for its side effect on the copied entries; its result is
                // dropped.
                listOfBreaches.map {
                    // Only entries with a non-empty breach date get relabelled, and the shown text
                    // is built from breachPublishedDate rather than breachDate.
                    if (it.breachDate.isNotEmpty()) {
                        it.breachDate =
                            dateText + getDateForFmt(it.breachPublishedDate, "MM/dd/yyyy")
                    }
                }
                // More than four breaches counts as multiple; the separate flag passed below is
                // true for more than one.
                val multipleBreaches = listOfBreaches.size > 4
                val assetTypeEmail = getAssetType(assetType) == AssetType.EMAIL
                var subTitle =
                    when (assetTypeEmail || phoneNumber.isBlank()) {
                        // Email assets and blank numbers skip the prefix; for email this value is
                        // overwritten below anyway.
                        true -> phoneNumber.replace(" ", "")
                        else -> {
                            if (getAssetType(assetType) == AssetType.PHONE) {
                                // The formatted result is discarded, so the number shown keeps its
                                // original form apart from the removals below.
                                PhoneNumberUtils.formatNumber(phoneNumber, "US")
                            }
                            "$assetSubTitle  ${phoneNumber.filter { it != '\u2022' }.replace(" ", "")}"
                        }
                    }
                if (assetTypeEmail) {
                    val emailConfigMap = templateViewModel.stringConstantsMap?.get(
                        "dwm_types_title"
                    ) as HashMap<String, Any>
                    val primaryEmail = emailConfigMap["primaryEmailId"] as String
                    val alternateEmail = emailConfigMap["email"] as String
                    // Comparison is against the lowercased profile email, so the incoming title
                    // must already be lowercase to match; on a match the label becomes the
                    // primary-email text, otherwise the alternate-email text, and the address
                    // moves into the subtitle.
                    if (userName == NeonUser.getNeonUserProfileModel()?.primaryDwmContactEmail?.lowercase()) {
                        subTitle = userName
                        userName = primaryEmail
                    } else {
                        subTitle = userName
                        userName = alternateEmail
                    }
                }
                val dwmBreachDetails = DWMBreachDetails(
                    assetType,
                    resolutionSteps,
                    icon,
                    assetTitleSubTitle,
                    userName,
                    subTitle,
                    enrollmentId,
                    listOfBreaches,
                    multipleBreaches,
                    numberOfBreaches,
                    assetTypeEmail,
                    listOfBreaches.size > 1,
                    subTitle.isEmpty()
                )
                requestResult = RequestResult.success(dwmBreachDetails)
            }
            is DarkWebMonitoringCompletion.Error -> {
                Timber.e("${response.error}")
                requestResult = RequestResult.failure(
                    AtomicError(
                        "${response.error}", "${response.error}", model
                    )
                )
            }
            else -> {} // Ignore other types

        }
        return requestResult
    }


    /**
     * Reports whether more than three DWM errors were recorded and then resets the count
     */
    suspend fun getDWMErrorNotifications(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        val pref = LocalDataStore.getInstance(context)
        val errorCount = pref.getInt("multipleErrors") ?: 0

        val resultMap: HashMap<String, Any?> = HashMap()
        // Exactly three recorded errors reports false; only four or more counts as multiple.
        resultMap["multiple_errors"] = errorCount > 3
        requestResult = RequestResult.success(resultMap)

        // The count is cleared only after it has been reported, so the next call starts from zero.
        if (errorCount > 3) {
            Timber.tag(TAG).d("Resetting multiple DWM errors count")
            pref.setInt("multipleErrors", 0)
        }

        return requestResult
    }

}
