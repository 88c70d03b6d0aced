package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import com.zenrivio.dwm.data.breach.Breach
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.darkWebMonitoring.AssetSummaryViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import timber.log.Timber

@StabilityInferred(parameters = 0)
class DarkWebMonitoringFunctions {
    /**
     * Assigned in each branch before return; each call overwrites the previous result.
     */
    private lateinit var requestResult: RequestResult
    val TAG: String = DarkWebMonitoringFunctions::class.java.name
    private val darkWebMonitoringImpl: UnifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()

    suspend fun getDWMResolvedDetails(
        context: Context, model: NeonClientParameterModel
    ): RequestResult {
        var assetType = ""
        var resolvedDate = ""
        var resolvedTitle = ""
        var resolvedSubTitle = ""
        var breachTitle = ""
        var breachDate: String? = null
        var breachSite = ""
        var enrollmentId = ""
        var breachRefId = ""
        val start = System.nanoTime()
        model.inputParameters?.let {
            // Only String values are taken; other types or missing keys leave the empty default.
            if (it["assetType"] is String) assetType = it["assetType"] as String
            if (it["resolvedDate"] is String) resolvedDate = it["resolvedDate"] as String
            if (it["resolvedTitle"] is String) resolvedTitle = it["resolvedTitle"] as String
            if (it["resolvedSubTitle"] is String) resolvedSubTitle = it["resolvedSubTitle"] as String
            if (it["breachTitle"] is String) breachTitle = it["breachTitle"] as String
            if (it["breachDate"] is String) breachDate = it["breachDate"] as String
            if (it["breachSite"] is String) breachSite = it["breachSite"] as String
            if (it["enrollmentId"] is String) enrollmentId = it["enrollmentId"] as String
            if (it["breachRefId"] is String) breachRefId = it["breachRefId"] as String
        }

        // A blank breach date is treated the same as an absent one.
        if (breachDate != null && breachDate?.isBlank() == true)
            breachDate = null
        // Bullets and spaces are stripped so the value can be joined after the template prefix,
        // e.g. "• 1 2" becomes "12".
        resolvedSubTitle = resolvedSubTitle.replace("•","")
        resolvedSubTitle = resolvedSubTitle.replace(" ","")
        // The context must be an AppCompatActivity; the activity-scoped TemplateViewModel supplies
        // the string constants.
        val templateViewModel = ViewModelProvider(
            context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(TemplateViewModel::class.java)
        val dwm_resolved_details = templateViewModel.stringConstantsMap?.get("dwm_resolved_details_$assetType")
        val dwm_breach_details = templateViewModel.stringConstantsMap?.get("dwm_breach_details_$assetType")
        // These casts throw if the template map for this asset type lacks the entry, since a null
        // cannot be cast to a non-null type.
        val tipsAvoidBreaches = dwm_resolved_details?.get("tipsAvoidBreaches") as List<String>
        val resolvedSubTitleConstant = (dwm_resolved_details?.get("resolvedSubTitle") ?: "").toString()
        val icon = dwm_resolved_details?.get("icon") as String
        val breachDateConstant = dwm_breach_details?.get("breachDate") as String

        val finalState: MutableStateFlow<DarkWebMonitoringCompletion?> = MutableStateFlow(null)
        darkWebMonitoringImpl.getResolvedBreach(breachRefId, enrollmentId) { completion ->
            finalState.value = completion
        }

        // Suspends until the callback has published a completion.
        finalState
            .takeWhile { it == null }
            .collect { }

        // The wait above guarantees a non-null completion here, so checkNotNull never throws on
        // that path.
        when (val response = checkNotNull(finalState.value)) {
            is DarkWebMonitoringCompletion.Error -> {
                Timber.tag(TAG)
                    .d("getDarkWebMonitoringOverviewData error  ${response.error.toString()}")

                requestResult = RequestResult.failure(
                    AtomicError(
                        response.error.toString(),
                        response.error.toString(),
                        model
                    )
                )
            }
            is DarkWebMonitoringCompletion.Success -> {
                val data: Breach = response.data as Breach
                val formattedDate = getDateForFmt(data.breachPublishedDate, "MM/dd/yyyy")

                val resolvedData = HashMap<String, Any>()

                // The template prefix is applied only when both prefix and value are non-blank; a
                // blank value leaves resolvedSubTitle out of the result.
                if (resolvedSubTitleConstant.isNotBlank() && resolvedSubTitleConstant.isNotEmpty() && resolvedSubTitle.isNotBlank() && resolvedSubTitle.isNotEmpty()) {
                    resolvedSubTitle = dwm_resolved_details?.get("resolvedSubTitle") as String + " " + resolvedSubTitle
                    resolvedData.put("resolvedSubTitle", resolvedSubTitle)
                } else if (resolvedSubTitle.isNotBlank() && resolvedSubTitle.isNotEmpty()) resolvedData.put("resolvedSubTitle", resolvedSubTitle)

                resolvedData.put("resolvedDate",  resolvedDate )
                resolvedData.put("resolvedTitle", resolvedTitle)
                resolvedData.put("icon", icon)
                resolvedData.put("breachTitle", breachTitle)
                // The template label is prefixed directly to the date formatted as MM/dd/yyyy,
                // with no separator added.
                resolvedData.put("breachDate", "$breachDateConstant$formattedDate")
                resolvedData.put("tipsAvoidBreaches", tipsAvoidBreaches)
                resolvedData.put("breachSite", breachSite)

                requestResult = RequestResult.success(resolvedData)
                Timber.e("data $data $formattedDate")
            }
        }
        return requestResult
    }


    suspend fun getDarkWebMonitoringAllAssets(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        val start = System.nanoTime()
        val finalState: MutableStateFlow<DarkWebMonitoringCompletion?> = MutableStateFlow(null)
        darkWebMonitoringImpl.getAssetsSummary { completion ->
            finalState.value = completion
        }
        // Suspends until the callback has published a completion.
        finalState
            .takeWhile { it == null }
            .collect { }

        // Non-null is guaranteed by the preceding wait; the same lateinit rule as the other
        // function applies to requestResult.
        when (val response = finalState.value!!) {
            is DarkWebMonitoringCompletion.Error -> {
                Timber.e(response.error.toString())
                requestResult = RequestResult.failure(
                    AtomicError(
                        response.error.toString(),
                        response.error.toString(),
                        model
                    )
                )
            }
            is DarkWebMonitoringCompletion.Success -> {
                val details: MutableList<DMVDetails> = mutableListOf()
                response.data?.let {
                    val assetSummaryData = it as List<AssetSummaryViewModel>
                    val templateViewModel = ViewModelProvider(
                        context as AppCompatActivity,
                        AtomicBaseActivity.ftAtomicViewModelFactory
                    ).get(TemplateViewModel::class.java)
                    val dwm_types_title = templateViewModel.stringConstantsMap?.get("dwm_types_title")

                    // Without the title map no rows are built, but success is still returned with
                    // an empty list.
                    if (dwm_types_title != null) {
                        assetSummaryData.forEach { assetSummary ->
                            val assetType = assetSummary.assetType ?: ""

                            val assetTypeWithOutSpaces = assetType.replace(" ","")

                            // Keys are the asset type with spaces removed plus a suffix, e.g.
                            // "Email Address" looks up "EmailAddress_title"; a missing key yields
                            // the string "null".
                            val title = dwm_types_title.get("$assetTypeWithOutSpaces" + "_title").toString()
                            val icon = dwm_types_title.get("$assetTypeWithOutSpaces" + "_image").toString()
                            val subTitle = dwm_types_title.get("$assetTypeWithOutSpaces" + "_template").toString()

                            val limit = assetSummary.limit?.toInt() ?: 0
                            val allocated = assetSummary.monitoredCount?.toInt() ?: 0
                            // The link shows only when monitoredCount equals limit, e.g. limit 5
                            // and 5 monitored; a missing count is compared as 0.
                            val showViewAllLink = limit == (assetSummary.monitoredCount ?: 0)
                            val showSubTitle = (allocated != 0)

                            details.add(
                                DMVDetails(
                                    assetTypeWithOutSpaces,
                                    title,
                                    subTitle,
                                    icon,
                                    limit,
                                    allocated,
                                    showViewAllLink,
                                    showSubTitle
                                )
                            )
                        }
                    }

                    // If data is null, requestResult is never assigned on success and the return
                    // below throws for an uninitialized lateinit property.
                    requestResult = RequestResult.success(details)
                }
            }
        }
        return requestResult
    }
}
