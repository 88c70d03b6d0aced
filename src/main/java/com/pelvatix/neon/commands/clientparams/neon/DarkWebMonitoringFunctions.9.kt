package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.Constants
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.darkWebMonitoring.ResolvedBreachDataViewModel
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import timber.log.Timber

class DarkWebMonitoringFunctions {

    val TAG = DarkWebMonitoringFunctions::class.java.name
    /**
     * Each call sets this before returning, so the last call's result is kept on the instance
     * between calls.
     */
    private lateinit var requestResult: RequestResult
    private val darkWebMonitoringImpl: UnifiedDigitalSecureImpl =
        UnifiedDigitalSecureImpl.getInstance()

    /**
     * This suspends until the callback completes. A Success with an Int sets "count", and an Error
     * becomes a failure carrying the error text as both code and message.
     */
    suspend fun getResolvedBreachCount(
        context: Context,
        model: NeonClientParameterModel,
    ): RequestResult {
        val startTime = System.nanoTime()
        // Null marks "no completion yet". The callback publishes the result by setting a non-null
        // value.
        val flow = MutableStateFlow<DarkWebMonitoringCompletion?>(value = null)
        val callback = DarkWebFlowDispatcher(model, startTime, flow, 3)
        darkWebMonitoringImpl.getResolvedBreachCount(callback)
        // Wait until the callback has published a completion
        flow.takeWhile { it == null }.collect { }

        // The takeWhile above returns only once a non-null value is seen, so this value is
        // non-null here.
        val state = flow.value!!

        when (state) {
            is DarkWebMonitoringCompletion.Success -> {

                val responseMap = hashMapOf<String, Any?>()

                // A null count leaves the response unset, and the method returns whatever
                // requestResult already held.
                val countData = (state.data as Int?)

                if (countData != null) {
                    // A count of zero or less is sent as an explicit null under "count", not as 0.
                    if (countData > 0) {
                        responseMap["count"] = countData
                    } else {
                        responseMap["count"] = null
                    }
                    requestResult = RequestResult.success(responseMap)
                }
            }

            is DarkWebMonitoringCompletion.Error -> {
                Timber.e(state.error.toString())
                requestResult = RequestResult.failure(
                    AtomicError(
                        code = state.error.toString(),
                        message = state.error.toString(),
                        clientParamsModel = model
                    )
                )
            }
        }

        return requestResult
    }


