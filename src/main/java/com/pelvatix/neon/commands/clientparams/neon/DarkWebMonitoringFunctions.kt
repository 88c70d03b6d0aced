/*
 * Turns dark web monitoring requests from template screens into view data. Each public suspend
 * function reads named values from the parameter model's input map and starts a callback-based
 * call on the shared SDK object. It then suspends on a MutableStateFlow until the callback
 * publishes a Success or Error completion. Success payloads are cast to the SDK's breach or asset
 * types and merged with display strings from the TemplateViewModel constants map, keyed by asset
 * type. Every function stores its outcome in the shared requestResult field and returns it. Some
 * paths also read or write LocalDataStore flags and launch detached coroutines that send
 * enrollment and breach summary events.
 */
package com.pelvatix.neon.commands.clientparams.neon

import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.internal.LinkedTreeMap
import com.zenrivio.dwm.data.breach.Breach
import com.zenrivio.dwm.data.otp.Otp
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import timber.log.Timber
import android.icu.text.SimpleDateFormat
import com.zenrivio.dwm.data.asset.AssetType
import com.pelvatix.uafdgs.darkWebMonitoring.AssetViewModel
import java.net.URL
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.telephony.PhoneNumberUtils
import com.zenrivio.dwm.data.breach.BreachesInfo
import com.zenrivio.dwm.data.breach.Filter
import com.zenrivio.dwm.data.breach.RemediationStatus
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.data.NeonUser
import java.io.IOException
import com.pelvatix.neon.Constants
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import com.pelvatix.uafdgs.darkWebMonitoring.AssetSummaryViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.uafdgs.darkWebMonitoring.ResolvedBreachDataViewModel

/**
 * Instances keep no per-request state besides requestResult, so one instance can serve successive
 * calls. Functions that fetch TemplateViewModel cast the given Context to AppCompatActivity, so
 * they throw ClassCastException when given any other context, such as an application context.
 */
@StabilityInferred(parameters = 0)
class DarkWebMonitoringFunctions {
    /**
     * Shared by every call on this instance; each function assigns it before returning, so
     * concurrent calls on one instance can race on it.
     */
    private lateinit var requestResult: RequestResult

    /**
     * Log tag. The companion helpers read it through their myClass parameter, because the
     * companion has no instance of its own.
     */
    val TAG: String = DarkWebMonitoringFunctions::class.java.name

    /**
     * Every SDK call in this class goes through this one reference, including the
     * initializeStateFlow that getDWMOverviewData waits on before requesting the overview.
     */
    private val darkWebMonitoringImpl: UnifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()

