package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import android.icu.text.SimpleDateFormat
import com.zenrivio.dwm.data.asset.AssetType
import com.zenrivio.dwm.data.breach.Breach
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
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
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class DarkWebMonitoringFunctions {
    val TAG: String = DarkWebMonitoringFunctions::class.java.name

    private fun geDateString(date: String?): Triple<Date, String, Boolean> {
        // The pattern treats 'Z' as a literal, so no zone is read from the input; the timestamp is
        // parsed in the default zone of fmtIn.
        val fmtIn = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        val fmtOut = java.text.SimpleDateFormat("MMMM d, yyyy")
        val now = Calendar.getInstance().time
        return try {
            // A null date throws here and is handled by the catch, which returns the current time,
            // today's text and false.
            val dt = fmtIn.parse(date!!)
            fmtOut.timeZone = TimeZone.getDefault()
            val outDate = fmtOut.format(dt)
            // isToday compares formatted day strings, so two instants on the same calendar day in
            // the default zone count as today regardless of hour.
            val isToday = fmtOut.format(now).equals(outDate)
            Timber.e("check geDateString $outDate $isToday")
            Triple(dt, outDate, isToday)
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback reports the current moment but with isToday false, so callers cannot
            // tell a parse failure from a real date by the flag alone.
            Triple(now, fmtOut.format(now), false)
        }
    }


    companion object {

        private fun callPrivateBreachResult(
            flow: MutableStateFlow<DarkWebMonitoringCompletion?>,
            result: DarkWebMonitoringCompletion
        ) {
            // Setting the StateFlow value publishes the result to collectors; an equal value to
            // the current one is not re-emitted.
            flow.value = result
        }

        private fun getEmailListResult(
            data: NeonClientParameterModel,
            start: Long,
            flow: MutableStateFlow<DarkWebMonitoringCompletion?>,
            result: DarkWebMonitoringCompletion
        ) {
            val end = System.nanoTime()
            // start must come from System.nanoTime() for this difference to be a valid duration.
            Timber.d("sdk call duration - ${data.functionName} - ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms")
            flow.value = result
        }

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

        private fun resolveDwmDetailsResult(
            myClass: DarkWebMonitoringFunctions,
            data: NeonClientParameterModel,
            start: Long,
            flow: MutableStateFlow<DarkWebMonitoringCompletion?>,
            result: DarkWebMonitoringCompletion
        ) {
            val TAG=myClass.TAG
            // This logs the overview message even though it reports the details result.
            Timber.tag(TAG).d("got result getDarkWebMonitoringOverviewData")
            val end = System.nanoTime()
            Timber.d("sdk call duration - ${data.functionName} - ${TimeUnit.NANOSECONDS.toMillis(end - start)} ms")
            flow.value = result
        }

        private fun resolvePrivateBreachDetailResult(
            myClass: DarkWebMonitoringFunctions,
            flow: MutableStateFlow<DarkWebMonitoringCompletion?>,
            result: DarkWebMonitoringCompletion
        ) {
            val TAG=myClass.TAG
            Timber.tag(TAG).d("got result sendOTP")
            flow.value = result
        }

        private fun resolveBreachDataResult(
            flow: MutableStateFlow<DarkWebMonitoringCompletion?>,
            result: DarkWebMonitoringCompletion
        ) {
            flow.value = result
        }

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

        private fun getSpecificBreachDetailResult(
            flow: MutableStateFlow<DarkWebMonitoringCompletion?>,
            result: DarkWebMonitoringCompletion
        ) {
            flow.value = result
        }
    }

    /**
     * Both "creditCard" and "credit_card" map to CREDIT_CARD; any unmatched key, including a
     * differently cased one, maps to PASSPORT.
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


    private fun getDateForFmt(
        date: String,
        fmt_str: String
    ): String {
        val fmtIn = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        try {
            // The !! only affects the smart cast; date is already non-null, and a parse failure
            // falls to the catch, which returns the input string unchanged.
            val dt = fmtIn.parse(date!!)

            // Shift the parsed time by the current zone offset
            val z = ZonedDateTime.now()
            // Offset is in seconds, so ×1000 gives millis; at UTC-5 this is -18,000,000 ms, moving
            // a 15:00Z instant to 10:00 before formatting.
            val offset = z
                .offset
                .totalSeconds*1000

            val calendar = Calendar.getInstance()
            calendar.time = dt
            calendar.timeInMillis = calendar.timeInMillis + offset

            // fmtOut1 uses the default zone, so the manual offset above is applied on top of the
            // zone conversion the formatter already does.
            val fmtOut1 = java.text.SimpleDateFormat(fmt_str)
            val outDate = fmtOut1.format(calendar.time)
            return outDate
        } catch (e: Exception) {
            e.printStackTrace()
            return date
        }
    }

    private fun sendBreachSummaryInfraFeedEvent(_context: Context, assetViewModel: AssetViewModel) {
        // A null breach count sends nothing; only a count above zero launches the event.
        val breaches=assetViewModel.breachesCount?:return
        if (breaches.toInt() > 0) {
            // The send runs on a new Default-dispatcher scope that nothing holds, so it is not
            // cancelled with any caller.
            CoroutineScope(Dispatchers.Default).launch {
                sendBreachesEvent(context = _context, assetViewModel =  assetViewModel)
            }
        }

    }

    fun String.capitalized(): String {
        // Only the first character is changed, using the default locale's title case; the rest is
        // left as is.
        return this.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    }
    fun composeTitle(_site: String?): String {
        val site = _site?.substring(0) ?: ""
        val title = try {
            // A null site yields an empty title, which passes through the final step as "".
            if (_site == null) {
                site
            }
            else if(_site == "n/a" || _site.isBlank() || _site.isEmpty()) {
                "Compiled Breach list"
            }
            else {
                // A string that is not a valid URL, such as a bare domain with no scheme, throws
                // and falls back to the raw site text.
                val url = URL(_site)
                url.host
            }
        } catch (err: Exception) {
            site
        }
        return title.replace("www.", "").split(".")[0].capitalized()
    }

    fun copyBreachList(_list: List<Breach>): ArrayList<Breach> {
        // Copies are returned newest breachDate first; the input list is left in its own order.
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
            // The title is rebuilt from site rather than copied, so any title on the source breach
            // is replaced.
            breachCopy.title = composeTitle(breach.site)
            newList.add(breachCopy)
        }
        return newList
    }

    private fun getBreachMockData(templateViewModel: TemplateViewModel): List<Breaches> {
        val constantsMap = templateViewModel.stringConstantsMap
        // Returns null data if the constants map or key is absent; the cast on the next line then
        // throws, since a null list cannot be cast to a non-null List.
        val mock_data = constantsMap?.get("dwm_mock_breach_list") as HashMap<String, Any>?
        val breaches: List<Breaches> = mock_data?.get("breaches") as List<Breaches>
        return breaches
    }

}
