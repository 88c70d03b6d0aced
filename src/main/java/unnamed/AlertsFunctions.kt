/*
 * Serves alert-center requests: alerts, single-alert details, activities and the options for a
 * filter bottom sheet. Each suspend entry point reads its inputs from a NeonClientParameterModel
 * and asks the AlertViewModel's repository for data through a callback. It then suspends on a
 * MutableStateFlow until a companion handler stores a Success or Error completion there, and turns
 * that into a RequestResult map. Filter choices live in the process-wide
 * AlertsAppSessionFilter.filterValues map, which getAlerts and getAlertCenterFilterValues both
 * read. A persisted "multipleErrors" counter in LocalDataStore rises on each failed alerts fetch,
 * is cleared on success, and is reported once it passes 3.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.fintech.atomic.utils.StringConstantsTemplateUtil
import com.pelvatix.neon.commands.actioncommands.AlertsAppSessionFilter
import com.pelvatix.neon.commands.clientparams.neon.NeonClientParameterModel
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.data.room.AlertsActivityEntity
import com.pelvatix.neon.data.room.AlertsNotificationsEntity
import com.pelvatix.neon.models.alertcenter.AlertSection
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.AlertViewModel
import com.pelvatix.neon.utils.AlertsCenterUtil
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.isNetworkAvailable
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterDateType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterPriorityType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterServiceType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.FilterType
import com.cybemex.vds.utils.NotificationType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import timber.log.Timber

/**
 * Holds per-instance state shared by its calls: the view model picked up from the activity and the
 * last built requestResult, which every entry point overwrites before returning it.
 */
class AlertsFunctions() {

    private val TAG = "AlertsFunctions"

    private val unifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()
    /**
     * Assigned by each entry point and returned at its end, so two calls on one instance share
     * this field.
     */
    private lateinit var requestResult: RequestResult
    /**
     * Set only when the passed context is a NeonMainActivity; otherwise the value from an earlier
     * call on this instance is kept.
     */
    var alertViewModel: AlertViewModel? = null

    init {
        // initFilters lives in the companion object, so the "all" date, priority and service keys
        // are seeded once per process, by the first instance created, and not again for later
        // instances.
        if (!initFilters) {
            initFilters = true
            AlertsAppSessionFilter.filterValues[AlertCenterDateType.DATE_ALL.key] = true
            AlertsAppSessionFilter.filterValues[AlertCenterPriorityType.PRIORITY_ALL.key] = true
            AlertsAppSessionFilter.filterValues[AlertCenterServiceType.SERVICE_ALL.key] = true
        }
    }

    @Deprecated("use getAlerts instead")
    /**
     * this function used to get the error state from multi scans
     */
    suspend fun getScanErrorDetails(
        context: Context, clientParameterModel: NeonClientParameterModel
    ): RequestResult {
        // Only reads and resets the counter, never increments it; getAlerts does the counting.
        // Example: a stored 4 gives multiple_errors = true and resets the store to 0, while a
        // stored 3 gives false and leaves it at 3.
        val multiErrors = LocalDataStore.getInstance(context).getInt("multipleErrors")

        val multiErrorsCnt = multiErrors ?: 0
        var multiErrorsDetected = multiErrorsCnt > 3

        if (multiErrorsDetected) {
            LocalDataStore.getInstance(context).setInt("multipleErrors", 0)
        }

        return RequestResult.success(
            hashMapOf(
                "multiple_errors" to multiErrorsDetected
            )
        )
    }

