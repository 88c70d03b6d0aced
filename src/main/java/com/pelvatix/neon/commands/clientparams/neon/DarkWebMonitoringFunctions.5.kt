package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import android.telephony.PhoneNumberUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zenrivio.dwm.data.asset.AssetType
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.darkWebMonitoring.AssetViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import timber.log.Timber

class DarkWebMonitoringFunctions {

    private lateinit var requestResult: RequestResult

    /**
     * Shared [UnifiedDigitalSecureImpl] instance used for the dark web monitoring requests.
     */
    private val darkWebMonitoringImpl = UnifiedDigitalSecureImpl.getInstance()

    /**
     * Loads the assets of the requested type and builds the dark web monitoring overview page data.
     *
     * @param context activity context used to reach the template view model
     * @param model client parameters holding the asset type and the asset added flag
     * @return the overview details on success, or the error
     */
    suspend fun getDWMOverViewPageData(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {

        val timeSpent = System.nanoTime()
        var assetType = ""
        var assetAdded = false
        model.inputParameters?.let {
            if (it["assetType"] is String) assetType = it["assetType"] as String
            if (it["assetAdded"] is Boolean) assetAdded = it["assetAdded"] as Boolean
        }
        val dwmFlowDispatcher = MutableStateFlow<DarkWebMonitoringCompletion?>(null)
        darkWebMonitoringImpl.getAssetByType(
            assetType,
            dispatcher = DarkWebFlowDispatcher(
                model = model,
                tspent = timeSpent,
                completionDispatcher = dwmFlowDispatcher
            ),
        )
        // Wait until the asset request has completed
        dwmFlowDispatcher.takeWhile { it !is DarkWebMonitoringCompletion.Success && it !is DarkWebMonitoringCompletion.Error }
            .collect {
            }
        // The wait above only ends once the value is Success or Error, so the non-null assertion
        // holds; any other completion state keeps the caller suspended.
        when (val completion = dwmFlowDispatcher.value!!) {
            is DarkWebMonitoringCompletion.Success -> {

                Timber.i(completion.data.toString())
                val response = HashMap<String, Any>()
                response["assetAdded"] = assetAdded
                response["assetName"] = assetType
                val dwmAssetData = completion.data as AssetViewModel
                // The cast requires the context to be an AppCompatActivity; the view model is
                // scoped to that activity, so it shares the template state already loaded there.
                val viewTemplateViewModel: TemplateViewModel = ViewModelProvider(
                    context as AppCompatActivity,
                    AtomicBaseActivity.getFtAtomicViewModelFactory()
                )[TemplateViewModel::class.java]
                var total: Int? = null
                val primaryAccounts: ArrayList<DMVAccountDetails> = arrayListOf()
                val additionalEmailAccounts: ArrayList<DMVAccountDetails> = arrayListOf()

                val accountDetails = DMVOverviewDetails(
                    assetAdded = assetAdded,
                    screenId = assetType,
                    assetType = assetType,
                )
                // Only the "email" asset type switches the page into the primary/additional email
                // layout.
                if (assetType == "email") {
                    accountDetails.email = true
                }
                viewTemplateViewModel.getStringConstantsMap()?.let { valuesMap ->
                    val dwmTypeTitleMap =
                        valuesMap["dwm_types_title"] as HashMap<String, Any?>?
                    dwmTypeTitleMap?.let { typeTitleMap ->

                        dwmAssetData.sections?.let { sections ->

                            var secondEmailAlertCount: Int? = null
                            var primaryEmailAlertCount: Int? = null
                            sections.forEach { section ->
                                section.accounts?.forEach { account ->
                                    accountDetails.image =
                                        typeTitleMap["${section.assetType.toString().replace(" ", "")}_image"].toString()
                                    // Email breaches are excluded here because they are counted
                                    // separately, split into primary and additional counts.
                                    if (section.assetType != "email" && account.isBreached) {
                                        total = (total ?: 0) + 1
                                    }

                                    // The literal string "null" is treated as no subtitle, so it
                                    // is not shown or formatted as a phone number.
                                    val subTitle = if (account.subTitle == "null") {
                                        null
                                    } else if (getAssetType(account.assetType) == AssetType.PHONE) {
                                        // Phone subtitles are formatted with US rules, e.g.
                                        // "2025550123" becomes "(202) 555-0123".
                                        PhoneNumberUtils.formatNumber(
                                            account.subTitle,
                                            "US"
                                        )
                                    } else {
                                        account.subTitle
                                    }

                                    if (section.assetType == "email") {
                                        // An account counts as primary when its subtitle matches
                                        // the profile's primary contact email, ignoring case; with
                                        // no profile or no primary email, every email account goes
                                        // to the additional list.
                                        if (account.subTitle.lowercase() == NeonUser.getNeonUserProfileModel()?.primaryDwmContactEmail?.lowercase()) {
                                            if (account.isBreached) primaryEmailAlertCount = (primaryEmailAlertCount ?: 0) + 1
                                            primaryAccounts.add(
                                                DMVAccountDetails(
                                                    account.enrollmentId,
                                                    account.subTitle,
                                                    null,
                                                    accountDetails.image,
                                                    assetType,
                                                    account.isBreached,
                                                    account.enrollmentId,
                                                    account.subTitle.length
                                                )
                                            )
                                        } else {
                                            if (account.isBreached) secondEmailAlertCount = (secondEmailAlertCount ?: 0) + 1
                                            additionalEmailAccounts.add(
                                                DMVAccountDetails(
                                                    account.enrollmentId,
                                                    account.subTitle,
                                                    null,
                                                    accountDetails.image,
                                                    assetType,
                                                    account.isBreached,
                                                    account.enrollmentId,
                                                    account.subTitle.length
                                                )

                                            )

                                        }
                                    } else {
                                        accountDetails.accounts.add(
                                            DMVAccountDetails(
                                                account.enrollmentId,
                                                account.title,
                                                subTitle,
                                                accountDetails.image,
                                                assetType,
                                                account.isBreached,
                                                account.enrollmentId
                                            )
                                        )

                                    }
                                }
                                // breachCount is only converted when present; the assertion relies
                                // on toInt never returning null for a non-null value.
                                val sectionAlertCount = if (section.breachCount != null) {
                                    val breachCount = section.breachCount?.toInt()
                                    when {
                                        // Two spaces separate the count and the plural title here,
                                        // unlike the singular branch; a count of 0 or less yields
                                        // no alert title.
                                        breachCount!! > 1 -> "$breachCount  ${typeTitleMap["alertsTitle"]}"
                                        breachCount > 0 -> "$breachCount ${typeTitleMap["alertTitle"]}"
                                        else -> null
                                    }
                                } else {
                                    null
                                }
                                var alertTitle = sectionAlertCount
                                if (assetType == "email") {
                                    secondEmailAlertCount?.let { breachCount ->
                                        alertTitle = when {
                                            breachCount > 1 -> "$breachCount ${typeTitleMap["email"]} ${typeTitleMap["alertsTitle"]}"
                                            breachCount > 0 -> "$breachCount ${typeTitleMap["email"]} ${typeTitleMap["alertTitle"]}"
                                            else -> null
                                        }

                                    }
                                    // For email this overwrites the running total with the
                                    // additional (non-primary) email breach count only; breached
                                    // primary emails are reported through the primary map, not the
                                    // total.
                                    total = secondEmailAlertCount
                                }
                                if (primaryAccounts.isNotEmpty() || additionalEmailAccounts.isNotEmpty())
                                    accountDetails.hasAccounts = true
                                if (primaryAccounts.isNotEmpty()) {
                                    var primaryEmailAlertTitle: String? = null
                                    var hasBreach = false
                                    primaryEmailAlertCount?.let { alertCount ->
                                        when {
                                            alertCount > 1 -> {
                                                primaryEmailAlertTitle =
                                                    "$alertCount ${typeTitleMap["email"]} ${typeTitleMap["alertsTitle"]}"
                                                hasBreach = true
                                            }
                                            alertCount > 0 -> {
                                                primaryEmailAlertTitle =
                                                    "$alertCount ${typeTitleMap["email"]} ${typeTitleMap["alertTitle"]}"
                                                hasBreach = true
                                            }
                                        }

                                    }
                                    accountDetails.hasPrimary = true
                                    accountDetails.primary["breachCount"] = hasBreach
                                    // toString turns a missing title into the string "null", which
                                    // is stored as is.
                                    accountDetails.primary["alertTitle"] = primaryEmailAlertTitle.toString()
                                    accountDetails.primary["accounts"] = primaryAccounts
                                    accountDetails.primary["noAccounts"] = false
                                } else {
                                    accountDetails.primary["noAccounts"] = true
                                }
                                when (additionalEmailAccounts.size) {
                                    0 -> {
                                        accountDetails.hasNoAdditionalEmail = true
                                    }
                                    1 -> {
                                        accountDetails.hasAdditionalEmail = true
                                        accountDetails.hasOneAdditionalEmail = true
                                        accountDetails.additionalEmail =
                                            additionalEmailAccounts[0].title
                                        // For email pages the account list is replaced by the
                                        // additional emails, discarding anything added in the
                                        // non-email branch.
                                        accountDetails.accounts = additionalEmailAccounts
                                    }
                                    else -> {
                                        accountDetails.hasAdditionalEmail = true
                                        accountDetails.hasMultipleAdditionalEmail = true
                                        accountDetails.accounts = additionalEmailAccounts
                                    }
                                }
                                var anyBreach = false
                                if (primaryAccounts.isNotEmpty()) {
                                    primaryAccounts.forEach { account ->
                                        if (account.isBreached) {
                                            anyBreach = true
                                        }
                                    }
                                }
                                val hasOnlyPrimaryIdAndNoBreach =
                                    primaryAccounts.isNotEmpty() && additionalEmailAccounts.isEmpty() && anyBreach.not()
                                accountDetails.primary["hasOnlyPrimaryIdAndNoBreach"] =
                                    hasOnlyPrimaryIdAndNoBreach

                                // Sorting by title only when more than one entry keeps
                                // single-entry lists untouched.
                                if (accountDetails.accounts.size > 1) accountDetails.accounts.sortBy { it.title }


                                accountDetails.limit = section.limit?.toInt() ?: 0
                                // The limit is stored on the shared companion so a later call with
                                // no sections can reuse the last known limit.
                                AssetSectionViewModelUpdated.setAssetTypeLimit = accountDetails.limit

                                accountDetails.monitoredCount = section.accounts?.size ?: 0
                                // Max is reached when the monitored count equals the limit; with
                                // both missing, 0 equals 0 and this is true.
                                accountDetails.hasMaxReached =
                                    ((section.accounts?.size
                                        ?: 0) == (section.limit ?: 0).toInt())
                                // noAccounts is true only for an empty, non-null account list; a
                                // null list leaves it false.
                                accountDetails.noAccounts =
                                    section.accounts != null && section.accounts?.size == 0
                                accountDetails.alertTitle = alertTitle
                                accountDetails.breachCount = total


                            }
                        }
                    }
                    valuesMap["dwm_${assetType}_details"]?.let { dwmDetailsData ->
                        val dwmDetails = dwmDetailsData as HashMap<*, *>
                        // toString on a missing key stores the string "null" in these fields.
                        accountDetails.cta_title = dwmDetails["cta_title"].toString()
                        accountDetails.header = dwmDetails["header"].toString()
                        accountDetails.title = dwmDetails["title"].toString()
                        accountDetails.bottomSheetTitle =
                            dwmDetails["bottomSheetTitle"].toString()
                        accountDetails.maxLimitBannerTitle =
                            dwmDetails["maxLimitBannerTitle"].toString()
                        accountDetails.description = dwmDetails["description"].toString()

                        // With an empty section list the loop above never runs, so the limit falls
                        // back to the value kept from an earlier call rather than the template's
                        // own limit.
                        if (dwmAssetData.sections != null && dwmAssetData.sections!!.isEmpty()) {
                            val limit = dwmDetails["limit"]
                            accountDetails.limit =
                                AssetSectionViewModelUpdated.setAssetTypeLimit
                        }

                    }
                }
                requestResult = RequestResult.success(accountDetails)
            }
            is DarkWebMonitoringCompletion.Error -> {

                Timber.e(completion.error.toString())
                requestResult = RequestResult.failure(
                    AtomicError(
                        errorCode = completion.error.toString(),
                        errorMessage = completion.error.toString(),
                        data = model
                    )
                )
            }
        }
        // requestResult is set on both completion branches, so the lateinit property is always
        // initialised here.
        return requestResult
    }
}