    /**
     * This suspends until the callback completes. It builds date-grouped sections, newest first,
     * plus the filter list for the breach types present.
     */
    suspend fun getResolvedBreaches(
        context: Context,
        model: NeonClientParameterModel,
    ): RequestResult {
        val startTime = System.nanoTime()
        val flow = MutableStateFlow<DarkWebMonitoringCompletion?>(value = null)

        // The context must be an AppCompatActivity, because the view model is scoped to that
        // activity. Any other context throws ClassCastException.
        val appCompatActivity: AppCompatActivity = context as AppCompatActivity

        val templateModel: TemplateViewModel =
            ViewModelProvider(
                appCompatActivity,
                AtomicBaseActivity.ftAtomicViewModelFactory
            )[TemplateViewModel::class.java]


        val titleTypesDropdown =
            templateModel.stringConstantsMap?.get("dwm_types_title")
        val filterDropDown =
            templateModel.stringConstantsMap?.get("dwm_drop_down")
        val titleTypesDropdownBreach =
            titleTypesDropdown?.get("breach")
        val titleTypesDropdownBreaches =
            titleTypesDropdown?.get("breaches")

        // The stored add-asset failure count is reset to 0 each time resolved breaches are
        // fetched, before the request is made.
        LocalDataStore.getInstance(context).setInt(Constants.DWM_ADD_ASSET_FAILURE_COUNT, 0)

        val responseMap = ResolvedBreachAssetData()
        val callback = DarkWebMonitoringDispatcher(this, model, startTime, flow, 1)
        darkWebMonitoringImpl.getResolvedBreachList(callback)

        // Wait until the callback has published a completion
        flow.takeWhile { it == null }.collect { }

        val state = flow.value!!
        // LinkedHashMap keeps insertion order, which is what carries the date sort into the
        // section order. A plain HashMap would scramble the sections.
        val groupResolvedBreach = LinkedHashMap<String, ArrayList<ResolvedBreachRawData>>()
        when (state) {
            is DarkWebMonitoringCompletion.Success -> {
                val data = state.data as List<ResolvedBreachDataViewModel>
                val resolvedBreachList = ArrayList<ResolvedBreachRawData>()
                Timber.tag(TAG).d("getDarkWebMonitoringOverviewData success count ${data}")
                data.forEach { resolvedBreachItem ->
                    //get Relative Date String
                    Timber.e("get date ${geDateString(resolvedBreachItem.remediationChangeDate ?: "")}")
                    // A null remediationChangeDate is passed as an empty string. The date, the
                    // section label and the today flag for that item all come from this one
                    // string.
                    val (date, dateStr, today) = geDateString(
                        resolvedBreachItem.remediationChangeDate ?: ""
                    )
                    resolvedBreachList.add(
                        ResolvedBreachRawData(
                            date = date,
                            dateStr = dateStr,
                            isToday = today,
                            data = resolvedBreachItem
                        )
                    )

                }
                //Sort Breach by Date
                resolvedBreachList.sortByDescending { it.date }

                //Group by date String
                resolvedBreachList.forEach {
                    // getOrPut creates the list on the first sight of a date string. Equal strings
                    // share one group, so two breaches on the same day land in one section in
                    // their sorted order.
                    groupResolvedBreach.getOrPut(it.dateStr) { arrayListOf() }.add(it)
                }


                // The asset types present among the breaches decide which filter options are shown
                // below.
                val assetTypes =
                    resolvedBreachList.groupBy { groupByType -> groupByType.data.assetCellViewModel.assetType }
                val assetTypesKeys = assetTypes.keys.toMutableList()
                hashMapOf<String, Any?>().put("showFilter", true)
                Timber.e("get date $filterDropDown")
                Timber.e("get date $assetTypesKeys")
                responseMap.showFilter = true
                var index = ArrayList<String>()
                if (filterDropDown != null) {
                    // The first key of filterDropDown is always kept, whatever the breach types.
                    // Other keys are kept only when some resolved breach has that asset type. For
                    // example, keys [all, email, phone] with breaches of type phone give filters
                    // for all and phone, and index [all, phone].
                    filterDropDown.keys.forEachIndexed { filterDDeKeys, key ->

                        if (assetTypesKeys.contains(key) || filterDDeKeys == 0) {
                            responseMap.filters.add(filterDropDown[key].toString())
                            index.add(key)
                        }
                    }
                }

                // Groups keep the order in which their first member was met in the
                // descending-sorted list, so sections run from newest date to oldest.
                groupResolvedBreach.forEach { dateGroup ->
                    val sectionDate = if (dateGroup.value[0].isToday) {
                        "Today, ${dateGroup.key}"
                    } else dateGroup.key

                    // Each item's index is its asset type's position in the kept filter keys. It
                    // is -1 when the type had no matching filter key.
                    val secItems = arrayListOf<ResolveBreachData>()


                    dateGroup.value.forEach {
                        //get Title
                        val title: String? =
                            composeTitle(site = it.data.site)

                        // Check Filter Drop down even not contain this type of breach
                        val indexOfType =
                            index.indexOf(it.data.assetCellViewModel.assetType)


                        secItems.add(
                            ResolveBreachData(
                                title1 = dateGroup.key,
                                title2 = it.data.assetCellViewModel.title,
                                assetSubTitle = it.data.assetCellViewModel.subTitle,
                                assetType = it.data.assetCellViewModel.assetType,
                                enrollmentId = it.data.assetCellViewModel.enrollmentId,
                                title = title,
                                site = it.data.site ?: "",
                                breachedOn = dateGroup.key,
                                breachPublishedDate = it.data.breachPublishedDate ?: "",
                                referenceId = it.data.breachRefId ?: "",
                                index = indexOfType
                            )
                        )
                    }
                    // Through the safe call, nothing is added if sections is null.
                    responseMap.sections?.add(
                        ResolvedBreachAssetSectionViewData(
                            sectionDate, secItems
                        )
                    )
                }

                Timber.e("get date size ${groupResolvedBreach.size}}")
                Timber.e("get date size ${resolvedBreachList.size}}")
                requestResult = RequestResult.success(responseMap)
            }

            is DarkWebMonitoringCompletion.Error -> {
                Timber.tag(TAG).d("getDarkWebMonitoringOverviewData error  ${state.error}")
                requestResult = RequestResult.failure(
                    AtomicError(
                        code = state.error.toString(),
                        message = state.error.toString(),
                        clientParamsModel = model
                    )
                )
            }
        }

        return requestResult
    }

}