    /**
     * this functions used to get the public alerts and user activity alerts details
     */
    suspend fun getAlerts(
        context: Context,
        clientParameterModel: NeonClientParameterModel
    ): RequestResult {

        // Takes the activity-scoped AlertViewModel and clears its alert and unread strings in a
        // separately launched main-thread coroutine, which this function does not wait for before
        // building the request.
        if (context is NeonMainActivity) {
            alertViewModel = ViewModelProvider(context)[AlertViewModel::class.java]
            CoroutineScope(Dispatchers.Main).launch {
                alertViewModel?.alertData?.value = ""
                alertViewModel?.unreadAlertData?.value = ""
            }

        }

        // Access the stringConstantsMap from the template view model
        val ftAtomicViewModel =
            ViewModelProvider(
                context as AppCompatActivity,
                AtomicBaseActivity.ftAtomicViewModelFactory
            )[TemplateViewModel::class.java]

        // The "filter_types" sub-map supplies the chip titles; when it or a key is missing, the
        // English defaults below are used.
        val alertFiltersStrings: HashMap<String, Any> =
            (ftAtomicViewModel.getStringConstantsMap() as HashMap<String, HashMap<String, Any>>?)?.get("filter_types") ?: HashMap()
        val deviceId = NeonUser.deviceId
        val functionStartTime = System.nanoTime()
        // Optional inputs: the filter key to open with, whether the call comes from the bottom tab
        // bar (false when absent), and an alert id passed on to the page transform.
        var alertFilterType = clientParameterModel.inputParameters?.get("alertFilterType") as? String
        val isFromBottomTabBar =
            clientParameterModel.inputParameters?.get("isFromBottomTabBar") as? Boolean ?: false
        val selectedAlertId = clientParameterModel.inputParameters?.get("alertID") as? String

        // initialize the filters for each priority, services, date
        val filterList = mutableListOf<FilterType>()
        // Three chip descriptors sent back to the UI; the date chip starts selected, and at most
        // one of the three ends up selected.
        val dateFilterTypeDetails = FilterTypeDetails(
            title = (alertFiltersStrings["dateAll"] ?: "All").toString(),
            filterType = AlertCenterDateType.DATE_ALL.key,
            analyticsEvent = "notifications_all",
            showRightImage = false,
            isSelected = true,
            bottomSheetType = null
        )
        val priorityFilterTypeDetails =
            FilterTypeDetails(
                title = (alertFiltersStrings["priorityAll"] ?: "Priority").toString(),
                filterType = AlertCenterPriorityType.PRIORITY_ALL.key,
                analyticsEvent = "notifications_priority",
                showRightImage = true,
                isSelected = false,
                bottomSheetType = AlertCenterPriorityType.PRIORITY_ALL.key
            )
        val serviceFilterTypeDetails =
            FilterTypeDetails(
                title = (alertFiltersStrings["serviceAll"] ?: "Services").toString(),
                filterType = AlertCenterServiceType.SERVICE_ALL.key,
                analyticsEvent = "notifications_service",
                showRightImage = true,
                isSelected = false,
                bottomSheetType = AlertCenterServiceType.SERVICE_ALL.key
            )

        //properly set the way for each filter type
        var defaultFilterType: FilterType = AlertCenterDateType.DATE_ALL
        // Chooses which string-constants sub-map labels the alert sections later; it follows the
        // filter group picked below.
        var filterTypeAsStringKey: String = "date_filter"
        // A null key skips resolution and falls through to the DATE_ALL default. A blank key
        // becomes DATE_ALL. A non-blank key is tried as a priority first, then as a service; a key
        // matching neither keeps the date defaults.
        if (alertFilterType != null) {
            if (alertFilterType.isNotBlank()) {
                // Determine filter type from string
                val priorityType = AlertCenterPriorityType.fromKeyValue(alertFilterType)
                if (priorityType != null) {
                    defaultFilterType = priorityType
                    priorityFilterTypeDetails.isSelected = true
                    dateFilterTypeDetails.isSelected = false // only one filter either date or priority or service filter can be selected
                    filterTypeAsStringKey = "priority_filter"
                } else {
                    val serviceType = AlertCenterServiceType.fromKeyValue(alertFilterType)
                    if (serviceType != null) {
                        defaultFilterType = serviceType
                        serviceFilterTypeDetails.isSelected = true
                        dateFilterTypeDetails.isSelected = false
                        filterTypeAsStringKey = "service_filter"
                    }
                }
            } else {
                defaultFilterType = AlertCenterDateType.DATE_ALL
                alertFilterType = AlertCenterDateType.DATE_ALL.keyValue
            }

            // Builds filterList from the picked group. Date uses its key alone, while priority and
            // service expand into every member whose key is set in the session filter map.
            when (defaultFilterType) {
                is AlertCenterPriorityType -> {
                    val priorityFilterType: FilterType? =
                        AlertCenterPriorityType.fromKeyValue(alertFilterType)
                    if (priorityFilterType != null) {
                        // Example: if only two specific priority keys are true in the session map,
                        // filterList holds those two and selectedCount is 2. If the group's all
                        // key is false, the title becomes "Priority (2)".
                        val filters = AlertCenterPriorityType.values().toMutableList()
                        priorityFilterTypeDetails.selectedCount = 0
                        for (filter in filters) {
                            if (AlertsAppSessionFilter.filterValues[filter.key] == true) {
                                filterList.add(filter)
                                priorityFilterTypeDetails.selectedCount++
                            }
                        }

                        // With nothing enabled in the session map the request still carries one
                        // filter, the priority "all" type.
                        if (filterList.isEmpty()) {
                            filterList.add(AlertCenterPriorityType.PRIORITY_ALL)
                        }

                        // The first enum entry's allKey stands for the whole group's "all" switch.
                        if (AlertsAppSessionFilter.filterValues[filters[0].allKey] == true) {
                            priorityFilterTypeDetails.isAllSelected = true
                        } else {
                            priorityFilterTypeDetails.isAllSelected = false
                            priorityFilterTypeDetails.title =
                                priorityFilterTypeDetails.title + " (${priorityFilterTypeDetails.selectedCount})"
                        }
                    }
                }

                is AlertCenterServiceType -> {
                    val serviceFilterType1: FilterType? =
                        AlertCenterServiceType.fromKeyValue(alertFilterType)
                    if (serviceFilterType1 != null) {
                        val serviceFilters = mutableListOf<FilterType>()
                        // The service candidates depend on the user's subscriptions, so services
                        // outside them are neither requested nor counted.
                        getServicesFiltersList(serviceFilters)
                        serviceFilterTypeDetails.selectedCount = 0
                        for (filter in serviceFilters) {
                            if (AlertsAppSessionFilter.filterValues[filter.key] == true) {
                                filterList.add(filter)
                                serviceFilterTypeDetails.selectedCount++
                            }
                        }
                        if (filterList.isEmpty()) {
                            filterList.add(AlertCenterServiceType.SERVICE_ALL)
                        }

                        // Uses the first entry of the subscription-limited list for the group's
                        // all key, mirroring the priority branch.
                        if (AlertsAppSessionFilter.filterValues[serviceFilters[0].allKey] == true) {
                            serviceFilterTypeDetails.isAllSelected = true
                        } else {
                            serviceFilterTypeDetails.isAllSelected = false
                            serviceFilterTypeDetails.title =
                                serviceFilterTypeDetails.title + " (${serviceFilterTypeDetails.selectedCount})"
                        }
                    }
                }

                else -> {
                    //alert date filter has no nested filters
                    val dateFilterType: FilterType? =
                        AlertCenterDateType.fromKeyValue(alertFilterType)
                    // An unknown date key adds nothing here and is covered by the DATE_ALL
                    // fallback below.
                    if (dateFilterType != null) {
                        filterList.add(dateFilterType)
                    }
                }
            }
        }
        // Ensures the repository always gets at least one filter, for example when alertFilterType
        // was null or matched no type.
        if (filterList.isEmpty()) {
            filterList.add(AlertCenterDateType.DATE_ALL)
        }


        // Starts as null; the repository callback replaces it through handleAlertsResult, and that
        // write ends the wait below.
        val flow = MutableStateFlow<ApiCompletion?>(null)
        // Passed negated to the repository as its last argument.
        val isAtLeastOnceEligible =
            NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)

