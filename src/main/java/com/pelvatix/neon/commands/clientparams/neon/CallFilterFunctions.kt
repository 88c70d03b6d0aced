/*
 * Builds the data behind the Call Filter screens from device state, stored insights and a remote
 * call history. The two status methods are synchronous reads that wrap flags in a success map.
 * getCallHistory starts a callback-based history request, suspends on a MutableStateFlow until the
 * callback fills it, and then turns the records into filter labels with counts and date sections
 * of display rows. Two private helpers reformat 10-digit phone numbers and convert UTC timestamps
 * into local date and time text. The only state kept between calls is the requestResult field,
 * which getCallHistory overwrites on every call.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.R
import com.pelvatix.neon.data.NeonInsights
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.features.CallFilter
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.insights.CallFilterHistory
import com.pelvatix.uafinfra.tpdApis.model.insights.CategoryType
import com.pelvatix.uafinfra.tpdApis.model.insights.History
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class CallFilterFunctions {

    /**
     * Shared service instance used to request the call filter history by device id.
     */
    private val unifiedInfraServicesImpl: UnifiedInfraServicesImpl =
        UnifiedInfraServicesImpl.getInstance()
    private val TAG = "CallFilterFunctions"

    /**
     * Result of the latest getCallHistory run, reset to a failure at the start of each call and
     * replaced in the Success or Error branch.
     */
    private lateinit var requestResult: RequestResult

    /**
     * Strips every non-digit; only when exactly 10 digits remain does it return "(XXX) XXX-XXXX",
     * e.g. "012.345.6789" gives "(012) 345-6789". Any other count returns the input unchanged, not
     * the stripped digits. Reformatting an already formatted 10-digit number gives the same text,
     * so calling it twice is harmless.
     */
    private fun formatPhoneNumber(phoneNumber: String): String {
        val cleaned = phoneNumber.replace("[^\\d]".toRegex(), "")
        return if (cleaned.length == 10) "(${cleaned.substring(0, 3)}) ${
            cleaned.substring(
                3,
                6
            )
        }-${cleaned.substring(6)}"
        else phoneNumber
    }

    /**
     * Parses a zone-less "yyyy-MM-dd'T'HH:mm:ss" string as UTC and renders it in the device zone.
     * It returns whether the local date equals today's local date, then the date text and the
     * "hh:mm a" time text. A parse failure returns (false, "", ""), so such records share an empty
     * date group.
     */
    private fun getTodayDateTime(
        utcString: String): Triple<Boolean, String, String> {
        val utcFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
        val dateFormat =
            SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).apply { timeZone = TimeZone.getDefault() }
        val timeFormat =
            SimpleDateFormat("hh:mm a", Locale.getDefault()).apply { timeZone = TimeZone.getDefault() }

        // Today is formatted with the same pattern, so the comparison below is a plain string
        // match of local dates.
        val today = dateFormat.format(Calendar.getInstance().time)
        return try {
            val parsed = utcFormat.parse(utcString)!!
            val dateStr = dateFormat.format(parsed)
            val timeStr = timeFormat.format(parsed)
            Triple(dateStr == today, dateStr, timeStr)
        } catch (e: Exception) {
            e.printStackTrace()
            Triple(false, "", "")
        }
    }

    /**
     * Reports only whether CallFilter considers itself active on this device, under the key
     * "enrolled".
     */
    suspend fun getCallFilterActivatedStatus(
        context: Context, clientParameterModel: NeonClientParameterModel
    ): RequestResult {

        val callFilter = CallFilter()
        val isCallFilterActive = callFilter.isActive(context)
        Timber.tag(TAG).d("getCallFilterActivatedStatus isCallFilterActive $isCallFilterActive")

        return RequestResult.success(
            hashMapOf(
                "enrolled" to isCallFilterActive
            )
        )
    }

    suspend fun getCallFilterStatus(
        context: Context,
        clientParameterModel: NeonClientParameterModel
    ): RequestResult {
        // Each flag is true only for an exact match of criteria or action. At most one of high,
        // medium and low is true, and all are false when the insight or its value is missing.
        val insight = NeonInsights.getInsight(FeatureId.callFilterId, true)
        val criteria = insight?.additionalInfo?.criteria
        val isCriteriaHigh = criteria == "high"
        val isCriteriaMedium = criteria == "medium"
        val isCriteriaLow = criteria == "low"

        val action = insight?.additionalInfo?.action
        val isActionVoicemail = action == "voicemail"
        val isActionBlock = action == "block"

        Timber.tag(TAG).d("getCallFilterStatus insight $criteria $action")
        return RequestResult.success(
            hashMapOf(
                "isOn" to (insight?.additionalInfo?.spamFilterTurnedOn == true),
                "high" to isCriteriaHigh,
                "medium" to isCriteriaMedium,
                "low" to isCriteriaLow,
                "voicemail" to isActionVoicemail,
                "block" to isActionBlock
            )
        )
    }

    suspend fun getCallHistory(
        context: Context,
        clientParameterModel: NeonClientParameterModel
    ): RequestResult {
        // If the completion matches neither branch of the when below, this failure is what the
        // method returns.
        requestResult = RequestResult.failure(AtomicError("Initialization Error"))
        // The offline failure happens only when the context is NeonMainActivity and its helper
        // exists and reports no network. Any other context goes straight to the request.
        if (context is NeonMainActivity && context.networkConnectionStatusHelper?.isNetworkAvailable() == false) return RequestResult.failure(
            AtomicError("INTERNET_REQUIRED_NO_INTERNET_ERROR_CODE")
        )
        // Start of the timing that is logged in milliseconds when the history callback fires.
        val startTime = System.nanoTime()

        // Requires the context to be an AppCompatActivity; the cast throws otherwise. The view
        // model supplies string constants, including the drop-down labels keyed by category key.
        val viewModel = ViewModelProvider(
            context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        )[TemplateViewModel::class.java]
        val constantsMap = viewModel.getStringConstantsMap()

        val filtersMap =
            constantsMap?.get("callFilter_drop_down")
        val callFilterData = CallFilterData()
        // Starts as null so that a null value means the request has not completed.
        val apiCompletion = MutableStateFlow<ApiCompletion?>(null)
        val callFilterInsight = NeonInsights.getInsight(FeatureId.callFilterId, true)
        val additionalInfo = callFilterInsight?.additionalInfo
        if (additionalInfo != null) {
            // A missing spamCount becomes 0.
            callFilterData.totalSpamCalls =
                additionalInfo.spamCount ?: 0
            // Stores the number of characters in spamCount's text, e.g. 125 gives 3.
            callFilterData.totalSpamCallsCount =
                additionalInfo.spamCount.toString().length
        }
        // The callback only stores the completion; all processing happens after the wait below,
        // back in this coroutine.
        unifiedInfraServicesImpl.getCallFilterHistory(NeonUser.deviceId) { it ->
            Timber.tag(TAG).d("got result getDarkWebMonitoringOverviewData")
            val endTime = System.nanoTime()
            val duration: Long = (endTime - startTime)
            Timber.d(
                "sdk call duration - ${clientParameterModel.functionName} - ${
                    TimeUnit.NANOSECONDS.toMillis(
                        duration
                    )
                } ms"
            )
            apiCompletion.value = it
        }


        val callFilterHistoryData = mutableListOf<History>()
        // Suspend until the history callback has delivered a result
        apiCompletion.takeWhile { it == null }.collect { }

        // The wait above ends only on a non-null value, which is what the !! relies on.
        when (apiCompletion.value!!) {

            is ApiCompletion.Success<*> -> {
                val callFilterHistory = (apiCompletion.value as ApiCompletion.Success<*>).data as CallFilterHistory
                val callHistory = callFilterHistory.callHistory
                Timber.tag(TAG)
                    .d("getCallFilterHistory success count ${callHistory.size}")
                callHistory.forEach { history ->
                    val phoneNumber = formatPhoneNumber(history.phoneNumber)
                    // The copy carries the formatted number, so later lookups and rows see the
                    // formatted form.
                    val callFilterData = History(
                        phoneNumber, history.categoryType, history.date, history.isBlocked
                    )
                    callFilterHistoryData.add(callFilterData)
                }

                if (callFilterHistoryData.size > 1) {
                    // Descending order of the raw date strings puts the newest first, because they
                    // share a fixed-width year-first format.
                    callFilterHistoryData.sortByDescending { it.date }
                }

                val blockedCount =
                    callFilterHistoryData.filter { it.categoryType == CategoryType.CATEGORY_BLOCKED }
                Timber.tag(TAG)
                    .d("getCallFilterHistory success count ${blockedCount.size}")

                callFilterData.blockedCount = blockedCount.size

                val identifiedSpamCount =
                    callFilterHistoryData.filter { it.categoryType == CategoryType.CATEGORY_IDENTIFIED_SPAM }
                Timber.tag(TAG)
                    .d("getCallFilterHistory success count ${identifiedSpamCount.size}")
                callFilterData.identifiedSpamCount = identifiedSpamCount.size

                val spammerCount =
                    callFilterHistoryData.filter { it.categoryType == CategoryType.CATEGORY_SPAMMER }
                Timber.tag(TAG)
                    .d("getCallFilterHistory success count ${spammerCount.size}")
                callFilterData.spammerCount = spammerCount.size

                val spooferCount =
                    callFilterHistoryData.filter { it.categoryType == CategoryType.CATEGORY_SPOOFER }
                Timber.tag(TAG)
                    .d("getCallFilterHistory success count ${spooferCount.size}")
                callFilterData.spooferCount = spooferCount.size

                // mutableMapOf keeps insertion order, so date groups and their sections follow the
                // newest-first order of the sorted list.
                val groupedByDate = mutableMapOf<String, MutableList<History>>()
                for (record in callFilterHistoryData) {
                    val dateTime = getTodayDateTime(
                        record.date
                    )
                    val date = dateTime.second
                    groupedByDate.getOrPut(date) { mutableListOf() }.add(record)
                }

                // Only the distinct category keys are used, to decide which drop-down entries to
                // show.
                val groupedByCategory = mutableMapOf<String, MutableList<History>>()
                for (record in callFilterHistoryData) {
                    val category = record.categoryType.key
                    groupedByCategory.getOrPut(category) { mutableListOf() }.add(record)
                }

                val categories = mutableListOf<String>()
                for (category in groupedByCategory.keys) {
                    categories.add(category)
                }

                callFilterData.showFilter = true
                callFilterData.isEmptyCallHistrory = callFilterHistoryData.isEmpty()

                val orderedFilterKeys = mutableListOf<String>()

                // Walks the drop-down keys in map order and keeps a key if its category occurs in
                // the history; the first key is always kept. For keys [k0, k1, k2] with history
                // only in k2, the filters are labels for k0 and k2, and orderedFilterKeys is [k0,
                // k2].
                filtersMap?.keys?.forEachIndexed { index, key ->
                    if (categories.contains(key) || index == 0) {
                        Timber.e("get date size $key} ${filtersMap[key]}")
                        // The CATEGORY_ALL key counts every record, an empty history gives 0, and
                        // any other key counts the records whose category matches that key.
                        val count = when {
                            CategoryType.fromKeyValue(key) == CategoryType.CATEGORY_ALL -> {
                                callFilterHistoryData.size
                            }

                            callFilterHistoryData.isEmpty() -> 0
                            else -> callFilterHistoryData.count { it.category == CategoryType.fromKeyValue(key) }
                        }
                        callFilterData.filters.add("${filtersMap[key]} ($count)")
                        // Position here matches the label's position in filters; rows refer to a
                        // filter by this index.
                        orderedFilterKeys.add(key)
                    }
                }

                groupedByDate.forEach { (_, records) ->
                    if (records.isEmpty()) return@forEach

                    val recordItems = records.map { record ->
                        val phone = formatPhoneNumber(record.phoneNumber)
                        val title = if (record.isBlocked) {
                            context.getString(R.string.call_filter_blocked)
                        } else {
                            // The lookup receives the already formatted number.
                            DeviceUtils.getContactName(context, record.phoneNumber)
                        }
                        // Index of the record's filter in orderedFilterKeys, e.g. 1 for a k2
                        // record in the example above. It is -1 when the record's category key was
                        // not kept.
                        val categoryKey = orderedFilterKeys.indexOf(record.categoryType.key)
                        val subtitle = when (record.categoryType) {
                            CategoryType.CATEGORY_BLOCKED -> context.getString(R.string.call_filter_potential_fraud)
                            CategoryType.CATEGORY_IDENTIFIED_SPAM -> context.getString(R.string.call_filter_potential_spam)
                            else -> ""
                        }
                        // Branches are checked in order, so a blocked record gets the blocked icon
                        // whatever its category.
                        val icon = when {
                            record.isBlocked -> R.drawable.ic_blocked
                            record.categoryType == CategoryType.CATEGORY_BLOCKED || record.categoryType == CategoryType.CATEGORY_IDENTIFIED_SPAM -> R.drawable.ic_potential_fraud
                            record.categoryType == CategoryType.CATEGORY_SPAMMER -> R.drawable.ic_alert_diamond_orange
                            record.categoryType == CategoryType.CATEGORY_SPOOFER -> R.drawable.ic_alert_triangle
                            else -> R.drawable.ic_callfilter
                        }
                        val time = getTodayDateTime(
                            record.date
                        ).third
                        CallFilterDataItem(categoryKey, phone, title, icon, subtitle, time)
                    }

                    // Every record in a group shares the same date text, so the first record
                    // decides the header and whether "Today, " is prefixed.
                    val dt = getTodayDateTime(records[0].date)
                    val isToday = dt.first
                    val dateStr = dt.second
                    dt.third
                    if (isToday) {
                        // Because of the safe call, no section is added when sections is null.
                        callFilterData.sections?.add(
                            CallFilterSectionViewData(
                                date = "${context.getString(R.string.today)}, $dateStr",
                                rows = ArrayList(recordItems)
                            )
                        )
                    } else {
                        callFilterData.sections?.add(
                            CallFilterSectionViewData(
                                date = dateStr,
                                rows = ArrayList(recordItems)
                            )
                        )
                    }
                }

                Timber.e("get date size ${groupedByDate.size}}")
                Timber.e("get date size ${callFilterHistoryData.size}}")
                requestResult = RequestResult.success(callFilterData)
            }

            is ApiCompletion.Error<*> -> {
                Timber.tag(TAG)
                    .d("getCallFilterHistory error ${(apiCompletion.value as ApiCompletion.Error<*>).error}")
                // An API error is still returned as success, and callers detect it through
                // isApiError on the otherwise default data.
                callFilterData.isApiError = true
                requestResult = RequestResult.success(callFilterData)
            }
        }
        return requestResult
    }
}