    /**
     * Fetches the private details of one breach and maps its exposure flags to labelled rows.
     * getPrivateBreachDetail calls it on both of its paths, passing either an Otp from sendOTP or
     * a code the user typed. The validation returns early, before the SDK call, so a failed check
     * never starts a network request. On success the result is an EmailBreach whose rows follow
     * the order of the flag checks below.
     */
    private suspend fun callPrivateBreach(context: Context?, neonClientParameterModel:
    NeonClientParameterModel, breachRefId: String, enrollmentId: String, emailId: String,
                                          otpObject: Otp?, otpCode: String?
                                          ): RequestResult {

        // ViewModelProvider returns the instance already stored for this activity when one exists,
        // so the constants map read below is the one that activity has loaded.
        val activity = context as AppCompatActivity
        val viewModelProvider = ViewModelProvider(activity, AtomicBaseActivity.ftAtomicViewModelFactory)
        val viewModel = viewModelProvider[TemplateViewModel::class.java]

        // With an OTP object the code is sent empty; otherwise the entered code is required
        val otpString = if (otpObject != null) {
            // Example: an Otp whose assetReference is null or empty fails with
            // NEED_OTP_FROM_EMAIL, and getPrivateBreach is never called.
            if (otpObject.assetReference.isNullOrEmpty()) {
                return RequestResult.failure(AtomicError(errorCode = "NEED_OTP_FROM_EMAIL"))
            }
            ""
        } else {
            // This branch is reached when no code was given and also when sendOTP produced no Otp
            // object. Both cases produce APP-1001.
            if (otpCode.isNullOrEmpty()) {
                return RequestResult.failure(AtomicError(errorCode = "APP-1001"))
            }
            Timber.tag(TAG).d("got otp in callPrivateBreach")
            otpCode
        }

        // Starts at null so the wait below can tell that no completion has arrived yet. A
        // StateFlow keeps its latest value, so a callback that runs before collection starts is
        // not lost.
        val stateFlow = MutableStateFlow<DarkWebMonitoringCompletion?>(null)
        darkWebMonitoringImpl.getPrivateBreach(breachRefId, enrollmentId, otpString) {
            stateFlow.value = it
        }

        // takeWhile ends the collection at the first value that is a Success or an Error. A
        // StateFlow replays its current value to each new collector, so if the callback has
        // already finished, the loop ends at once. Intermediate values can be conflated away,
        // which does not matter here because only the final state is read afterwards.
        stateFlow.takeWhile {
            it == null || !(it is DarkWebMonitoringCompletion.Success<*> || it is DarkWebMonitoringCompletion.Error<*>)
        }.collect {

        }

        // The wait above only ends on a non-null final state, so this non-null assertion holds.
        when (val darkWebMonitoringCompletion = stateFlow.value!!) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                Timber.tag(TAG).d("getDarkWebMonitoringBreachData success  "+darkWebMonitoringCompletion.data)

                // The dwm_email_specific_breach_detail entry must exist. The casts below throw on
                // a missing value or on a value of another type.
                val stringsMap = viewModel.getStringConstantsMap()
                val screenLabelsMap = stringsMap?.get("dwm_email_specific_breach_detail")

                // Only the first step is changed: emailId is appended after a space and followed
                // by a period. Later steps are copied unchanged and keep their positions.
                val stepsToResolve = ArrayList<String>()
                for ((index, value) in (screenLabelsMap?.get("stepsToResolve") as List<String>).withIndex()) {
                    if (index == 0) {
                        stepsToResolve.add(index, value + " " + emailId + ".")
                    } else {
                        stepsToResolve.add(index, value)
                    }
                }

                // The success payload is cast to Breach. A payload of any other type throws
                // ClassCastException.
                val breach = darkWebMonitoringCompletion.data as Breach
                val breachInfos= ArrayList<EmailBreachInfo>()
                // getDateForFmt returns its input unchanged when parsing fails, so an unparseable
                // acquisition date is shown exactly as received.
                val acquisitionDate = getDateForFmt(breach.acquisitionDate, "MM/dd/yyyy")
                // Each flag check reads the icon and title pair under the constants key of the
                // same name and appends one row. The list order follows the order of these checks,
                // and a null flags object adds no flag-driven rows.
                if (breach.flags?.emailAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo(
                        (screenLabelsMap["emailAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                        (screenLabelsMap["emailAvailable"] as LinkedTreeMap<String, String>)["title"] as String,
                        emailId)
                    )
                }
                // The password row depends on passwordType, not on a flag, and it carries
                // breach.password as its value. When passwordAvailable is true the row is marked
                // plain text, otherwise hashed. A null flags object therefore still yields a
                // hashed password row.
                if (breach.passwordType.isNullOrEmpty().not()) {
                    val passwordAvailable = breach.flags?.passwordAvailable == true
                    breachInfos.add(
                        EmailBreachInfo(
                            (screenLabelsMap["passwordAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["passwordAvailable"] as LinkedTreeMap<String, String>)["title"] as String,
                            breach.password,
                            isPasswordPlainText = passwordAvailable,
                            isPasswordHashed = !passwordAvailable,
                            isPasswordItem = true
                        )
                    )
                }
                if (breach.flags?.passwordAvailable == false && breach.password.isBlank()) {
                    // No entry is added for a missing password
                }
                // This row and the rows after it pass only the icon and title, with no value from
                // the breach itself.
                if (breach.flags?.phoneNumberAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["phoneNumberAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["phoneNumberAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                // Either address flag yields one shared address row, so setting both flags still
                // gives a single entry.
                if (breach.flags?.address1Available == true || breach.flags?.address2Available == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["addressAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["addressAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.bankAcctNumberAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["bankAcctNumberAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["bankAcctNumberAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.ccNumberAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["ccNumberAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["ccNumberAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.hasCreditCardsAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["hasCreditCardsAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["hasCreditCardsAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.ccTypeAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["ccTypeAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["ccTypeAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.driversLicenseAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["driversLicenseAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["driversLicenseAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.fullNameAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["driversLicenseAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["driversLicenseAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.firstNameAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["firstNameAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["firstNameAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.lastNameAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["lastNameAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["lastNameAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.healthInsuranceIdAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["healthInsuranceIdAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["healthInsuranceIdAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.nationalIDAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["nationalIDAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["nationalIDAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.passportNumberAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["passportNumberAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["passportNumberAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.socialSecurityNumberAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["socialSecurityNumberAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["socialSecurityNumberAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.ssnLastFourAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["ssnLastFourAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["ssnLastFourAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                if (breach.flags?.taxidAvailable == true) {
                    breachInfos.add(
                        EmailBreachInfo((screenLabelsMap["taxidAvailable"] as LinkedTreeMap<String, String>)["icon"] as String,
                            (screenLabelsMap["taxidAvailable"] as LinkedTreeMap<String, String>)["title"] as String
                        )
                    )
                }
                // The arguments are positional: steps, breach reference, enrollment id, email,
                // breach title, the formatted acquisition date and site. The row list is passed by
                // name.
                val breachObject = EmailBreach(
                    stepsToResolve, breachRefId, enrollmentId, emailId, breach.title, acquisitionDate, breach.site, emailBreachInfoList = breachInfos
                )
                requestResult = RequestResult.success(breachObject)
            }
            is DarkWebMonitoringCompletion.Error<*> -> {
                Timber.e(darkWebMonitoringCompletion.error.toString())
                // The error's string form serves as both code and reason, and the request model is
                // attached to the AtomicError.
                requestResult = RequestResult.failure(
                    AtomicError(errorCode = darkWebMonitoringCompletion.error.toString(), errorReason = darkWebMonitoringCompletion.error.toString(), request = neonClientParameterModel)
                )
            }
        }

        return requestResult
    }

    /**
     * Parses a timestamp of the form yyyy-MM-dd'T'HH:mm:ss'Z' and returns the Date, its long
     * display text and whether that text matches today's. The Z is quoted as literal text, so the
     * clock time is read in the device's default zone, not as UTC. The output shows the month
     * name, the day without a leading zero and a four-digit year. On any failure, including null
     * or an empty string, it returns the current time, today's text and false.
     */
    private fun geDateString(date: String?): Triple<Date, String, Boolean> {
        val fmtIn = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        val fmtOut = java.text.SimpleDateFormat("MMMM d, yyyy")
        val now = Calendar.getInstance().time
        return try {
            val dt = fmtIn.parse(date!!)
            fmtOut.timeZone = TimeZone.getDefault()
            val outDate = fmtOut.format(dt)
            // Today is detected by comparing formatted day strings, so any time on the same
            // calendar day counts. Both sides use the same formatter and zone.
            val isToday = fmtOut.format(now).equals(outDate)
            Timber.e("check geDateString $outDate $isToday")
            Triple(dt, outDate, isToday)
        } catch (e: Exception) {
            e.printStackTrace()
            Triple(now, fmtOut.format(now), false)
        }
    }


    /**
     * Helpers that each store a completion in the given flow, and setting flow.value is what
     * releases a caller waiting on that flow with takeWhile. The variants that take a start time
     * first log the elapsed call time.
     */
    companion object {

        private fun callPrivateBreachResult(
            flow: MutableStateFlow<DarkWebMonitoringCompletion?>,
            result: DarkWebMonitoringCompletion
        ) {
            flow.value = result
        }

        /**
         * The elapsed time is the difference between two System.nanoTime readings, truncated to
         * milliseconds. Example: 2,600,000 ns logs as 2 ms. The start value must also come from
         * System.nanoTime, since its readings only mean something as differences.
         */
        private fun getEmailListResult(
            data: NeonClientParameterModel,
            start: Long,
            flow: MutableStateFlow<DarkWebMonitoringCompletion?>,
            result: DarkWebMonitoringCompletion
        ) {
            val end = System.nanoTime()
            Timber.d("sdk call duration - ${data.functionName} - ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms")
            flow.value = result
        }

        /**
         * Has the same timing and publish steps as getEmailListResult. Only data.functionName in
         * the log tells the two apart.
         */
        private fun getResolvedBreachCountResult(
            data: NeonClientParameterModel,
            start: Long,
            flow: MutableStateFlow<DarkWebMonitoringCompletion?>,
            result: DarkWebMonitoringCompletion
        ) {
            val end = System.nanoTime()
            Timber.d("sdk call duration - ${data.functionName} - ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms")
            flow.value = result
        }

        /**
         * Logs the duration for data.functionName, then publishes the result, the same as the
         * other timed helpers.
         */
        private fun getAllAssetsResult(
            data: NeonClientParameterModel,
            start: Long,
            flow: MutableStateFlow<DarkWebMonitoringCompletion?>,
            result: DarkWebMonitoringCompletion
        ) {
            val end = System.nanoTime()
            Timber.d("sdk call duration - ${data.functionName} - ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms")
            flow.value = result
        }

        /**
         * Takes the outer instance only to reuse its TAG for the log line, then times and
         * publishes like the other helpers.
         */
        private fun resolveDWMOverviewDataResult(
            myClass: DarkWebMonitoringFunctions,
            data: NeonClientParameterModel,
            start: Long,
            flow: MutableStateFlow<DarkWebMonitoringCompletion?>,
            result: DarkWebMonitoringCompletion
        ) {
            val TAG=myClass.TAG
            Timber.tag(TAG).d("got result getDarkWebMonitoringOverviewData")
            val end = System.nanoTime()
            Timber.d("sdk call duration - ${data.functionName} - ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms")
            flow.value = result
        }

        /**
         * Logs the same message text as resolveDWMOverviewDataResult, so only the duration line's
         * function name separates them in the log.
         */
        private fun resolveDwmDetailsResult(
            myClass: DarkWebMonitoringFunctions,
            data: NeonClientParameterModel,
            start: Long,
            flow: MutableStateFlow<DarkWebMonitoringCompletion?>,
            result: DarkWebMonitoringCompletion
        ) {
            val TAG=myClass.TAG
            Timber.tag(TAG).d("got result getDarkWebMonitoringOverviewData")
            val end = System.nanoTime()
            Timber.d("sdk call duration - ${data.functionName} - ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms")
            flow.value = result
        }

        /**
         * Publishes without timing. Its log line names sendOTP.
         */
        private fun resolvePrivateBreachDetailResult(
            myClass: DarkWebMonitoringFunctions,
            flow: MutableStateFlow<DarkWebMonitoringCompletion?>,
            result: DarkWebMonitoringCompletion
        ) {
            val TAG=myClass.TAG
            Timber.tag(TAG).d("got result sendOTP")
            flow.value = result
        }

        /**
         * Untimed publish of a completion to the flow.
         */
        private fun resolveBreachDataResult(
            flow: MutableStateFlow<DarkWebMonitoringCompletion?>,
            result: DarkWebMonitoringCompletion
        ) {
            flow.value = result
        }

        /**
         * Logs the duration for data.functionName, then publishes the result.
         */
        private fun resolveDwmOverViewPageDataResult(
            data: NeonClientParameterModel,
            start: Long,
            flow: MutableStateFlow<DarkWebMonitoringCompletion?>,
            result: DarkWebMonitoringCompletion
        ) {
            val end = System.nanoTime()
            Timber.d("sdk call duration - ${data.functionName} - ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms")
            flow.value = result
        }

        /**
         * Untimed publish of a completion to the flow.
         */
        private fun getSpecificBreachDetailResult(
            flow: MutableStateFlow<DarkWebMonitoringCompletion?>,
            result: DarkWebMonitoringCompletion
        ) {
            flow.value = result
        }
    }

    /**
     * Maps the type strings used in input parameters to SDK asset types. Both "creditCard" and
     * "credit_card" map to CREDIT_CARD, and "dob" maps to BIRTHDAY. getApiAssetType is a separate
     * mapping, used for type strings found on SDK account cells.
     */
    private fun getAssetType(type: String): AssetType {
        when(type) {
            "email" -> return AssetType.EMAIL
            "dob" -> return AssetType.BIRTHDAY
            "ssn" -> return AssetType.SSN
            "phone" -> return AssetType.PHONE
            "passport" -> return AssetType.PASSPORT
            "driversLicense" -> return AssetType.DRIVING_LIC
            "creditCard" -> return AssetType.CREDIT_CARD
            "credit_card" -> return AssetType.CREDIT_CARD
            "bankAccount" -> return AssetType.BANK_ACCOUNT
            "healthId" -> return AssetType.HEALTH_ID
            else -> return AssetType.PASSPORT
        }
    }


    /**
     * Reformats a timestamp of the form yyyy-MM-dd'T'HH:mm:ss'Z' into fmt_str. The Z is quoted, so
     * the parser reads the clock time as local; adding the zone's current UTC offset then gives
     * the local time of that UTC instant. Example in a zone at UTC-5: a stamp at 10:00 is read as
     * 10:00 local, and the offset of -18,000 s, or -18,000,000 ms, gives 05:00 local. That result
     * can fall on the previous day. On any parse failure the input string is returned unchanged.
     */
    private fun getDateForFmt(
        date: String,
        fmt_str: String
    ): String {
        val fmtIn = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        try {
            val dt = fmtIn.parse(date!!)

            // Shift the parsed time by the current zone offset
            val z = ZonedDateTime.now()
            // Seconds times 1000 gives the milliseconds the Calendar arithmetic needs. The offset
            // is taken for the current moment.
            val offset = z
                .offset
                .totalSeconds*1000

            val calendar = Calendar.getInstance()
            calendar.time = dt
            calendar.timeInMillis = calendar.timeInMillis + offset

            val fmtOut1 = java.text.SimpleDateFormat(fmt_str)
            val outDate = fmtOut1.format(calendar.time)
            return outDate
        } catch (e: Exception) {
            e.printStackTrace()
            return date
        }
    }

    /**
     * Starts the breach summary sender only when breachesCount is present and above 0. A count of
     * 0 or null sends nothing. The coroutine runs in a new scope on Dispatchers.Default that no
     * caller holds, so it outlives this call and nothing here cancels it.
     */
    private fun sendBreachSummaryInfraFeedEvent(_context: Context, assetViewModel: AssetViewModel) {
        val breaches=assetViewModel.breachesCount?:return
        if (breaches.toInt() > 0) {
            CoroutineScope(Dispatchers.Default).launch {
                BreachSummaryInfraFeedEventSender(context = _context, assetsViewModel = assetViewModel)(this)
            }
        }

    }

    /**
     * Title-cases only the first character, using the default locale. Text that starts with a
     * capital or a digit, and empty text, come back unchanged.
     */
    fun String.capitalized(): String {
        return this.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    }
    fun composeTitle(_site: String?): String {
        val site = _site?.substring(0) ?: ""
        val title = try {
            if (_site == null) {
                site
            }
            else if(_site == "n/a" || _site.isBlank() || _site.isEmpty()) {
                "Compiled Breach list"
            }
            else {
                val url = URL(_site)
                url.host
            }
        } catch (err: Exception) {
            site
        }
        // split always returns at least one element, so index 0 is valid even for an empty title.
        // The fixed "Compiled Breach list" text has no dot and survives intact.
        return title.replace("www.", "").split(".")[0].capitalized()
    }

    /**
     * Returns new Breach objects, sorted newest first by breachDate, with title recomputed from
     * site by composeTitle and every other listed field carried over. Because the copies are new
     * objects, getBreachData can rewrite breachDate for display without touching the objects the
     * SDK returned. The sort compares breachDate as text, which follows date order only while all
     * values share one fixed-width format.
     */
    fun copyBreachList(_list: List<Breach>): ArrayList<Breach> {
        val list = _list.sortedByDescending { it.breachDate }
        val newList: ArrayList<Breach> = arrayListOf()
        for(breach in list!!) {
            val breachCopy=Breach()
            breachCopy.acquisitionDate = breach.acquisitionDate
            breachCopy.assetType = breach.assetType
            breachCopy.breachDate = breach.breachDate
            breachCopy.breachDescription = breach.breachDescription
            breachCopy.breachPublishedDate = breach.breachPublishedDate
            breachCopy.breachRefId = breach.breachRefId
            breachCopy.enrollmentId = breach.enrollmentId
            breachCopy.flags = breach.flags
            breachCopy.password = breach.password
            breachCopy.passwordType = breach.passwordType
            breachCopy.privateDetailAvailable = breach.privateDetailAvailable
            breachCopy.publicDate = breach.publicDate
            breachCopy.remediationStatus = breach.remediationStatus
            breachCopy.site = breach.site
            breachCopy.siteDescription = breach.siteDescription
            breachCopy.title = composeTitle(breach.site)
            newList.add(breachCopy)
        }
        return newList
    }

    /**
     * Reads the list at dwm_mock_breach_list and then breaches in the constants map. The cast to
     * List<Breaches> is unchecked because of type erasure, so element types are not verified here.
     * A missing map or list makes the cast to the non-null list type throw.
     */
    private fun getBreachMockData(templateViewModel: TemplateViewModel): List<Breaches> {
        val constantsMap = templateViewModel.getStringConstantsMap()
        val mock_data = constantsMap?.get("dwm_mock_breach_list") as HashMap<String, Any>?
        val breaches: List<Breaches> = mock_data?.get("breaches") as List<Breaches>
        return breaches
    }

    /**
     * Loads the not-yet-shown breaches for one enrollment and builds DWMBreachDetails for the
     * breach list screen. It reads four input keys: assetType, title, which fills userName,
     * subTitle, which fills phoneNumber, and enrollmentId. A key that is missing or not a String
     * leaves its value empty. The constants entry dwm_breach_details_<assetType> supplies the
     * steps, icon, banner title, subtitle prefix and date label, and must exist for the casts to
     * succeed.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    suspend fun getBreachData(context: Context, model: NeonClientParameterModel): RequestResult {
        val templateViewModel = ViewModelProvider(
            context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        )
            .get(TemplateViewModel::class.java)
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

        // The filter asks only for breaches of this asset type and enrollment whose remediation
        // status is NOT_SHOWN.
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

        // The wait only stops on a non-null value, so this assertion cannot fail.
        when (val response = breachStateFlow.value!!) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                Timber.tag(TAG).d("getDarkWebMonitoringBreachData success  $response")
                val breachConfigMap = templateViewModel.getStringConstantsMap()?.get(
                    "dwm_breach_details_$assetType"
                ) as HashMap<String, Any>
                val resolutionSteps = breachConfigMap["stepsToResolve"] as List<String>

                val assetSubTitle = breachConfigMap["assetSubTitle"] as String
                val assetTitleSubTitle = breachConfigMap["assetBannerTitle"] as String
                val icon = breachConfigMap["icon"] as String

                val breachData = response.data as BreachesInfo
                // The copy also sorts the list, and it does so while breachDate still holds the
                // raw value, before the display rewrite below.
                val listOfBreaches = copyBreachList(breachData.breachList)
                val numberOfBreaches = listOfBreaches.size

                val dateText = breachConfigMap["breachDate"] as String

                // map is used only for its side effect. Each non-empty breachDate is replaced by
                // the date label followed by breachPublishedDate formatted as MM/dd/yyyy; the
                // original breachDate value is not used.
                listOfBreaches.map {
                    if (it.breachDate.isNotEmpty()) {
                        it.breachDate =
                            dateText + getDateForFmt(it.breachPublishedDate, "MM/dd/yyyy")
                    }
                }
                // More than four breaches sets the multiple-breaches flag; exactly four does not.
                val multipleBreaches = listOfBreaches.size > 4
                val assetTypeEmail = getAssetType(assetType) == AssetType.EMAIL
                // Email types and blank values take the first branch, which only strips spaces,
                // and email types are overwritten further down. Other types get the subtitle
                // prefix, two spaces and the value with bullet characters and spaces removed.
                // Example: prefix P and value "•••• 1234" give "P  1234".
                var subTitle =
                    when (assetTypeEmail || phoneNumber.isBlank()) {
                        true -> phoneNumber.replace(" ", "")
                        else -> {
                            if (getAssetType(assetType) == AssetType.PHONE) {
                                PhoneNumberUtils.formatNumber(phoneNumber, "US")
                            }
                            "$assetSubTitle  ${phoneNumber.filter { it != '\u2022' }.replace(" ", "")}"
                        }
                    }
                // For emails, the title value moves to subTitle and the title becomes the primary
                // or the alternate email label. Which label is used depends on whether the title
                // equals the lowercased primary contact email from the user profile.
                if (assetTypeEmail) {
                    val emailConfigMap = templateViewModel.getStringConstantsMap()?.get(
                        "dwm_types_title"
                    ) as HashMap<String, Any>
                    val primaryEmail = emailConfigMap["primaryEmailId"] as String
                    val alternateEmail = emailConfigMap["email"] as String
                    if (userName == NeonUser.neonUserProfileModel?.primaryDwmContactEmail?.lowercase()) {
                        subTitle = userName
                        userName = primaryEmail
                    } else {
                        subTitle = userName
                        userName = alternateEmail
                    }
                }
                // The arguments are positional: name receives the banner title and title receives
                // userName. The last two flags are whether there is more than one breach and
                // whether subTitle is empty.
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
            is DarkWebMonitoringCompletion.Error<*> -> {
                // The error's string form is used for both code and reason, with the model
                // attached.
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
        // Example: a stored count of 4 returns multiple_errors true and resets the count to 0. A
        // count of 3, or no stored value, returns false and leaves storage as it is.
        val pref = LocalDataStore.getInstance(context)
        val errorCount = pref.getInt("multipleErrors") ?: 0

        val resultMap: HashMap<String, Any?> = HashMap()
        resultMap["multiple_errors"] = errorCount > 3
        requestResult = RequestResult.success(resultMap)

        if (errorCount > 3) {
            Timber.tag(TAG).d("Resetting multiple DWM errors count")
            pref.setInt("multipleErrors", 0)
        }

        return requestResult
    }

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

        // Start time for the duration log written in the SDK callback.
        val timeSpent = System.nanoTime()
        var assetType = ""
        var assetAdded = false
        // assetType and assetAdded keep their defaults when the keys are missing or hold other
        // types. assetType is passed to the SDK and also builds the dwm_<assetType>_details key.
        model.inputParameters?.let {
            if (it["assetType"] is String) assetType = it["assetType"] as String
            if (it["assetAdded"] is Boolean) assetAdded = it["assetAdded"] as Boolean
        }
        val dwmFlowDispatcher = MutableStateFlow<DarkWebMonitoringCompletion?>(null)
        darkWebMonitoringImpl.getAssetByType(assetType) { completion ->
            // The start time comes from System.nanoTime(), so the difference is in nanoseconds.
            Timber.d("sdk call duration - ${model.functionName} - ${TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - timeSpent)} ms")
            dwmFlowDispatcher.value = completion
        }
        // Wait until the asset request has completed
        dwmFlowDispatcher.takeWhile { it !is DarkWebMonitoringCompletion.Success<*> && it !is DarkWebMonitoringCompletion.Error<*> }
            .collect {
            }
        // The wait above only ends on Success or Error, so this assertion holds.
        when (val completion = dwmFlowDispatcher.value!!) {
            is DarkWebMonitoringCompletion.Success<*> -> {

                Timber.i(completion.data.toString())
                val response = HashMap<String, Any>()
                response["assetAdded"] = assetAdded
                response["assetName"] = assetType
                // The success payload must be an AssetViewModel. The view model lookup below needs
                // an AppCompatActivity context.
                val dwmAssetData = completion.data as AssetViewModel
                val viewTemplateViewModel: TemplateViewModel = ViewModelProvider(
                    context as AppCompatActivity,
                    AtomicBaseActivity.ftAtomicViewModelFactory
                )[TemplateViewModel::class.java]
                // total stays null, not zero, until a breached account outside an email section is
                // counted. On email pages it is later replaced by the additional email alert
                // count.
                var total: Int? = null
                // Both lists are created once, outside the section loop, so email accounts from
                // every section accumulate in them.
                val primaryAccounts: ArrayList<DMVAccountDetails> = arrayListOf()
                val additionalEmailAccounts: ArrayList<DMVAccountDetails> = arrayListOf()

                val accountDetails = DMVOverviewDetails(
                    assetAdded = assetAdded,
                    assetName = assetType,
                    assetType = assetType,
                )
                if (assetType == "email") {
                    accountDetails.isEmail = true
                }
                // Section processing needs the constants map and its dwm_types_title entry.
                // Without the map, accountDetails keeps its defaults apart from the fields set
                // above.
                viewTemplateViewModel.getStringConstantsMap()?.let { valuesMap ->
                    val dwmTypeTitleMap =
                        valuesMap["dwm_types_title"] as HashMap<String, Any?>?
                    dwmTypeTitleMap?.let { typeTitleMap ->

                        dwmAssetData.sections?.let { sections ->

                            var secondEmailAlertCount: Int? = null
                            // Both alert counters live outside the per-section loop and keep
                            // growing across sections. They stay null until the first breached
                            // email is counted.
                            var primaryEmailAlertCount: Int? = null
                            sections.forEach { section ->
                                section.accounts?.forEach { account ->
                                    accountDetails.image =
                                        typeTitleMap["${section.assetType.toString().replace(" ", "")}_image"].toString()
                                    // image is overwritten for every account, so each row copies
                                    // the value current at its turn, and the last account
                                    // processed sets the page image. Only breached accounts
                                    // outside email sections add to total.
                                    if (section.assetType != "email" && account.isBreached) {
                                        total = (total ?: 0) + 1
                                    }

                                    // A subtitle equal to the text "null" becomes a real null.
                                    // Phone subtitles are formatted with US rules, and all other
                                    // subtitles pass through.
                                    val subTitle = if (account.subTitle == "null") {
                                        null
                                    } else if (getAssetType(account.assetType) == AssetType.PHONE) {
                                        PhoneNumberUtils.formatNumber(
                                            account.subTitle,
                                            "US"
                                        )
                                    } else {
                                        account.subTitle
                                    }

                                    // Email accounts are split by a case-insensitive match against
                                    // the profile's primary contact email. A null profile or a
                                    // null email sends every email account to the additional list.
                                    if (section.assetType == "email") {
                                        if (account.subTitle.lowercase() == NeonUser.neonUserProfileModel?.primaryDwmContactEmail?.lowercase()) {
                                            if (account.isBreached) primaryEmailAlertCount = (primaryEmailAlertCount ?: 0) + 1
                                            // Email rows carry the address as title, have no
                                            // subtitle, and store the address length in
                                            // titleLength.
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
                                        // Non-email rows use the account title and the subtitle
                                        // prepared above, and keep the default titleLength of 0.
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
                                // Section label by count: 3 gives "3", two spaces, then
                                // alertsTitle; 1 gives "1 " plus alertTitle. 0 or a missing count
                                // gives null.
                                val sectionAlertCount = if (section.breachCount != null) {
                                    val breachCount = section.breachCount?.toInt()
                                    when {
                                        breachCount!! > 1 -> "$breachCount  ${typeTitleMap["alertsTitle"]}"
                                        breachCount > 0 -> "$breachCount ${typeTitleMap["alertTitle"]}"
                                        else -> null
                                    }
                                } else {
                                    null
                                }
                                var alertTitle = sectionAlertCount
                                // On email pages the label is rebuilt from the additional email
                                // breach count, with the email word between the number and the
                                // alert word. If that count is null, the section label stays.
                                // total always becomes that count, replacing any non-email tally.
                                if (assetType == "email") {
                                    secondEmailAlertCount?.let { breachCount ->
                                        alertTitle = when {
                                            breachCount > 1 -> "$breachCount ${typeTitleMap["email"]} ${typeTitleMap["alertsTitle"]}"
                                            breachCount > 0 -> "$breachCount ${typeTitleMap["email"]} ${typeTitleMap["alertTitle"]}"
                                            else -> null
                                        }

                                    }
                                    total = secondEmailAlertCount
                                }
                                // These checks run at the end of every section. With several
                                // sections, the values left on accountDetails come from the last
                                // one, computed over the accounts gathered so far.
                                if (primaryAccounts.isNotEmpty() || additionalEmailAccounts.isNotEmpty())
                                    accountDetails.hasAccounts = true
                                // Calling toString() on primaryEmailAlertTitle stores the text
                                // "null" when no primary email is breached. breachCount in this
                                // map is a Boolean, not a number.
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
                                    accountDetails.primary["alertTitle"] = primaryEmailAlertTitle.toString()
                                    accountDetails.primary["accounts"] = primaryAccounts
                                    accountDetails.primary["noAccounts"] = false
                                } else {
                                    accountDetails.primary["noAccounts"] = true
                                }
                                // With 0 additional emails only hasNoAdditionalEmail is set, and
                                // with 1 that address is also exposed as additionalEmail. With 2
                                // or more the multiple flag is set. In the last two cases accounts
                                // is replaced by the additional email list, which drops any
                                // non-email rows added earlier.
                                when (additionalEmailAccounts.size) {
                                    0 -> {
                                        accountDetails.hasNoAdditionalEmail = true
                                    }
                                    1 -> {
                                        accountDetails.hasAdditionalEmail = true
                                        accountDetails.hasOneAdditionalEmail = true
                                        accountDetails.additionalEmail =
                                            additionalEmailAccounts[0].title
                                        accountDetails.accounts = additionalEmailAccounts
                                    }
                                    else -> {
                                        accountDetails.hasAdditionalEmail = true
                                        accountDetails.hasMultipleAdditionalEmail = true
                                        accountDetails.accounts = additionalEmailAccounts
                                    }
                                }
                                // hasOnlyPrimaryIdAndNoBreach is true only when there is at least
                                // one primary account, no additional email and no breached primary
                                // account.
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

                                // Rows are sorted by title text, which Kotlin's default String
                                // ordering compares case-sensitively.
                                if (accountDetails.accounts.size > 1) accountDetails.accounts.sortBy { it.title }


                                // The limit is also written to the class-level
                                // AssetSectionViewModelUpdated.setAssetTypeLimit, which a later
                                // call with an empty section list reads back below.
                                accountDetails.limit = section.limit?.toInt() ?: 0
                                AssetSectionViewModelUpdated.setAssetTypeLimit = accountDetails.limit

                                accountDetails.monitoredCount = section.accounts?.size ?: 0
                                // Example: limit 5 with 5 accounts sets hasMaxReached. A missing
                                // limit counts as 0, so a section with no limit and no accounts
                                // also sets it.
                                accountDetails.hasMaxReached =
                                    ((section.accounts?.size
                                        ?: 0) == (section.limit ?: 0).toInt())
                                // noAccounts is true only for a list that is present but empty; a
                                // null list leaves it false.
                                accountDetails.noAccounts =
                                    section.accounts != null && section.accounts?.size == 0
                                accountDetails.alertTitle = alertTitle
                                accountDetails.breachCount = total


                            }
                        }
                    }
                    // Static page texts come from dwm_<assetType>_details. toString() turns a
                    // missing key into the text "null".
                    valuesMap["dwm_${assetType}_details"]?.let { dwmDetailsData ->
                        val dwmDetails = dwmDetailsData as HashMap<*, *>
                        accountDetails.cta_title = dwmDetails["cta_title"].toString()
                        accountDetails.header = dwmDetails["header"].toString()
                        accountDetails.title = dwmDetails["title"].toString()
                        accountDetails.bottomSheetTitle =
                            dwmDetails["bottomSheetTitle"].toString()
                        accountDetails.maxLimitBannerTitle =
                            dwmDetails["maxLimitBannerTitle"].toString()
                        accountDetails.description = dwmDetails["description"].toString()

                        // With an empty section list the loop above never ran. The limit then
                        // comes from the value an earlier call stored, or from whatever the
                        // property held before.
                        if (dwmAssetData.sections != null && dwmAssetData.sections!!.isEmpty()) {
                            val limit = dwmDetails["limit"]
                            accountDetails.limit =
                                AssetSectionViewModelUpdated.setAssetTypeLimit
                        }

                    }
                }
                requestResult = RequestResult.success(accountDetails)
            }
            is DarkWebMonitoringCompletion.Error<*> -> {

                Timber.e(completion.error.toString())
                // The error's string form fills both code and reason, with the model attached.
                requestResult = RequestResult.failure(
                    AtomicError(errorCode = completion.error.toString(), errorReason = completion.error.toString(), request = model)
                )
            }
        }
        return requestResult
    }

    /**
     * Type strings that match none of the API constants, including SSN, map to UNKNOWN.
     */
    private fun getApiAssetType(assetType: String) : AssetType {

        return when(assetType) {

            DarkWebMonitoringConstants.API_ASSET_TYPE_BANK_ACCOUNT -> AssetType.BANK_ACCOUNT

            DarkWebMonitoringConstants.API_ASSET_TYPE_CREDIT_CARD-> AssetType.CREDIT_CARD

            DarkWebMonitoringConstants.API_ASSET_TYPE_EMAIL -> AssetType.EMAIL

            DarkWebMonitoringConstants.API_ASSET_TYPE_PHONE -> AssetType.PHONE

            DarkWebMonitoringConstants.API_ASSET_TYPE_PASSPORT -> AssetType.PASSPORT

            DarkWebMonitoringConstants.API_ASSET_TYPE_DRIVING_LIC -> AssetType.DRIVING_LIC

            DarkWebMonitoringConstants.API_ASSET_TYPE_HEALTH_ID -> AssetType.HEALTH_ID

            else -> AssetType.UNKNOWN
        }
    }

    /**
     * Loads the dark web monitoring overview and maps it into the data shown by the template.
     */
    suspend fun getDWMOverviewData(context: Context, model: NeonClientParameterModel) : RequestResult {

        // Start time for the overview call's duration log.
        val startTime = System.nanoTime()
        val dackWebCompletionState = MutableStateFlow<DarkWebMonitoringCompletion?>(null)
        val templateViewModel = ViewModelProvider(
            context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(TemplateViewModel::class.java)
        // Three constants entries feed this page: dwm_types_title for titles, images and alert
        // words, dwm_alert_title for per-type alert labels, and dwm_drop_down for filter names.
        // Each is read once, before any SDK call.
        val accountsStringMap = templateViewModel.getStringConstantsMap()?.get("dwm_types_title")
        val dwmAccountTypesMap = templateViewModel.getStringConstantsMap()?.get("dwm_alert_title") as HashMap<* , *>?
        val dwmAccountTypesForSort = templateViewModel.getStringConstantsMap()?.get("dwm_drop_down")
        // These are the singular and plural words placed after breach counts in filter and total
        // texts.
        val alertSuffixOld = accountsStringMap?.get("breach")
        val alertSuffixNew = accountsStringMap?.get("breaches")
        // The add-asset failure count is reset on every call, before initialization is awaited, so
        // it is cleared even when the call then fails.
        LocalDataStore.getInstance(context).setInt(Constants.DWM_ADD_ASSET_FAILURE_COUNT, 0)
        // Lowercased once here. Email cells below lowercase their subtitle and compare it with
        // this value.
        val primaryEmail = NeonUser.neonUserProfileModel?.primaryDwmContactEmail?.lowercase()

        // Wait until initialization has either succeeded or failed
        darkWebMonitoringImpl.initializeStateFlow.takeWhile {
            it !is StateFlowManager.GenericState.Success<*> && it !is StateFlowManager.GenericState.Error<*>
        }.collect {
        }
        // When initialization has already finished, the StateFlow's current value ends the wait at
        // once. An initialization Error returns a failure before the overview request is made.
        darkWebMonitoringImpl.initializeStateFlow.value!!.let { a ->
            when (a) {
                is StateFlowManager.GenericState.Success<*> -> {
                    Timber.tag(TAG).d("initializeStateFlow observing initState success")
                }

                is StateFlowManager.GenericState.Error<*> -> {
                    Timber.tag(TAG)
                        .d("getDarkWebMonitoringOverviewData error  ${a.error}")
                    requestResult =
                        RequestResult.failure(
                            AtomicError(errorCode = a.error.toString(), errorReason = a.error.toString(), request = model)
                        )
                    return requestResult
                }

                else -> {
                    return requestResult
                }
            }
        }

        Timber.tag(TAG).d(">>> getDarkWebMonitoringOverviewData")
        // The overview request starts only after initialization has succeeded.
        darkWebMonitoringImpl.getDarkWebMonitoringOverviewData { completion ->
            // The start time comes from System.nanoTime(), so the difference is in nanoseconds.
            Timber.d("sdk call duration - ${model.functionName} - ${TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)} ms")
            dackWebCompletionState.value = completion
        }

        // Wait until the overview request has completed
        dackWebCompletionState.takeWhile { it == null }.collect {
        }

        dackWebCompletionState.value!!.let { a ->
            when (a) {
                is DarkWebMonitoringCompletion.Success<*> -> {
                    // The payload must be an AssetViewModel, or the cast throws.
                    var assetViewModel = a.data as AssetViewModel
                    Timber.tag(TAG)
                        .d("getDarkWebMonitoringOverviewData success count ${assetViewModel.accountsCount}")

                    val size = assetViewModel.accountsCount

                    // An accountsCount of 0 takes the no-accounts branch, which returns a plain
                    // map. Any other count builds the full section model.
                    if(size != 0){
                        val sectionVMList = arrayListOf<AssetSectionViewModelUpdated>()
                        val dropDown = arrayListOf<String>()
                        var sumCount = 0
                        // Each section becomes one AssetSectionViewModelUpdated. Sections with a
                        // non-null breachCount also add a filter entry and add to sumCount.
                        assetViewModel.sections?.forEach { assetSectionViewModel ->
                            val key = assetSectionViewModel.assetType
                            // A null breachCount counts as 0 here.
                            val breachCount = when {
                                assetSectionViewModel.breachCount != null -> {
                                    assetSectionViewModel.breachCount!!
                                }

                                else -> {
                                    0
                                }
                            }
                            // The first element of the pair is the drop-down title added below.
                            // Calling toString() on a missing dwm_drop_down key yields the text
                            // "null", so one entry is added for every section with a breach count,
                            // even a count of 0.
                            if (assetSectionViewModel.breachCount != null) {
                                //Handle the scenario of 0,1,many
                                val (dropDownTitleSingle, dropDownTitleMulti) = when {
                                    breachCount > 1 -> {
                                        dwmAccountTypesForSort?.get(key)
                                            .toString() to alertSuffixNew
                                    }

                                    breachCount > 0 -> {
                                        dwmAccountTypesForSort?.get(key)
                                            .toString() to alertSuffixOld
                                    }

                                    else -> {
                                        dwmAccountTypesForSort?.get(key)
                                            .toString() to null
                                    }
                                }
                                sumCount += breachCount

                                dropDownTitleSingle?.let {
                                    dropDown.add(it)
                                }
                            }

                            val assetStringModel = arrayListOf<AssetCellViewModelUpdated>()
                            var primaryEmailCellVM: AssetCellViewModelUpdated? = null

                            // Credit card and phone subtitles are rewritten in place on the SDK
                            // cell before mapping, so both the mapped cell and
                            // subTitleLastFourDigit see the new value. Example: card subtitle 4321
                            // becomes twelve asterisks followed by 4321, and its last four
                            // characters are 4321 again.
                            assetSectionViewModel.accounts?.forEach { assetCellViewModel ->
                                val assetImageKey = accountsStringMap?.get(assetCellViewModel.assetType + "_image").toString()

                                when (getApiAssetType(assetCellViewModel.assetType)) {
                                    AssetType.CREDIT_CARD -> {
                                        val accountNumber = assetCellViewModel.subTitle
                                        assetCellViewModel.subTitle =
                                            "************${accountNumber}"
                                    }

                                    AssetType.PHONE -> {
                                        val phoneNumber = assetCellViewModel.subTitle
                                        assetCellViewModel.subTitle =
                                            PhoneNumberUtils.formatNumber(phoneNumber, "US")

                                    }

                                    else -> {}

                                }
                                // Last-four text applies to credit card, bank account, passport
                                // and driving licence types. Health IDs are flagged fullMasked
                                // instead. The image key is lowercased with the default locale.
                                val assetCellViewModelMapped =
                                    AssetCellViewModelUpdated(
                                        title = assetCellViewModel.title,
                                        subTitle = if(assetCellViewModel.subTitle == "null") null else assetCellViewModel.subTitle,
                                        isBreached = assetCellViewModel.isBreached,
                                        assetType = assetCellViewModel.assetType,
                                        enrollmentId = assetCellViewModel.enrollmentId,
                                        image = assetImageKey.lowercase(Locale.getDefault()),
                                        subTitleLastFourDigit = when (getApiAssetType(assetCellViewModel.assetType)) {
                                            AssetType.CREDIT_CARD,AssetType.BANK_ACCOUNT,AssetType.PASSPORT,AssetType.DRIVING_LIC -> assetCellViewModel.subTitle.takeLast(4)
                                            else -> null
                                        },
                                        fullMasked =  getApiAssetType(assetCellViewModel.assetType) == AssetType.HEALTH_ID

                                    )

                                // Email cells do not use the mapped cell; the address becomes the
                                // title. The primary address gets the primaryEmailId label as
                                // subtitle and isPrimary, and other addresses get an empty
                                // subtitle. If several cells match the primary address, the last
                                // one wins.
                                if(assetCellViewModel.assetType == "email"){
                                    val isPrimaryEmail = assetCellViewModel.subTitle.lowercase() == primaryEmail
                                    if(isPrimaryEmail){
                                        primaryEmailCellVM = AssetCellViewModelUpdated(
                                            title = assetCellViewModel.subTitle,
                                            subTitle = accountsStringMap?.get("primaryEmailId") as String,
                                            isBreached = assetCellViewModel.isBreached,
                                            assetType = assetCellViewModel.assetType,
                                            enrollmentId = assetCellViewModel.enrollmentId,
                                            image = assetImageKey.lowercase(Locale.getDefault()),
                                            isPrimary = true
                                        )

                                    }else{
                                        assetStringModel.add(
                                            AssetCellViewModelUpdated(
                                                title = assetCellViewModel.subTitle,
                                                subTitle = "",
                                                isBreached = assetCellViewModel.isBreached,
                                                assetType = assetCellViewModel.assetType,
                                                enrollmentId = assetCellViewModel.enrollmentId,
                                                image = assetImageKey.lowercase(Locale.getDefault())
                                            )
                                        )
                                    }
                                }else{
                                    assetStringModel.add(assetCellViewModelMapped)
                                }
                            }

                            // Example: breachCount 2 with dwm_alert_title label L gives "2 L "
                            // plus alertsTitle, and 1 uses alertTitle instead. A count of 0 or
                            // null gives null. A missing label falls back to the raw section type.
                            val breachCountAsStringWithSuffix = assetSectionViewModel.breachCount.let { breachCount ->
                                val breaches = dwmAccountTypesMap?.get(key) ?: key
                                when {
                                    (breachCount ?: 0) > 1 -> "${breachCount}" + " $breaches" + " ${
                                        accountsStringMap?.get(
                                            "alertsTitle"
                                        ).toString()
                                    }"

                                    (breachCount ?: 0) > 0 -> "${breachCount}" + " $breaches" + " ${
                                        accountsStringMap?.get(
                                            "alertTitle"
                                        ).toString()
                                    }"

                                    else -> null
                                }
                            }

                            // Cells are sorted by a fixed type rank, email first and unknown types
                            // last. sortWith is stable, so cells of one type keep their SDK order.
                            // The primary email is inserted afterwards at index 0, so it always
                            // leads its section.
                            if(assetStringModel.size > 1){
                                assetStringModel.sortWith(compareBy {
                                    when (getApiAssetType(it.assetType)) {
                                        AssetType.EMAIL -> 0
                                        AssetType.PHONE -> 1
                                        AssetType.BANK_ACCOUNT -> 2
                                        AssetType.CREDIT_CARD -> 3
                                        AssetType.HEALTH_ID -> 4
                                        AssetType.PASSPORT -> 5
                                        AssetType.DRIVING_LIC -> 6
                                        AssetType.SSN -> 7
                                        else -> 8
                                    }
                                })
                            }

                            primaryEmailCellVM?.let{ assetStringModel.add(0, it) }

                            // limit is copied as received. title comes from <type>_title in
                            // dwm_types_title.
                            val sectionViewModel =
                                AssetSectionViewModelUpdated().apply {
                                    limit = assetSectionViewModel.limit
                                    title =
                                        accountsStringMap?.get(key + "_title").toString()
                                    accounts = assetStringModel
                                    alertTitle = breachCountAsStringWithSuffix
                                }

                            sectionVMList.add(sectionViewModel)

                        }
                        // The "all" entry always goes first in the drop-down, ahead of the
                        // per-section entries, which stay in section order.
                        val allItemValue =
                            dwmAccountTypesForSort?.get("all").toString()
                        val sumCountAsStringWithSuffix = when {
                            sumCount > 1 -> "${sumCount}" + alertSuffixNew
                            sumCount > 0 -> "${sumCount}" + alertSuffixOld
                            else -> null
                        }

                        dropDown.add(0, allItemValue )
                        // showFilter needs more than one section, and this line requires sections
                        // to be non-null. breachesCount is passed on only when it is above 0;
                        // otherwise it becomes null.
                        val assetModel = AssetViewModelUpdated().apply {
                            showFilter = assetViewModel.sections !!.size > 1
                            this.dropDown = dropDown
                            accountsCount = assetViewModel.accountsCount
                            breachesCount = assetViewModel.breachesCount.takeIf { breachesCount -> breachesCount != null && breachesCount > 0}
                            sections = sectionVMList
                        }
                        requestResult = RequestResult.success(assetModel)
                    }else{
                        // The no-accounts result is a plain map, not an AssetViewModelUpdated.
                        val successMap = hashMapOf<String, Any>()
                        successMap["noAccounts"] = true
                        successMap["accountsCount"] = 0
                        requestResult = RequestResult.success(successMap)
                        val localDataStore = LocalDataStore.getInstance(context)
                        // The activation flag is one-shot: when it is true, it is cleared and the
                        // enrollment summary is sent with false.
                        val isActivationScreenShownValue = localDataStore.getBoolean("IS_NEED_CHECK_DWM_ACTIVATION_EVENT")
                        if(isActivationScreenShownValue == true){
                            localDataStore.setBoolean("IS_NEED_CHECK_DWM_ACTIVATION_EVENT",false)
                            sendEnrollmentSummaryInfraFeedAndLocalyticsEvent(false)
                        }
                    }
                    // dwmInactive is true when the profile has no featuresActivated, no dwm entry,
                    // or a null or false status. In that case the enrollment summary is sent with
                    // true on every successful load, whichever branch ran above. A null profile
                    // sends nothing.
                    NeonUser.neonUserProfileModel?.let { model ->
                        val dwmInactive = model.featuresActivated?.let {
                            !(it.dwm?.status ?: return@let true)
                        } ?: true
                        if (dwmInactive) {
                            sendEnrollmentSummaryInfraFeedAndLocalyticsEvent(true)
                        }
                    }
                    // Breach summary sending is gated by this stored flag and then by the breach
                    // count inside sendBreachSummaryInfraFeedEvent. The flag is not cleared here.
                    val localDataStore = LocalDataStore.getInstance(context)
                    val isNeedToSendBreachFeedByType = localDataStore.getBoolean(
                        "IS_NEED_SEND_BREACH_DATA_BY_DWM_TYPE")
                    if(isNeedToSendBreachFeedByType == true){
                        sendBreachSummaryInfraFeedEvent(context, assetViewModel)
                    }
                }

                is DarkWebMonitoringCompletion.Error<*> -> {
                    // An overview Error becomes a failure whose code and reason are the error's
                    // string form.
                    Timber.tag(TAG)
                        .d("getDarkWebMonitoringOverviewData error  ${a.error}")
                    requestResult =
                        RequestResult.failure(
                            AtomicError(errorCode = a.error.toString(), errorReason = a.error.toString(), request = model)
                        )
                }
            }
        }
        return requestResult
    }

    /**
     * Builds the detail map for one resolved breach. Most texts come straight from the input
     * parameters; only the breach date comes from the getResolvedBreach response, formatted as
     * MM/dd/yyyy and placed after the date label. Both dwm_resolved_details_<assetType> and
     * dwm_breach_details_<assetType> must exist with tipsAvoidBreaches, icon and breachDate, or
     * the casts throw before any SDK call.
     */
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

        if (breachDate != null && breachDate?.isBlank() == true)
            breachDate = null
        // Bullets and spaces are stripped, so "•••• 1234" becomes "1234" before any prefix is
        // added.
        resolvedSubTitle = resolvedSubTitle.replace("•","")
        resolvedSubTitle = resolvedSubTitle.replace(" ","")
        val templateViewModel = ViewModelProvider(
            context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(TemplateViewModel::class.java)
        val dwm_resolved_details = templateViewModel.getStringConstantsMap()?.get("dwm_resolved_details_$assetType")
        val dwm_breach_details = templateViewModel.getStringConstantsMap()?.get("dwm_breach_details_$assetType")
        val tipsAvoidBreaches = dwm_resolved_details?.get("tipsAvoidBreaches") as List<String>
        val resolvedSubTitleConstant = (dwm_resolved_details?.get("resolvedSubTitle") ?: "").toString()
        val icon = dwm_resolved_details?.get("icon") as String
        val breachDateConstant = dwm_breach_details?.get("breachDate") as String

        val finalState: MutableStateFlow<DarkWebMonitoringCompletion?> = MutableStateFlow(null)
        // Both IDs default to empty strings when missing and are passed on as they are.
        darkWebMonitoringImpl.getResolvedBreach(breachRefId, enrollmentId) { completion ->
            finalState.value = completion
        }

        // Suspends until the callback has published a completion.
        finalState
            .takeWhile { it == null }
            .collect { }

        // checkNotNull would throw IllegalStateException on null. The wait above only ends once a
        // value is present.
        when (val response = checkNotNull(finalState.value)) {
            is DarkWebMonitoringCompletion.Error<*> -> {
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
            is DarkWebMonitoringCompletion.Success<*> -> {
                val data: Breach = response.data as Breach
                val formattedDate = getDateForFmt(data.breachPublishedDate, "MM/dd/yyyy")

                val resolvedData = HashMap<String, Any>()

                // With both the constant and the input present, the stored text is the constant, a
                // space, then the input; example: prefix P and 1234 give "P 1234". With only the
                // input, it is stored alone. With no input, the key is left out of the map.
                if (resolvedSubTitleConstant.isNotBlank() && resolvedSubTitleConstant.isNotEmpty() && resolvedSubTitle.isNotBlank() && resolvedSubTitle.isNotEmpty()) {
                    resolvedSubTitle = dwm_resolved_details?.get("resolvedSubTitle") as String + " " + resolvedSubTitle
                    resolvedData.put("resolvedSubTitle", resolvedSubTitle)
                } else if (resolvedSubTitle.isNotBlank() && resolvedSubTitle.isNotEmpty()) resolvedData.put("resolvedSubTitle", resolvedSubTitle)

                resolvedData.put("resolvedDate",  resolvedDate )
                resolvedData.put("resolvedTitle", resolvedTitle)
                resolvedData.put("icon", icon)
                resolvedData.put("breachTitle", breachTitle)
                // The breach date text is the label immediately followed by the formatted date,
                // with no separator added here.
                resolvedData.put("breachDate", "$breachDateConstant$formattedDate")
                resolvedData.put("tipsAvoidBreaches", tipsAvoidBreaches)
                resolvedData.put("breachSite", breachSite)

                requestResult = RequestResult.success(resolvedData)
                Timber.e("data $data $formattedDate")
            }
        }
        return requestResult
    }


    /**
     * Builds one DMVDetails per asset summary for the asset type list. Keys for title, image and
     * template are built from the type with spaces removed; example: a type "x y" reads xy_title,
     * xy_image and xy_template. Missing keys become the text "null".
     */
    suspend fun getDarkWebMonitoringAllAssets(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        val start = System.nanoTime()
        val finalState: MutableStateFlow<DarkWebMonitoringCompletion?> = MutableStateFlow(null)
        // No input parameters are read; the model is only attached to errors.
        darkWebMonitoringImpl.getAssetsSummary { completion ->
            finalState.value = completion
        }
        // Suspends until the callback has published a completion.
        finalState
            .takeWhile { it == null }
            .collect { }

        // The wait ends only on a non-null value, so the assertion holds.
        when (val response = finalState.value!!) {
            is DarkWebMonitoringCompletion.Error<*> -> {
                Timber.e(response.error.toString())
                requestResult = RequestResult.failure(
                    AtomicError(
                        response.error.toString(),
                        response.error.toString(),
                        model
                    )
                )
            }
            is DarkWebMonitoringCompletion.Success<*> -> {
                val details: MutableList<DMVDetails> = mutableListOf()
                response.data?.let {
                    // The payload must be a list of AssetSummaryViewModel. Generic erasure means
                    // element types are only checked as each item is used.
                    val assetSummaryData = it as List<AssetSummaryViewModel>
                    val templateViewModel = ViewModelProvider(
                        context as AppCompatActivity,
                        AtomicBaseActivity.ftAtomicViewModelFactory
                    ).get(TemplateViewModel::class.java)
                    val dwm_types_title = templateViewModel.getStringConstantsMap()?.get("dwm_types_title")

                    // Without a dwm_types_title entry, the result is a success with an empty list.
                    if (dwm_types_title != null) {
                        assetSummaryData.forEach { assetSummary ->
                            val assetType = assetSummary.assetType ?: ""

                            val assetTypeWithOutSpaces = assetType.replace(" ","")

                            val title = dwm_types_title.get("$assetTypeWithOutSpaces" + "_title").toString()
                            val icon = dwm_types_title.get("$assetTypeWithOutSpaces" + "_image").toString()
                            val subTitle = dwm_types_title.get("$assetTypeWithOutSpaces" + "_template").toString()

                            // Example: limit 3 with 3 monitored sets showViewAllLink, and 0
                            // monitored clears showSubTitle. By position, these two values fill
                            // isMaxReached and isOpenOverview.
                            val limit = assetSummary.limit?.toInt() ?: 0
                            val allocated = assetSummary.monitoredCount?.toInt() ?: 0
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

                    requestResult = RequestResult.success(details)
                }
            }
        }
        return requestResult
    }

    /**
     * Builds the subtitle for the delete bottom sheet without any SDK call. Birthday, SSN, health
     * ID and email types show only the title. Every other string, including an empty type, shows
     * the subtitle, " - ", then the title; example: subtitle Card and title 1234 give "Card -
     * 1234".
     */
    fun getDeleteBottomSheetSubtitle(context: Context, model: NeonClientParameterModel) : RequestResult {
        var assetType = ""
        var subtitle = ""
        var title = ""
        val inputParameters = model.inputParameters
        if (inputParameters != null) {
            if (inputParameters["assetType"] is String) {
                val o = inputParameters["assetType"]!!
                assetType = (o) as String
            }
            if (inputParameters["title"] is String) {
                val o = inputParameters["title"]!!
                title = (o) as String
            }
            if (inputParameters["subtitle"] is String) {
                val o = inputParameters["subtitle"]!!
                subtitle = (o) as String
            }
        }

        val subtitleText = if (getAssetType(assetType) != AssetType.BIRTHDAY &&
                getAssetType(assetType) != AssetType.SSN &&
                getAssetType(assetType) != AssetType.HEALTH_ID &&
                getAssetType(assetType) != AssetType.EMAIL) {
            subtitle + " - " + title
        } else title

        requestResult = RequestResult.success(hashMapOf("subtitle" to subtitleText))
        return requestResult
    }

    /**
     * Lists the monitored email addresses other than the primary contact email, and returns the
     * primary address itself under primaryEmail. The comparison is exact, so an address that
     * differs only in case counts as a separate address.
     */
    suspend fun getEmailList(context: Context, model: NeonClientParameterModel) : RequestResult {
        val startTime = System.nanoTime()

        val uiState = MutableStateFlow<DarkWebMonitoringCompletion?>(null)
        // Dividing the nanosecond difference by 1,000,000 truncates it to whole milliseconds for
        // the log.
        darkWebMonitoringImpl.getAssetByType("email") { completion ->
            Timber.d("sdk call duration - ${model.functionName} - " + (System.nanoTime() - startTime) / 1000000 + " ms")
            uiState.value = completion
        }
        // Wait until the callback publishes a final completion
        uiState.takeWhile {
            it !is DarkWebMonitoringCompletion.Success<*> && it !is DarkWebMonitoringCompletion.Error<*>
        }.collect { }
        // The wait ends only on Success or Error, so the assertion holds.
        val finalState = uiState.value!!
        when(finalState) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                Timber.i("${finalState.data}")
                // Only accounts whose assetType is email are kept, gathered across all sections.
                val data = finalState.data as AssetViewModel
                val emailListFinal = ArrayList<DWMEmailData>()
                val primaryDwmEmail = NeonUser.neonUserProfileModel?.primaryDwmContactEmail

                data.sections?.forEach { section ->
                    section.accounts?.forEach { account ->
                        if (account.assetType == "email" && account.subTitle != primaryDwmEmail) {
                            emailListFinal.add(DWMEmailData(account.subTitle))
                        }
                    }
                }

                // primaryEmail is null when no profile is loaded, and the map then holds a null
                // value.
                requestResult = RequestResult.success(hashMapOf("emailIds" to emailListFinal, "primaryEmail" to primaryDwmEmail))
            }

            is DarkWebMonitoringCompletion.Error<*> -> {
                Timber.e("${finalState.error}")
                requestResult = RequestResult.failure(AtomicError(errorCode = "${finalState.error}", errorReason = "${finalState.error}", request = model))
            }
        }
        return requestResult
    }

    /**
     * isOnBoard is true unless the user's available services include the DWM feature and the
     * feature view model reports it active. Example: with the service absent the result is true;
     * with it present and active, false. This ViewModelProvider uses the owner's default factory,
     * not the atomic factory, and needs a context that is a ViewModelStoreOwner.
     */
    suspend fun getOnBoardDetails(context: Context, model: NeonClientParameterModel): RequestResult {
        val startTime: Long
        // Wall-clock milliseconds, unlike the nanoTime timing used elsewhere, so the log needs no
        // unit conversion.
        startTime = System.currentTimeMillis()

        var isOnBoard = true
        if(NeonUser.availableServicesList.contains(FeatureId.dwmId)) {
            isOnBoard = !ViewModelProvider(context as ViewModelStoreOwner)[NeonFeatureViewModel::class.java].dsDwm.isActive(context)
        }
        requestResult = RequestResult.success(hashMapOf("isOnBoard" to isOnBoard))

        Timber.d("sdk call duration - ${model.functionName} - " + (System.currentTimeMillis() - startTime) + " ms")
        return requestResult
    }

    /**
     * Works in one of two ways. With a non-empty otpCode it asks callPrivateBreach for the breach
     * at once. Otherwise it first calls sendOTP for the email and passes the returned Otp on. If
     * sendOTP succeeds with data that is not an Otp, the safe cast gives null, and
     * callPrivateBreach fails with APP-1001 because no code was given either.
     */
    suspend fun getPrivateBreachDetail(context: Context, model: NeonClientParameterModel): RequestResult {
        var breachRefId = ""
        var enrollmentId = ""
        var assetType = ""
        var email = ""
        var otpCode = ""
        val inputParameters = model.inputParameters
        if (inputParameters != null) {
            if (inputParameters["assetType"] is String) {
                val o: Any? = inputParameters.get("assetType")
                assetType = (o) as String
            }
            if (inputParameters["breachRefId"] is String) {
                val o: Any? = inputParameters.get("breachRefId")
                breachRefId = (o) as String
            }
            if (inputParameters["enrollmentId"] is String) {
                val o: Any? = inputParameters.get("enrollmentId")
                enrollmentId = (o) as String
            }
            if (inputParameters["email"] is String) {
                val o: Any? = inputParameters.get("email")
                email = (o) as String
            }
            if (inputParameters["otpCode"] is String) {
                val o: Any? = inputParameters.get("otpCode")
                otpCode = (o) as String
            }
        }

        // Used only on the sendOTP path.
        val uiState = MutableStateFlow<DarkWebMonitoringCompletion?>(null)

        if(otpCode.isNotEmpty()) {
            requestResult = callPrivateBreach(context, model, breachRefId, enrollmentId, email, otpObject = null, otpCode = otpCode)
        } else {
            // The Otp returned here is what callPrivateBreach checks for an asset reference.
            darkWebMonitoringImpl.sendOTP(email, "1",true) { completion ->
                uiState.value = completion
            }
            // Wait until the callback publishes a final completion
            uiState.takeWhile {
                it !is DarkWebMonitoringCompletion.Success<*> && it !is DarkWebMonitoringCompletion.Error<*>
            }.collect { }
            // An Error from sendOTP returns a failure without attempting the breach request.
            when (val finalState = uiState.value!!) {
                is DarkWebMonitoringCompletion.Success<*> -> {
                    Timber.tag(TAG)
                        .d("sendOTP assetReference: " + (finalState.data as? Otp)?.assetReference + " - transaction: " + (finalState.data as? Otp)?.transactionKey)
                    requestResult =
                        callPrivateBreach(context, model, breachRefId, enrollmentId, email, finalState.data as? Otp, null)
                }

                is DarkWebMonitoringCompletion.Error<*> -> {
                    Timber.e("${finalState.error}")
                    requestResult = RequestResult.failure(AtomicError(errorCode = "${finalState.error}", errorReason = "${finalState.error}", request = model))
                }
            }
        }

        return requestResult
    }

    /**
     * Returns the count as a number when it is above 0, and as null for 0 or below. Example: 3
     * gives count 3; 0 gives count null.
     */
    suspend fun getResolvedBreachCount(
        context: Context,
        model: NeonClientParameterModel,
    ): RequestResult {
        val startTime = System.nanoTime()
        val flow = MutableStateFlow<DarkWebMonitoringCompletion?>(value = null)
        darkWebMonitoringImpl.getResolvedBreachCount { completion ->
            // The start time comes from System.nanoTime(), so the difference is in nanoseconds.
            Timber.d("sdk call duration - ${model.functionName} - ${TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)} ms")
            flow.value = completion
        }
        // Wait until the callback has published a completion
        flow.takeWhile { it == null }.collect { }

        // The wait ends only on a non-null value, so the assertion holds.
        val state = flow.value!!

        when (state) {
            is DarkWebMonitoringCompletion.Success<*> -> {

                val responseMap = hashMapOf<String, Any?>()

                // The payload is cast to Int?; a payload of another type throws.
                val countData = (state.data as Int?)

                if (countData != null) {
                    if (countData > 0) {
                        responseMap["count"] = countData
                    } else {
                        responseMap["count"] = null
                    }
                    requestResult = RequestResult.success(responseMap)
                }
            }

            is DarkWebMonitoringCompletion.Error<*> -> {
                Timber.e(state.error.toString())
                requestResult = RequestResult.failure(
                    AtomicError(errorCode = state.error.toString(), errorReason = state.error.toString(), request = model)
                )
            }
        }

        return requestResult
    }


    /**
     * Groups resolved breaches by the day they were remediated, for a date-sectioned list. Each
     * item's change date is parsed by geDateString, items are sorted newest first, and then they
     * are grouped by display text. Filters list the dwm_drop_down entries for asset types present
     * in the data, and the first entry is always included. Each item records the position of its
     * type in that filter list.
     */
    suspend fun getResolvedBreaches(
        context: Context,
        model: NeonClientParameterModel,
    ): RequestResult {
        val startTime = System.nanoTime()
        val flow = MutableStateFlow<DarkWebMonitoringCompletion?>(value = null)

        val appCompatActivity: AppCompatActivity = context as AppCompatActivity

        val templateModel: TemplateViewModel =
            ViewModelProvider(
                appCompatActivity,
                AtomicBaseActivity.ftAtomicViewModelFactory
            )[TemplateViewModel::class.java]


        val titleTypesDropdown =
            templateModel.getStringConstantsMap()?.get("dwm_types_title")
        val filterDropDown =
            templateModel.getStringConstantsMap()?.get("dwm_drop_down")
        val titleTypesDropdownBreach =
            titleTypesDropdown?.get("breach")
        val titleTypesDropdownBreaches =
            titleTypesDropdown?.get("breaches")

        // Same reset of the add-asset failure count as in getDWMOverviewData.
        LocalDataStore.getInstance(context).setInt(Constants.DWM_ADD_ASSET_FAILURE_COUNT, 0)

        val responseMap = ResolvedBreachAssetData()
        darkWebMonitoringImpl.getResolvedBreachList { completion ->
            // The start time comes from System.nanoTime(), so the difference is in nanoseconds.
            Timber.d("sdk call duration - ${model.functionName} - ${TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)} ms")
            flow.value = completion
        }

        // Wait until the callback has published a completion
        flow.takeWhile { it == null }.collect { }

        val state = flow.value!!
        // A LinkedHashMap keeps insertion order, which after the sort puts the newest day first.
        val groupResolvedBreach = LinkedHashMap<String, ArrayList<ResolvedBreachRawData>>()
        when (state) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                // Generic erasure means the element type is only checked when each item is used.
                val data = state.data as List<ResolvedBreachDataViewModel>
                val resolvedBreachList = ArrayList<ResolvedBreachRawData>()
                Timber.tag(TAG).d("getDarkWebMonitoringOverviewData success count ${data}")
                data.forEach { resolvedBreachItem ->
                    //get Relative Date String
                    Timber.e("get date ${geDateString(resolvedBreachItem.remediationChangeDate ?: "")}")
                    // A missing change date becomes an empty string, which geDateString cannot
                    // parse. The item then gets the current time and today's text, but its isToday
                    // flag is false.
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
                    // Items that share a display date land in one group. Because the list is
                    // already sorted, each group's items are newest first.
                    groupResolvedBreach.getOrPut(it.dateStr) { arrayListOf() }.add(it)
                }


                // Only the keys of this grouping, the asset types present, are read below.
                val assetTypes =
                    resolvedBreachList.groupBy { groupByType -> groupByType.data.assetCellViewModel.assetType }
                val assetTypesKeys = assetTypes.keys.toMutableList()
                hashMapOf<String, Any?>().put("showFilter", true)
                Timber.e("get date $filterDropDown")
                Timber.e("get date $assetTypesKeys")
                responseMap.showFilter = true
                var index = ArrayList<String>()
                if (filterDropDown != null) {
                    // The first drop-down key is always kept. After it come any keys that match a
                    // type present in the data, in drop-down order. index holds the kept keys in
                    // the same order as filters.
                    filterDropDown.keys.forEachIndexed { filterDDeKeys, key ->

                        if (assetTypesKeys.contains(key) || filterDDeKeys == 0) {
                            responseMap.filters.add(filterDropDown[key].toString())
                            index.add(key)
                        }
                    }
                }

                // A group is labelled "Today, " plus its date when its first item is dated today.
                // All items in a group share the date text, so checking the first item is enough.
                groupResolvedBreach.forEach { dateGroup ->
                    val sectionDate = if (dateGroup.value[0].isToday) {
                        "Today, ${dateGroup.key}"
                    } else dateGroup.key

                    val secItems = arrayListOf<ResolveBreachData>()


                    dateGroup.value.forEach {
                        //get Title
                        val title: String =
                            composeTitle(_site = it.data.site)

                        // Check Filter Drop down even not contain this type of breach
                        val indexOfType =
                            index.indexOf(it.data.assetCellViewModel.assetType)


                        // filterIndex is the position of the item's type among the kept filter
                        // keys, or -1 when the type is not among them. resolvedDate is the group's
                        // date text, while breachDate is the raw published date.
                        secItems.add(
                            ResolveBreachData(
                                dateStr = dateGroup.key,
                                resolvedTitle = it.data.assetCellViewModel.title,
                                resolvedSubTitle = it.data.assetCellViewModel.subTitle,
                                assetType = it.data.assetCellViewModel.assetType,
                                enrollmentId = it.data.assetCellViewModel.enrollmentId,
                                breachTitle = title,
                                breachSite = it.data.site ?: "",
                                resolvedDate = dateGroup.key,
                                breachDate = it.data.breachPublishedDate ?: "",
                                breachRefId = it.data.breachRefId ?: "",
                                filterIndex = indexOfType
                            )
                        )
                    }
                    // Sections are appended in group order, newest day first.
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

            is DarkWebMonitoringCompletion.Error<*> -> {
                Timber.tag(TAG).d("getDarkWebMonitoringOverviewData error  ${state.error}")
                requestResult = RequestResult.failure(
                    AtomicError(errorCode = state.error.toString(), errorReason = state.error.toString(), request = model)
                )
            }
        }

        return requestResult
    }

    /**
     * Reports the stored result of a security scan from LocalDataStore, with no SDK call. Missing
     * values default as follows: not executed is true, both breach flags are false, the email is
     * empty and the count is 0. scannedDate defaults to the Int 0 rather than a string.
     */
    suspend fun getSecurityScanDetails(context: Context): RequestResult {
        val isSecurityScanNotExecuted =
            LocalDataStore.getInstance(context).getBoolean("IS_SECURITY_SCAN_NOT_EXECUTED")
                ?: true
        val hasSecurityScanBreached =
            LocalDataStore.getInstance(context).getBoolean("HAS_SECURITY_SCAN_BREACHED")
                ?: false
        val hasSecurityScanNotBreached =
            LocalDataStore.getInstance(context).getBoolean("HAS_SECURITY_SCAN_NOT_BREACHED")
                ?: false
        val scannedEmail =
            LocalDataStore.getInstance(context).getString("SECURITY_SCAN_EMAIL") ?: ""
        val breachCount =
            LocalDataStore.getInstance(context).getInt("SECURITY_SCAN_BREACH_COUNT") ?: 0
        val scannedDate =
            LocalDataStore.getInstance(context).getString("SECURITY_SCAN_SCANNED_DATE") ?: 0

        val darkWebImages = arrayListOf(
            "icon_blur_google",
            "icon_blur_ebay",
            "icon_blur_home_depot",
            "icon_blur_figma"
        )
        // One placeholder logo per breach, cycling through the available images
        val breachLogoImages = arrayListOf<String>()
        // Example: a count of 6 uses the images at positions 0, 1, 2, 3, 0, 1. A count of 0 or
        // below leaves the list empty.
        for (i in 0 until breachCount) {
            breachLogoImages.add(
                darkWebImages[i % darkWebImages.size]
            )
        }

        val map = hashMapOf<String, Any>()
        map["isSecurityScanNotExecuted"] = isSecurityScanNotExecuted
        map["hasSecurityScanBreached"] = hasSecurityScanBreached
        map["hasSecurityScanNotBreached"] = hasSecurityScanNotBreached
        map["breachCount"] = breachCount
        map["scannedDate"] = scannedDate
        map["scannedEmail"] = scannedEmail
        map["breachLogoImages"] = breachLogoImages

        requestResult = RequestResult.success(map)
        return requestResult

    }

    /**
     * Fetches one breach with getBreach and maps it to an EmailBreach for the breach detail
     * screen, using the same dwm_email_specific_breach_detail labels as callPrivateBreach. The
     * input enrollmentId value is stored in emailId, and the input email value in phoneNumber.
     * getBreach receives breachRefId and that enrollment value.
     */
    suspend fun getSpecificBreachDetail(
        context: Context, neonClientParameterModel: NeonClientParameterModel
    ): RequestResult {

        var assetType: String = ""
        var breachRefId: String = ""
        var emailId: String = ""
        var phoneNumber: String = ""
        var isBreachCountMoreThanOne = false

        val viewModel =
            ViewModelProvider(
                context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory
            ).get(TemplateViewModel::class.java)

        if (neonClientParameterModel.inputParameters != null) {
            if (neonClientParameterModel.inputParameters!!["assetType"] is String) {
                assetType = neonClientParameterModel.inputParameters!!["assetType"] as String
            }
            if (neonClientParameterModel.inputParameters!!["breachRefId"] is String) {
                breachRefId = neonClientParameterModel.inputParameters!!["breachRefId"] as String
            }
            if (neonClientParameterModel.inputParameters!!["enrollmentId"] is String) {
                emailId = neonClientParameterModel.inputParameters!!["enrollmentId"] as String
            }
            if (neonClientParameterModel.inputParameters!!["email"] is String) {
                phoneNumber = neonClientParameterModel.inputParameters!!["email"] as String
            }
            if (neonClientParameterModel.inputParameters!!["isBreachCountMoreThanOne"] is Boolean) {
                isBreachCountMoreThanOne =
                    neonClientParameterModel.inputParameters!!["isBreachCountMoreThanOne"] as Boolean
            }
        }

        Timber.tag(TAG)
            .d("getSpecificBreachDetail assetType " + assetType + "  breachRefId " + breachRefId + "  emailId " + phoneNumber)

        val dwmCompletionStateFlow: MutableStateFlow<DarkWebMonitoringCompletion?> =
            MutableStateFlow(null)
        darkWebMonitoringImpl.getBreach(
            breachRefId,
            emailId
        ) { completion ->
            dwmCompletionStateFlow.value = completion
        }

        // Wait until the breach lookup has finished with a success or an error
        var respJson = dwmCompletionStateFlow.takeWhile<DarkWebMonitoringCompletion?> { completion ->
            !(completion is DarkWebMonitoringCompletion.Error<*> || completion is DarkWebMonitoringCompletion.Success<*>)
        }

        // Collection completes once a Success or Error is present. The flow replays its current
        // value, so an early callback ends it at once.
        respJson.collect { }

        Timber.tag(TAG).d("getSpecificBreachDetail unblocked dwmCompletionStateFlow")


        when (val completion = dwmCompletionStateFlow.value!!) {
            is DarkWebMonitoringCompletion.Success<*> -> {
                Timber.tag(TAG)
                    .d("getSpecificBreachDetail success  " + completion)
                // The labels entry must exist, because the cast to List<String> and the later
                // non-null assertions throw without it.
                val jsonResponse: Map<String, Any?>? =
                    viewModel.getStringConstantsMap()?.get("dwm_email_specific_breach_detail")
                var stepsToResolveList = jsonResponse?.get("stepsToResolve") as List<String>

                var stepsToResolveListResult = ArrayList<String>()
                // Same first-step rule as callPrivateBreach: the input email value is appended
                // after a space and followed by a period.
                for ((index, step) in stepsToResolveList.withIndex()) {
                    if (index == 0) {
                        stepsToResolveListResult.add(index, step + " " + phoneNumber + ".")
                    } else {
                        stepsToResolveListResult.add(index, step)
                    }

                }
                val breachData: Breach? =
                    completion.data as Breach

                var emailBreachInfoList: ArrayList<EmailBreachInfo> = ArrayList<EmailBreachInfo>()

                // Uses breachPublishedDate, whereas callPrivateBreach uses acquisitionDate. In
                // both, unparseable text is kept as received.
                var compromisedDate = getDateForFmt(breachData!!.breachPublishedDate, "MM/dd/yyyy")

                val flags = breachData!!.flags
                if (flags != null && flags!!.emailAvailable) {
                    var emailFlagResource =
                        jsonResponse!!["emailAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = emailFlagResource["icon"] as String
                    var title = emailFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title, phoneNumber)
                    )
                }

                // This row is added whenever passwordType is non-empty, even with null flags, and
                // its value is ten bullet characters rather than the password. With null flags
                // both markers are computed from a false default, giving plain text false and
                // hashed true.
                if (breachData!!.passwordType.length > 0) {
                    var passwordFlagResource =
                        jsonResponse!!["passwordAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = passwordFlagResource["icon"] as String
                    var title = passwordFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(
                            imageResName,
                            title,
                            "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022",
                            flags?.passwordAvailable ?: false,
                            (!(flags?.passwordAvailable ?: false)),
                            true
                        )
                    )
                }

                if (flags != null && !flags.passwordAvailable && breachData!!.password.isBlank()) {
                }

                if (flags != null && flags!!.phoneNumberAvailable) {
                    var phoneNumberFlagResource =
                        jsonResponse!!["phoneNumberAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = phoneNumberFlagResource["icon"] as String
                    var title = phoneNumberFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                // Either address flag gives one address row. A null flags object counts as false
                // here.
                if (flags?.address1Available ?: false || flags?.address2Available ?: false) {
                    var addressFlagResource =
                        jsonResponse!!["addressAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = addressFlagResource["icon"] as String
                    var title = addressFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.bankAcctNumberAvailable) {
                    var bankAcctNumberAvailableFlagResource =
                        jsonResponse!!["bankAcctNumberAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = bankAcctNumberAvailableFlagResource["icon"] as String
                    var title = bankAcctNumberAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }


                if (flags != null && flags!!.ccNumberAvailable) {
                    var ccNumberAvailableFlagResource =
                        jsonResponse!!["ccNumberAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = ccNumberAvailableFlagResource["icon"] as String
                    var title = ccNumberAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.hasCreditCardsAvailable) {
                    var hasCreditCardsAvailableFlagResource =
                        jsonResponse!!["hasCreditCardsAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = hasCreditCardsAvailableFlagResource["icon"] as String
                    var title = hasCreditCardsAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.ccTypeAvailable) {
                    var ccTypeAvailableFlagResource =
                        jsonResponse!!["ccTypeAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = ccTypeAvailableFlagResource["icon"] as String
                    var title = ccTypeAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.driversLicenseAvailable) {
                    var driversLicenseAvailableFlagResource =
                        jsonResponse!!["driversLicenseAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = driversLicenseAvailableFlagResource["icon"] as String
                    var title = driversLicenseAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.fullNameAvailable) {
                    var fullNameAvailableFlagResource =
                        jsonResponse!!["driversLicenseAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = fullNameAvailableFlagResource["icon"] as String
                    var title = fullNameAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.firstNameAvailable) {
                    var firstNameAvailableFlagResource =
                        jsonResponse!!["firstNameAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = firstNameAvailableFlagResource["icon"] as String
                    var title = firstNameAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.lastNameAvailable) {
                    var lastNameAvailableFlagResource =
                        jsonResponse!!["lastNameAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = lastNameAvailableFlagResource["icon"] as String
                    var title = lastNameAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.healthInsuranceIdAvailable) {
                    var healthInsuranceIdAvailableFlagResource =
                        jsonResponse!!["healthInsuranceIdAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = healthInsuranceIdAvailableFlagResource["icon"] as String
                    var title = healthInsuranceIdAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.nationalIDAvailable) {
                    var nationalIDAvailableFlagResource =
                        jsonResponse!!["nationalIDAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = nationalIDAvailableFlagResource["icon"] as String
                    var title = nationalIDAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.passportNumberAvailable) {
                    var passportNumberAvailableFlagResource =
                        jsonResponse!!["passportNumberAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = passportNumberAvailableFlagResource["icon"] as String
                    var title = passportNumberAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.socialSecurityNumberAvailable) {
                    var socialSecurityNumberAvailableFlagResource =
                        jsonResponse!!["socialSecurityNumberAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = socialSecurityNumberAvailableFlagResource["icon"] as String
                    var title = socialSecurityNumberAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.ssnLastFourAvailable) {
                    var ssnLastFourAvailableFlagResource =
                        jsonResponse!!["ssnLastFourAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = ssnLastFourAvailableFlagResource["icon"] as String
                    var title = ssnLastFourAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                if (flags != null && flags!!.taxidAvailable) {
                    var taxidAvailableFlagResource =
                        jsonResponse!!["taxidAvailable"] as LinkedTreeMap<String, String>
                    var imageResName = taxidAvailableFlagResource["icon"] as String
                    var title = taxidAvailableFlagResource["title"] as String
                    emailBreachInfoList.add(
                        EmailBreachInfo(imageResName, title)
                    )
                }

                // composeTitle turns the site into a capitalized short name, and a null site gives
                // an empty title.
                val compromisedName = composeTitle(breachData.site)

                val site = breachData!!.site
                // The false argument sits between site and the row list. The last argument carries
                // the isBreachCountMoreThanOne input, which defaults to false when missing.
                val model = EmailBreach(
                    stepsToResolveListResult,
                    breachRefId,  // Breach Ref Id
                    emailId,  // Enrollment Id
                    phoneNumber,  // Email
                    compromisedName,
                    compromisedDate,
                    site,
                    false,
                    emailBreachInfoList,
                    isBreachCountMoreThanOne,
                )
                requestResult = RequestResult.success(model)

            }
            is DarkWebMonitoringCompletion.Error<*> -> {
                val message =
                    completion.error.toString()
                // The error's string form becomes both code and reason of the failure.
                Timber.e(message)
                requestResult =
                    RequestResult.failure(
                        AtomicError(
                            message,
                            message,
                            neonClientParameterModel
                        )
                    )
            }
        }

        return requestResult
    }

    /**
     * Flat shape for the mock breach entries read by getBreachMockData. All fields are mutable
     * with empty defaults, and flags here is a plain string rather than the object Breach uses.
     */
    data class Breaches(
        var title: String = "",
        var breachRefId: String = "",
        var enrollmentId: String = "",
        var assetType: String = "",
        var remediationStatus: String = "",
        var privateDetailAvailable: Boolean = false,
        var site: String = "",
        var siteDescription: String = "",
        var breachDescription: String = "",
        var breachPublishedDate: String = "",
        var breachDate: String = "",
        var publicDate: String = "",
        var acquisitionDate: String = "",
        var remediationChangeDate: String = "",
        var passwordType: String = "",
        var password: String = "",
        var flags: String = "",
    )

    /**
     * Sends the enrollment summary in two detached coroutines on Dispatchers.Default. The feed
     * update runs only when a device id is known; the tracker call always runs. Neither is
     * awaited, so this function returns before either finishes.
     */
    fun sendEnrollmentSummaryInfraFeedAndLocalyticsEvent(status: Boolean) {
        if(NeonUser.deviceId.isNotEmpty()) CoroutineScope(Dispatchers.Default).launch { EnrollmentSummaryFeedUpdater.updateEnrollmentSummary(status, this@DarkWebMonitoringFunctions) }

        CoroutineScope(Dispatchers.Default).launch { EnrollmentSummaryLocalyticsTracker.trackEnrollmentSummary(status) }

    }

    // Nested data classes for DMV account, DMV details and DMV overview state.
    data class DMVAccountDetails(
        val id: String,
        val title: String,
        val subTitle: String?,
        val image: String,
        val assetType: String,
        val isBreached: Boolean,
        val enrollmentId: String,
        var titleLength: Int = 0
    )

    /**
     * One row of the asset type list built by getDarkWebMonitoringAllAssets. There, isMaxReached
     * is filled from showViewAllLink and isOpenOverview from showSubTitle.
     */
    data class DMVDetails(
        val assetType: String,
        val title: String,
        var template:String,
        val image: String,
        val limit: Int,
        val monitoredCount: Int,
        val isMaxReached: Boolean,
        val isOpenOverview: Boolean
    )

    /**
     * Mutable page model filled step by step in getDWMOverViewPageData. Its primary map holds
     * breachCount as a Boolean, alertTitle as text that can be "null", accounts, noAccounts and
     * hasOnlyPrimaryIdAndNoBreach. cta_title starts as "Add" until the constants replace it.
     * noAccounts defaults to true, so a page with no sections keeps it.
     */
    data class DMVOverviewDetails(
        var assetAdded: Boolean = false,
        var assetName: String = "",
        var header: String = "",
        var assetType: String = "",
        var title: String = "",
        var image: String = "",
        var template:String = "",
        var limit: Int = 0,
        var monitoredCount: Int = 0,
        var cta_title: String = "Add",
        var accounts: MutableList<DMVAccountDetails> = mutableListOf(),
        var hasMaxReached: Boolean = false,
        var noAccounts: Boolean = true,
        var alertTitle: String? = null,
        var breachCount: Int? = null,
        var bottomSheetTitle: String = "",
        var maxLimitBannerTitle: String = "",
        var description: String = "",
        val primary: MutableMap<String, Any> = mutableMapOf(),
        var isEmail: Boolean = false,
        var hasPrimary: Boolean = false,
        var hasAccounts: Boolean = false,
        var hasAdditionalEmail: Boolean = false,
        var hasNoAdditionalEmail: Boolean = false,
        var hasOneAdditionalEmail: Boolean = false,
        var additionalEmail: String = "",
        var hasMultipleAdditionalEmail: Boolean = false,
        var deletePrimaryEmailFlow: String = ""
    )

    // Nested data types for breach details and email data.
    data class DWMBreachDetails(
        var assetType: String = "",
        val stepsToResolve: List<String>,
        val icon: String = "",
        val name: String = "",
        val title: String = "",
        val subTitle: String = "",
        val enrollmentId: String = "",
        val breaches: List<Breach> = emptyList(),
        val noOfBreachesMoreThanFour: Boolean = false,
        val breachCount: Int = 0,
        val dwmAssetTypeEmail: Boolean = false,
        val isBreachCountMoreThanOne: Boolean = true,
        val noSubtitle: Boolean = false
    )
    /**
     * Wraps one additional email address for getEmailList; title holds the address.
     */
    data class DWMEmailData(
        var title: String
    )
}