        // make request to alerts repository
        alertViewModel?.repository?.let {
            it.getAlertsNotifications(
                deviceId = deviceId,
                filterList,
                isFromBottomTabBar,
                context.isNetworkAvailable(),
                !isAtLeastOnceEligible
            ) { result ->
                handleAlertsResult(
                    this@AlertsFunctions,
                    clientParameterModel,
                    functionStartTime,
                    flow,
                    result
                )
            }
        }

        // Collection stops at the first Success or Error; the null start value keeps it waiting. A
        // StateFlow replays its current value, so a result written before collecting begins is
        // still seen.
        flow.takeWhile { apiCompletion ->
            apiCompletion !is ApiCompletion.Success<*> && apiCompletion !is ApiCompletion.Error<*>
        }.collect {
            // Continue collecting until Success or Error is received
        }
        // trigger store to track the errors
        val store = LocalDataStore.getInstance(context)

        // The non-null assertion holds because the wait above ends only once value is a Success or
        // an Error.
        when (val result = flow.value!!) {
            is ApiCompletion.Success<*> -> {
                // The repository's data is taken to be a list of filter types, each paired with
                // its notification entities.
                @Suppress("UNCHECKED_CAST")
                val alerts =
                    result.data as List<Pair<FilterType, List<AlertsNotificationsEntity>>>
                StringConstantsTemplateUtil.getInstance(context)
                // Access the stringConstantsMap from the template view model
                val ftAtomicViewModel =
                    ViewModelProvider(
                        context as AppCompatActivity,
                        AtomicBaseActivity.ftAtomicViewModelFactory
                    )[TemplateViewModel::class.java]
                // A successful fetch clears the consecutive-failure counter.
                store.setInt("multipleErrors", 0)
                val stringConstantsMap: HashMap<String, HashMap<String, Any>>? =
                    (ftAtomicViewModel.getStringConstantsMap() as HashMap<String, HashMap<String, Any>>?)
                if (stringConstantsMap != null) {
                    val dataMap = HashMap<String, Any>()
                    // Labels for the chosen group, plus service labels, which the transform gets
                    // in any case.
                    val filterTypesStringMap = stringConstantsMap[filterTypeAsStringKey] ?: HashMap<String, Any>()
                    val serviceTypesStringMap = stringConstantsMap["service_filter"] ?: HashMap<String, Any>()

                    // Returns a pair: first is the selected filter count, second the list of
                    // AlertSection groups shown on the page.
                    val alertsCenterItem =
                        AlertsCenterUtil.transformJsonForAlertsPage(
                            context,
                            alertId = selectedAlertId,
                            alerts,
                            filterTypesStringMap,
                            serviceTypesStringMap,
                            context.isNetworkAvailable(),
                            stringConstantsMap
                        )

                    val selectedFiltersCount = alertsCenterItem.first
                    val alertItems = alertsCenterItem.second

                    // The chip order sent to the UI is fixed: date, priority, service.
                    val finalFilterTypes = mutableListOf<FilterTypeDetails>(
                        dateFilterTypeDetails,
                        priorityFilterTypeDetails,
                        serviceFilterTypeDetails
                    )
                    dataMap["data"] = alertItems
                    // Example: sections holding 2 and 3 alerts give totalNotifications = 5.
                    dataMap["totalNotifications"] = getTotalNotifications(alertItems)
                    dataMap["filterTypes"] = finalFilterTypes
                    dataMap["selectedFilterType"] = defaultFilterType.key
                    dataMap["hasNotificationsData"] = alertItems.isNotEmpty()
                    dataMap["selectedCount"] = selectedFiltersCount
                    // Without a view model these default to 0 unread and no notifications.
                    dataMap["unreadCount"] = alertViewModel?.repository?.getUnreadAlertsNotificationsCount() ?: 0
                    dataMap["hasAtLeastOneNotification"] = alertViewModel?.repository?.isHaveAnyNotification() ?: false
                    dataMap["isAPIFailure"] = false
                    dataMap["isFailure"] = false
                    // Refreshes the bottom navigation badge after the repository has answered.
                    alertViewModel?.updateBottomNavBadge()
                    requestResult = RequestResult.success(dataMap)
                }
            }

            is ApiCompletion.Error<*> -> {
                // Failures are counted across calls. Example: a stored 3 becomes 4, so
                // multiple_errors is true. The result stays a success map carrying failure flags,
                // so callers read flags rather than a failure.
                val multiErrors = store.getInt("multipleErrors")

                var multiErrorsCnt = multiErrors?: 0
                multiErrorsCnt++
                
                store.setInt("multipleErrors", multiErrorsCnt)

                // Logged with code 2225 and this method's location before the flags are returned.
                LoggerUtils.logNeonError(
                    "ERROR",
                    "2225",
                    result.error.toString(),
                    LoggerUtils.getLocation(TAG, "getAlerts"),
                    context
                )
                val error =
                    RequestResult.success(
                        hashMapOf(
                            "isAPIFailure" to true,
                            "isFailure" to true,
                            "multiple_errors" to (multiErrorsCnt > 3)
                        )
                    )

                requestResult = error
            }

            else -> {
                // This block will never execute since we wait for either Success or Error
            }
        }

        // Elapsed time covers the whole call, including the wait for the repository.
        val functionEndTime = System.nanoTime()
        var functionTotalTime = functionEndTime - functionStartTime
        Timber.d(
            "sdk call duration - ${clientParameterModel?.functionName} - " +
                    "${TimeUnit.NANOSECONDS.toMillis(functionTotalTime)} ms " +
                    "$requestResult"
        )
        return requestResult
    }

    /**
     * this function used to get the public alert details and user activity details
     */
    suspend fun getAlertDetails(
        context: Context,
        clientParameterModel: NeonClientParameterModel
    ): RequestResult {

        // Both alertID and filterType are required; a missing or empty value returns a failure
        // before any repository call.
        val alertId = clientParameterModel.inputParameters?.get("alertID") as? String
        if (alertId.isNullOrEmpty()) {
            return RequestResult.failure(AtomicError("Alert ID is null or empty"))
        }
        val filterType = clientParameterModel.inputParameters?.get("filterType") as? String
        if (filterType.isNullOrEmpty()) {
            return RequestResult.failure(AtomicError("filterType is null or empty"))
        }

        // Only a NeonMainActivity context refreshes the view model; otherwise the one from an
        // earlier call is used.
        if (context is NeonMainActivity) {
            alertViewModel = ViewModelProvider(context)[AlertViewModel::class.java]
        }

        val flow = MutableStateFlow<ApiCompletion?>(null)
        // The callback only stores the completion, which releases the wait below.
        alertViewModel?.repository?.getAlertNotificationDetailsById(alertId) {
            handleAlertDetailsResult(flow, it)
        }

        flow.takeWhile { apiCompletion ->
            apiCompletion !is ApiCompletion.Success<*> && apiCompletion !is ApiCompletion.Error<*>
        }.collect {
            // Wait until we get Success or Error
        }

        return when (val result = flow.value!!) {
            is ApiCompletion.Success<*> -> {
                // The safe cast means data of another type yields null alertID, isRead and alert,
                // while filterType still echoes the input.
                val alert = result.data as? AlertsNotificationsEntity
                RequestResult.success(
                    hashMapOf(
                        "alertID" to alert?.id,
                        "isRead" to alert?.isRead,
                        "filterType" to filterType,
                        "alert" to alert,
                    )
                )
            }

            is ApiCompletion.Error<*> -> {
                // Logged with code 2226; the caller gets a generic failure, not the repository
                // error.
                LoggerUtils.logNeonError(
                    "ERROR", "2226",
                    result.error.toString(),
                    LoggerUtils.getLocation(TAG, "getAlertDetails"), context
                )
                RequestResult.failure(AtomicError("Error fetching alert details"))
            }
        }

    }


    /**
     * this function used to get the selected filter values
     */
    fun getAlertCenterFilterValues(
        context: Context, model: NeonClientParameterModel
    ): RequestResult {
        // Builds the checkbox rows for one filter group's bottom sheet from the session filter map
        // and string constants.
        val functionStartTime = System.currentTimeMillis()

        val ftAtomicViewModel =
            ViewModelProvider(
                context as AppCompatActivity,
                AtomicBaseActivity.ftAtomicViewModelFactory
            )[TemplateViewModel::class.java]

        // The filterType input picks the group; the cast fails if the value is absent or not a
        // String.
        val selectedPriorityKey =
            model.inputParameters?.get("filterType") as String
        val filterList = mutableListOf<AlertsCenterFilter>()
        val fullFilterList: MutableList<FilterType>
        val stringKey: String
        // Priority keys are matched first, then service keys. Any other key, including date keys,
        // yields an empty list and a failure below.
        fullFilterList = when {
            AlertCenterPriorityType.fromKeyValue(selectedPriorityKey) != null -> {
                stringKey = "priority_filter"
                AlertCenterPriorityType.values().toMutableList<FilterType>()
            }

            AlertCenterServiceType.fromKeyValue(selectedPriorityKey) != null -> {
                stringKey = "service_filter"
                AlertCenterServiceType.values().toMutableList<FilterType>()
            }

            else -> {
                stringKey = "date_filter"
                mutableListOf()
            }
        }

        if (fullFilterList.isEmpty()) {
            return RequestResult.failure(AtomicError("Unknown", "unknown type", model))
        }
        val filterTypeList = mutableListOf<FilterType>()
        val filterTypesStringMap =
            (ftAtomicViewModel.getStringConstantsMap() as HashMap<String, HashMap<String, Any>>?)?.get("filter_types")
                ?: HashMap<String, Any>()
        // The title uses the same "filter_types" labels and defaults as the chips in getAlerts.
        val title: String;
        when {
            AlertCenterPriorityType.fromKeyValue(selectedPriorityKey) != null -> {
                title = (filterTypesStringMap["priorityAll"] ?: "Priority").toString()
            }

            AlertCenterServiceType.fromKeyValue(selectedPriorityKey) != null -> {
                title = (filterTypesStringMap["serviceAll"] ?: "Services").toString()
            }

            else -> {
                title = "Filter"
            }
        }

        if (fullFilterList.isEmpty()) {
            return RequestResult.failure(AtomicError("Unknown", "unknown type", model))
        }


        // Only a group's all key fills the rows: every priority type, or the subscription-limited
        // services. Any other key in the group leaves filterTypeList empty, so filterList comes
        // back empty.
        if (selectedPriorityKey == AlertCenterPriorityType.PRIORITY_ALL.key) {
            filterTypeList.addAll(fullFilterList)
        } else if (selectedPriorityKey == AlertCenterServiceType.SERVICE_ALL.key) {
            getServicesFiltersList(filterTypeList)
        }

        // the "all" entry of a filter group comes first
        filterTypeList.sortByDescending { it.key == it.allKey }

        (ftAtomicViewModel.getStringConstantsMap() as HashMap<String, HashMap<String, Any>>?)?.let { stringConstantsMapData ->
            val stringConstantsMap: Map<String, Any> =
                stringConstantsMapData[stringKey]
                    ?: HashMap<String, Any>()
            // A row shows as checked when its own key is true or its group's all key is true.
            // Example: with SERVICE_ALL true, every service row is checked whatever its own value.
            filterTypeList.forEach { priorityFilter ->
                val isFilterAllEnabled =
                    AlertsAppSessionFilter.filterValues[priorityFilter.allKey] ?: false
                var isCurrentFilterEnabled =
                    AlertsAppSessionFilter.filterValues[priorityFilter.key] ?: false

                if (isFilterAllEnabled) {
                    isCurrentFilterEnabled = true
                }
                // Rows are never checkboxes here; the label comes from the group's string map and
                // falls back to displayName(), and the all key is the full list's first key.
                val filter = AlertsCenterFilter(
                    priorityFilter.key,
                    isCurrentFilterEnabled,
                    false,
                    (stringConstantsMap[priorityFilter.key]
                        ?: priorityFilter.displayName()).toString(),
                    fullFilterList[0].key
                )
                filterList.add(filter)
            }
        }
        // filterType reports the first key of the full group list, not the input key.
        requestResult = RequestResult.success(
            hashMapOf(
                "filterList" to filterList,
                "filterTitle" to title,
                "filterType" to fullFilterList[0].key
            )
        )
        val spendTime = System.currentTimeMillis() - functionStartTime
        Timber.tag(TAG).d(
            "sdk call duration - ${model?.functionName} - " +
                    "$spendTime ms"
        )
        return requestResult
    }

    /**
     * this function collects the services filters from the service types.
     * the services items are added based on subscription types
     *
     * @param filterTypeList list that receives the services filters
     */
    private fun getServicesFiltersList(filterTypeList: MutableList<FilterType>) {
        // Always appends the all, Wi-Fi scan, virus scan and safe-browsing services. IDS adds
        // three more and PREMIUM_DS two, each batch in enum order. The caller's list is appended
        // to, not cleared.
        val filterValue = AlertCenterServiceType.values().toMutableList()
        val type1 =
            filterValue.filter { filterValue ->
                filterValue == AlertCenterServiceType.SERVICE_ALL || filterValue == AlertCenterServiceType.SERVICE_WIFI_SCAN || filterValue == AlertCenterServiceType.SERVICE_VIRUS_SCAN || filterValue == AlertCenterServiceType.SERVICE_SAFE_BROWSING
            }
        filterTypeList.addAll(type1)

        if (NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.IDS)) {
            val type2 =
                filterValue.filter { filterValue ->
                    filterValue == AlertCenterServiceType.SERVICE_PIM || filterValue == AlertCenterServiceType.SERVICE_DBLR || filterValue == AlertCenterServiceType.SERVICE_SMM
                }
            filterTypeList.addAll(type2)
        }

        if (NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.PREMIUM_DS)) {
            val type3 =
                filterValue.filter { filterValue ->
                    filterValue == AlertCenterServiceType.SERVICE_VPN || filterValue == AlertCenterServiceType.SERVICE_DWM
                }
            filterTypeList.addAll(type3)

        }
    }

    /**
     * Sums the sizes of every section's alertsList and returns the count as an Int.
     */
    private fun getTotalNotifications(alertsCenterItems: List<AlertSection>): Any {
        var notifications = 0
        alertsCenterItems.forEach { alertDateSection ->
            notifications = notifications + alertDateSection.alertsList.size
        }
        return notifications
    }

    /**
     * Mirrors getAlerts without filters: it fetches activities through the repository callback,
     * waits on the flow, then transforms the activity entities into page items.
     */
    suspend fun getActivities(
        context: Context,
        clientParameterModel: NeonClientParameterModel
    ): RequestResult {
        if(context is NeonMainActivity){
            alertViewModel = ViewModelProvider(context)[AlertViewModel::class.java]
            CoroutineScope(Dispatchers.Main).launch {
                alertViewModel?.alertData?.value = ""
                alertViewModel?.unreadAlertData?.value = ""
            }
        }
        val deviceId = NeonUser.deviceId;
        val functionStartTime =System.nanoTime()
        val isFromBottomTabBar =
            clientParameterModel.inputParameters?.get("isFromBottomTabBar") as? Boolean ?: false
        // Passed negated to the repository, as in getAlerts.
        val isAtLeastOnceEligible = NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)

        val flow = MutableStateFlow<ApiCompletion?>(null)

        // make call to alerts-activities api
        alertViewModel?.repository?.getAlertsActivities(
            deviceId,
            isFromBottomTabBar,
            context.isNetworkAvailable(),
            !isAtLeastOnceEligible,
        ) { result ->
            handleActivitiesResult(
                this@AlertsFunctions,
                clientParameterModel,
                functionStartTime,
                flow,
                result
            )
        }

        // Same wait as in getAlerts: collection ends on the first Success or Error.
        flow.takeWhile { apiCompletion ->
            apiCompletion !is ApiCompletion.Success<*> && apiCompletion !is ApiCompletion.Error<*>
        }.collect {
            // Wait until we get Success or Error
        }

        when (val result = flow.value!!) {
            is ApiCompletion.Success<*> -> {
                @Suppress("UNCHECKED_CAST")
                val activities =
                    result.data as List<Pair<FilterType, List<AlertsActivityEntity>>>
                StringConstantsTemplateUtil.getInstance(context)

                // Access the stringConstantsMap from the template view mode
                val ftAtomicViewModel =
                    ViewModelProvider(
                        context as AppCompatActivity,
                        AtomicBaseActivity.ftAtomicViewModelFactory
                    )[TemplateViewModel::class.java]

                val stringConstantsMap: HashMap<String, HashMap<String, Any>>? =
                    (ftAtomicViewModel.getStringConstantsMap() as HashMap<String, HashMap<String, Any>>?)
                stringConstantsMap?.let { stringConstantsMapData ->
                    val dataMap = HashMap<String, Any>()
                    // Activities are always labelled with the date and service string maps.
                    val filterTypesData = stringConstantsMapData["date_filter"] ?: HashMap<String, Any>()
                    val serviceTypesData = stringConstantsMapData["service_filter"] ?: HashMap<String, Any>()
                    val alertsCenterItem =
                        AlertsCenterUtil.transformJsonForActivityPage(
                            context, activities, filterTypesData, serviceTypesData, stringConstantsMapData
                        )

                    dataMap["data"] = alertsCenterItem
                    dataMap["hasActivities"] = alertsCenterItem.isNotEmpty()
                    // Refreshes the bottom navigation badge after the repository has answered.
                    alertViewModel?.updateBottomNavBadge()

                    requestResult = RequestResult.success(dataMap)
                }
            }

            is ApiCompletion.Error<*> -> {
                LoggerUtils.logNeonError(
                    "ERROR",
                    "2228",
                    result.error.toString(),
                    LoggerUtils.getLocation(TAG, "getAlerts"),
                    context
                )
                // The error is returned as an AtomicError wrapped in a success result, built from
                // NotificationType.error and the request model.
                val error = NotificationType.error
                requestResult = RequestResult.success(
                    AtomicError(error.toString(), error, clientParameterModel)
                )
            }
        }

        val functionEndTime = System.nanoTime()
        val functionTotalTime = functionEndTime - functionStartTime
        Timber.d("sdk call duration - ${clientParameterModel?.functionName} - ${
            TimeUnit.NANOSECONDS.toMillis(
                functionTotalTime
            )
        } ms $requestResult")
        return requestResult
    }

    /**
     * One bottom-sheet row: its key, checked state, label and its group's all key.
     */
    data class AlertsCenterFilter(
        var filterKey: String,
        var isSelected: Boolean = false,
        var isCheckBox: Boolean = false,
        var filterTitle: String,
        var filterAllKey: String?
    )

    /**
     * Mutable chip state. getAlerts may change isSelected, selectedCount and isAllSelected, and
     * append a count to title, before the chip is returned.
     */
    data class FilterTypeDetails(
        var title: String,
        var filterType: String,
        var analyticsEvent: String,
        var showRightImage: Boolean = false,
        var isSelected: Boolean = false,
        var bottomSheetType: String?,
        var selectedCount: Int = 0,
        var isAllSelected: Boolean = false,
    )

    companion object {
        /**
         * Process-wide flag that limits seeding of the session filter map to the first instance.
         */
        var initFilters = false

        /**
         * Logs the time from the call's start to the callback, then writes the completion; that
         * write is what lets getActivities resume.
         */
        private fun handleActivitiesResult(
            instance: AlertsFunctions,
            clientParameterModel: NeonClientParameterModel,
            functionStartTime: Long,
            flow: MutableStateFlow<ApiCompletion?>,
            result: ApiCompletion
        ) {
            Timber.tag(instance.TAG).d("got result getDarkWebMonitoringOverviewData")
            val functionEndTime = System.nanoTime()
            val functionTotalTime = functionEndTime - functionStartTime
            Timber.d(
                "sdk call duration - ${clientParameterModel?.functionName} - ${
                    TimeUnit.NANOSECONDS.toMillis(
                        functionTotalTime
                    )
                } ms"
            )
            flow.value = result
        }

        /**
         * Same as handleActivitiesResult, but for getAlerts: it logs the elapsed time first and
         * then writes the completion that releases the wait.
         */
        private fun handleAlertsResult(
            instance: AlertsFunctions,
            clientParameterModel: NeonClientParameterModel,
            functionStartTime: Long,
            flow: MutableStateFlow<ApiCompletion?>,
            result: ApiCompletion
        ) {
            Timber.tag(instance.TAG).d("got result getDarkWebMonitoringOverviewData")
            val functionEndTime = System.nanoTime()
            val functionTotalTime = functionEndTime - functionStartTime
            Timber.d(
                "sdk call duration - ${clientParameterModel?.functionName} - ${
                    TimeUnit.NANOSECONDS.toMillis(
                        functionTotalTime
                    )
                } ms"
            )
            flow.value = result
        }

        /**
         * Only forwards the completion, with no timing log, since getAlertDetails keeps no start
         * time.
         */
        private fun handleAlertDetailsResult(
            flow: MutableStateFlow<ApiCompletion?>,
            result: ApiCompletion
        ) {
            flow.value = result
        }
    }
}
