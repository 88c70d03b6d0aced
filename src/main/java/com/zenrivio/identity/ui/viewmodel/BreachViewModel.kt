package com.zenrivio.identity.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenrivio.android.partner.analytics.AnalyticsReports
import com.zenrivio.dwm.core.DWMService
import com.zenrivio.dwm.data.asset.AssetType
import com.zenrivio.dwm.data.asset.Email
import com.zenrivio.dwm.data.breach.Breach
import com.zenrivio.dwm.data.breach.BreachesInfo
import com.zenrivio.dwm.data.breach.Filter
import com.zenrivio.dwm.data.breach.PageInfo
import com.zenrivio.dwm.data.breach.RemediationStatus
import com.zenrivio.dwm.data.response.GetAssetResponse
import com.zenrivio.dwm.sdk.DwmManager
import com.zenrivio.identity.R
import com.zenrivio.identity.analytics.BreachHistoryTrigger
import com.zenrivio.identity.ui.data.BreachType
import com.zenrivio.identity.ui.data.DWMServiceStatus
import com.zenrivio.identity.ui.data.DWSBreach
import com.zenrivio.identity.ui.data.DWSBreachDetails
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.report.factory.ReportFactory
import com.zenrivio.sdk.Callback
import com.zenrivio.sdk.dws.ids.BreachDetails
import com.zenrivio.sdk.dws.ids.BreachInfo
import com.zenrivio.stp.exception.Error

/**
 * Breach data of the identity screens, read from the dark web monitoring service (DwmManager):
 * the addressed (acted upon) breaches of the monitored e-mail addresses, in service, most recent or
 * alphabetical order, and the details of one breach.
 */
class BreachViewModel(application: Application) : AndroidViewModel(application) {

    private val breachHistoryStatus = MutableLiveData<DWMServiceStatus>()
    private val addressedBreaches = MutableLiveData<ArrayList<DWSBreach>>()
    private val recentlyAddressedBreaches = MutableLiveData<ArrayList<DWSBreach>>()
    private val alphabeticallyAddressedBreaches = MutableLiveData<ArrayList<DWSBreach>>()
    private val breachDetails = MutableLiveData<NetworkResponse<DWSBreachDetails?>>()

    /** The remediation change date of each addressed breach, by breach reference id. */
    private val addressedDates = HashMap<String, String>()

    /** The dark web monitoring service, or null while it is not set up. */
    private val service: DWMService?
        get() = DwmManager.getInstance(getApplication())

    /**
     * Loads the addressed breaches of all monitored e-mail addresses. The status goes IN_PROGRESS,
     * then SUCCESS (the list is in getAddressedBreaches) or FAILURE (the error code is stored in
     * IdentityPreferences first).
     */
    fun getBreachHistory(trigger: BreachHistoryTrigger): LiveData<DWMServiceStatus> {
        breachHistoryStatus.postValue(DWMServiceStatus.IN_PROGRESS)
        val service = service ?: run {
            onHistoryFailure(ERROR_NO_SERVICE)
            return breachHistoryStatus
        }
        service.getAssets(AssetType.EMAIL, object : Callback<GetAssetResponse> {
            override fun onSuccess(response: GetAssetResponse) {
                val emails = HashMap<String, String>()
                for (asset in response.assetList) {
                    val assetId = asset.enrollmentId ?: continue
                    if (asset is Email) emails[assetId] = asset.emailAddress ?: ""
                }
                loadActiveBreaches(service, emails)
                loadAddressedBreaches(service, emails)
            }

            override fun onFailure(error: Error) {
                onHistoryFailure(error.code.toString())
            }
        })
        return breachHistoryStatus
    }

    private fun loadAddressedBreaches(service: DWMService, emails: Map<String, String>) {
        val filter = Filter(AssetType.EMAIL, null, RemediationStatus.ACTED_UPON)
        service.getBreachList(filter, PageInfo(), object : Callback<BreachesInfo> {
            override fun onSuccess(response: BreachesInfo) {
                val list = ArrayList<DWSBreach>()
                synchronized(addressedDates) {
                    addressedDates.clear()
                    for (breach in response.breachList) {
                        val refId = breach.breachRefId ?: continue
                        addressedDates[refId] = breach.remediationChangeDate ?: ""
                        val assetId = breach.enrollmentId ?: ""
                        list.add(DWSBreach(emails[assetId] ?: "", assetId, toBreachInfo(breach), null,
                                breachTypeOf(breach), true))
                    }
                }
                addressedBreaches.postValue(list)
                breachHistoryStatus.postValue(DWMServiceStatus.SUCCESS)
            }

            override fun onFailure(error: Error) {
                onHistoryFailure(error.code.toString())
            }
        })
    }

    private fun onHistoryFailure(errorCode: String) {
        IdentityPreferences.getInstance(getApplication()).setFetchBreachErrorCode(errorCode)
        breachHistoryStatus.postValue(DWMServiceStatus.FAILURE)
    }

    fun getAddressedBreaches(): LiveData<ArrayList<DWSBreach>> = addressedBreaches

    /** The loaded addressed breaches, the most recently addressed first. */
    fun getRecentlyAddressedBreaches(): LiveData<ArrayList<DWSBreach>> {
        val sorted = ArrayList(addressedBreaches.value ?: ArrayList())
        synchronized(addressedDates) {
            sorted.sortByDescending { addressedDates[it.breachInfo.breachRefId] ?: "" }
        }
        recentlyAddressedBreaches.value = sorted
        return recentlyAddressedBreaches
    }

    /** The loaded addressed breaches by site title, A to Z. */
    fun getAlphabeticallyAddressedBreaches(): LiveData<ArrayList<DWSBreach>> {
        val sorted = ArrayList(addressedBreaches.value ?: ArrayList())
        sorted.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { breach: DWSBreach -> titleOf(breach.breachInfo) })
        alphabeticallyAddressedBreaches.value = sorted
        return alphabeticallyAddressedBreaches
    }

    /**
     * Fetches the details of one breach; the result (or the error code as message) arrives in
     * getBreachDetails.
     */
    fun fetchBreachDetails(breachRefId: String, emailId: String, trigger: String) {
        val breach = addressedBreaches.value?.firstOrNull { it.breachInfo.breachRefId == breachRefId }
        val assetId = breach?.assetPublicId ?: ""
        breachDetails.postValue(NetworkResponse.inProgress(null))
        val service = service ?: run {
            breachDetails.postValue(NetworkResponse.error(ERROR_NO_SERVICE, null))
            return
        }
        service.getBreach(breachRefId, assetId, object : Callback<Breach?> {
            override fun onSuccess(response: Breach?) {
                if (response == null) {
                    breachDetails.postValue(NetworkResponse.error("", null))
                    return
                }
                val details = DWSBreachDetails(emailId, assetId, breach?.remediationInfo, toBreachDetails(response),
                        breach?.breachType ?: breachTypeOf(response), breach?.isRemediate ?: false)
                breachDetails.postValue(NetworkResponse.success(details))
            }

            override fun onFailure(error: Error) {
                breachDetails.postValue(NetworkResponse.error(error.code.toString(), null))
            }
        })
    }

    fun getBreachDetails(): LiveData<NetworkResponse<DWSBreachDetails?>> = breachDetails

    /** The site and the kinds of data exposed, the arguments of the breach's steps text. */
    fun getRecipeArgs(context: Context, details: BreachDetails): Array<String> {
        val site = if (details.site.isNotEmpty()) details.site else details.title
        return arrayOf(site, getInfoStolenItems(details).joinToString(", "))
    }

    /** The year the breach happened (or was published), or an empty string when unknown. */
    fun getBreachYear(context: Context, details: BreachDetails): String {
        for (date in arrayOf(details.breachDate, details.breachPublishDate, details.publicDate)) {
            if (date.length >= 4 && date.substring(0, 4).all { it.isDigit() }) return date.substring(0, 4)
        }
        return ""
    }

    /** The names of the kinds of personal data exposed in the breach. */
    fun getInfoStolenItems(details: BreachDetails): List<String> {
        val res = getApplication<Application>().resources
        val items = ArrayList<String>()
        if (details.emailAvailable) items.add(res.getString(R.string.breach_info_email))
        if (details.passwordAvailable) items.add(res.getString(R.string.breach_info_password))
        if (details.fullNameAvailable || details.firstNameAvailable || details.lastNameAvailable)
            items.add(res.getString(R.string.breach_info_name))
        if (details.phoneNumberAvailable) items.add(res.getString(R.string.breach_info_phone))
        if (details.address1Available || details.address2Available) items.add(res.getString(R.string.breach_info_address))
        if (details.dobAvailable) items.add(res.getString(R.string.breach_info_dob))
        if (details.socialSecurityNumberAvailable || details.ssnLastFourAvailable)
            items.add(res.getString(R.string.breach_info_ssn))
        if (details.ccNumberAvailable || details.hasCreditCardsAvailable) items.add(res.getString(R.string.breach_info_credit_card))
        if (details.bankAcctNumberAvailable) items.add(res.getString(R.string.breach_info_bank_account))
        if (details.driversLicenseAvailable) items.add(res.getString(R.string.breach_info_drivers_license))
        if (details.passportNumberAvailable) items.add(res.getString(R.string.breach_info_passport))
        if (details.nationalIdAvailable) items.add(res.getString(R.string.breach_info_national_id))
        if (details.taxidAvailable) items.add(res.getString(R.string.breach_info_tax_id))
        if (details.usernameAvailable) items.add(res.getString(R.string.breach_info_username))
        if (details.ipAddressesAvailable) items.add(res.getString(R.string.breach_info_ip_address))
        return items
    }

    /**
     * Counts the breaches of one e-mail address; the result (or the error code as message) arrives
     * in the returned data.
     */
    fun getBreachCount(emailAddress: String): LiveData<NetworkResponse<Int?>> {
        val result = MutableLiveData<NetworkResponse<Int?>>()
        result.postValue(NetworkResponse.inProgress(null))
        val service = service
        if (service == null) {
            result.postValue(NetworkResponse.error(ERROR_NO_SERVICE, null))
            return result
        }
        service.getBreachCount(getApplication(), AssetType.EMAIL, emailAddress, object : Callback<Int> {
            override fun onSuccess(response: Int) {
                result.postValue(NetworkResponse.success(response))
            }

            override fun onFailure(error: Error) {
                result.postValue(NetworkResponse.error(error.code.toString(), null))
            }
        })
        return result
    }

    /** Sends the breach count event of a screen: the count and the outcome of the request. */
    fun reportBreachCount(screen: String, count: String, status: String) {
        val sender = ReportSenderFactory(getApplication())
        if (sender.isEnabled) {
            val report = ReportFactory.create("event")
            report.putField("event", "identity_breach_count")
            report.putField("screen", screen)
            report.putField("count", count)
            report.putField("status", status)
            sender.send(report)
        }
    }

    /** As reportBreachCount. */
    fun trackBreachCount(screen: String, count: String, status: String) = reportBreachCount(screen, count, status)

    /** As reportBreachCount. */
    fun trackBreachResult(screen: String, count: String, status: String) = reportBreachCount(screen, count, status)

    /** Sends the breach screen's service event with the trigger the screen was opened by. */
    fun sendAnalyticsEvent(trigger: String, screen: String) {
        val sender = ReportSenderFactory(getApplication())
        if (sender.isEnabled) {
            sender.send(AnalyticsReports.createReport(getApplication(), screen, trigger, "dashboard", false))
        }
    }

    private val activeBreaches = MutableLiveData<ArrayList<DWSBreach>>()
    private val recentActiveBreaches = MutableLiveData<ArrayList<DWSBreach>>()
    private val alphabeticalActiveBreaches = MutableLiveData<ArrayList<DWSBreach>>()

    /** The breach date of each active breach, by breach reference id. */
    private val activeDates = HashMap<String, String>()

    /** Loads the breaches of the monitored addresses that are not acted upon yet (breachList). */
    private fun loadActiveBreaches(service: DWMService, emails: Map<String, String>) {
        service.getBreachList(Filter(AssetType.EMAIL, null, null), PageInfo(), object : Callback<BreachesInfo> {
            override fun onSuccess(response: BreachesInfo) {
                val list = ArrayList<DWSBreach>()
                synchronized(activeDates) {
                    activeDates.clear()
                    for (breach in response.breachList) {
                        if (breach.remediationStatus == RemediationStatus.ACTED_UPON) continue
                        val refId = breach.breachRefId ?: continue
                        activeDates[refId] = breach.breachDate.ifEmpty { breach.publicDate }
                        val assetId = breach.enrollmentId ?: ""
                        list.add(DWSBreach(emails[assetId] ?: "", assetId, toBreachInfo(breach), null,
                                breachTypeOf(breach), false))
                    }
                }
                getApplication<Application>().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                        .putLong(KEY_LAST_SCANNED, System.currentTimeMillis()).apply()
                activeBreaches.postValue(list)
            }

            override fun onFailure(error: Error) {
                activeBreaches.postValue(ArrayList())
            }
        })
    }

    /** The active (not acted upon) breaches of the monitored addresses, as the service lists them. */
    val breachList: LiveData<ArrayList<DWSBreach>>
        get() = activeBreaches

    fun getBreaches(): LiveData<ArrayList<DWSBreach>> = activeBreaches

    /** The active breaches, the most recent breach first. */
    val mostRecentBreaches: LiveData<ArrayList<DWSBreach>>
        get() {
            recentActiveBreaches.value = byDate(ArrayList(activeBreaches.value ?: ArrayList()))
            return recentActiveBreaches
        }

    /** The active breaches by site title, A to Z. */
    val alphabeticalBreaches: LiveData<ArrayList<DWSBreach>>
        get() {
            alphabeticalActiveBreaches.value = byTitle(ArrayList(activeBreaches.value ?: ArrayList()))
            return alphabeticalActiveBreaches
        }

    /** The active breaches of one monitored address (vault public id). */
    fun getBreachesForAsset(publicId: String?): ArrayList<DWSBreach> =
        ArrayList((activeBreaches.value ?: ArrayList()).filter { it.assetPublicId == publicId })

    fun getBreachesSortedByDate(publicId: String?): ArrayList<DWSBreach> = byDate(getBreachesForAsset(publicId))

    fun getBreachesSortedAlphabetically(publicId: String?): ArrayList<DWSBreach> = byTitle(getBreachesForAsset(publicId))

    private fun byDate(list: ArrayList<DWSBreach>): ArrayList<DWSBreach> {
        synchronized(activeDates) {
            list.sortByDescending { activeDates[it.breachInfo.breachRefId] ?: "" }
        }
        return list
    }

    private fun byTitle(list: ArrayList<DWSBreach>): ArrayList<DWSBreach> {
        list.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { breach: DWSBreach -> titleOf(breach.breachInfo) })
        return list
    }

    /** The same breach history load, for the screens that observe its status by this name. */
    fun getBreachHistoryStatus(trigger: BreachHistoryTrigger): LiveData<DWMServiceStatus> = getBreachHistory(trigger)

    /** The date and time the breach list was last loaded, or an empty string. */
    fun getLastScanned(): String {
        val time = getApplication<Application>().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getLong(KEY_LAST_SCANNED, 0L)
        if (time == 0L) return ""
        return java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT)
                .format(java.util.Date(time))
    }

    /** Sends a screen's service event, with the screen (activity) it was opened from as trigger. */
    fun logEvent(activityName: String, screen: String) = sendAnalyticsEvent(activityName, screen)

    fun sendScreenEvent(trigger: String, screen: String) = sendAnalyticsEvent(trigger, screen)

    /** Sends the outcome of a breach history load for one monitored address. */
    fun sendBreachHistoryResult(publicId: String, result: String) {
        val sender = ReportSenderFactory(getApplication())
        if (sender.isEnabled) {
            val report = ReportFactory.create("event")
            report.putField("event", "identity_breach_history")
            report.putField("asset", publicId)
            report.putField("result", result)
            sender.send(report)
        }
    }

    companion object {
        private const val PREFS_NAME = "identity_breaches"
        private const val KEY_LAST_SCANNED = "last_scanned"

        /** Error code given when the dark web monitoring service is not set up. */
        private const val ERROR_NO_SERVICE = "-1"
    }

    private fun titleOf(info: BreachInfo): String = if (info.title.isNotEmpty()) info.title else info.site

    private fun breachTypeOf(breach: Breach): BreachType {
        val passwordType = breach.passwordType ?: ""
        val known = breach.flags?.passwordAvailable ?: false
        return when {
            passwordType.equals("plaintext", true) -> if (known) BreachType.TXT_PWD_KNOWN else BreachType.TXT_PWD_UNKNOWN
            passwordType.isNotEmpty() -> if (known) BreachType.HASH_PWD_KNOWN else BreachType.HASH_PWD_UNKNOWN
            else -> if (breach.privateDetailAvailable == true) BreachType.EMAIL_PII_KNOWN else BreachType.EMAIL_PII_UNKNOWN
        }
    }

    private fun toBreachInfo(breach: Breach): BreachInfo {
        val info = BreachInfo()
        info.assetPublicId = breach.enrollmentId ?: ""
        info.title = breach.title ?: ""
        info.site = breach.site ?: ""
        info.breachPublishDate = breach.breachPublishedDate ?: ""
        info.acquisitionDate = breach.acquisitionDate ?: ""
        info.breachDate = breach.breachDate ?: ""
        info.publicDate = breach.publicDate ?: ""
        info.passwordType = breach.passwordType ?: ""
        info.breachRefId = breach.breachRefId ?: ""
        info.passwordAvailable = breach.flags?.passwordAvailable ?: false
        return info
    }

    private fun toBreachDetails(breach: Breach): BreachDetails {
        val details = BreachDetails()
        details.title = breach.title ?: ""
        details.breachDescription = breach.breachDescription ?: ""
        details.site = breach.site ?: ""
        details.siteDescription = breach.siteDescription ?: ""
        details.breachPublishDate = breach.breachPublishedDate ?: ""
        details.acquisitionDate = breach.acquisitionDate ?: ""
        details.breachDate = breach.breachDate ?: ""
        details.publicDate = breach.publicDate ?: ""
        details.passwordType = breach.passwordType ?: ""
        details.password = breach.password ?: ""
        details.breachRefId = breach.breachRefId ?: ""
        breach.flags?.let { flags ->
            details.address1Available = flags.address1Available
            details.address2Available = flags.address2Available
            details.bankAcctNumberAvailable = flags.bankAcctNumberAvailable
            details.ccNumberAvailable = flags.ccNumberAvailable
            details.ccTypeAvailable = flags.ccTypeAvailable
            details.driversLicenseAvailable = flags.driversLicenseAvailable
            details.emailAvailable = flags.emailAvailable
            details.firstNameAvailable = flags.firstNameAvailable
            details.fullNameAvailable = flags.fullNameAvailable
            details.hasCreditCardsAvailable = flags.hasCreditCardsAvailable
            details.lastNameAvailable = flags.lastNameAvailable
            details.nationalIdAvailable = flags.nationalIDAvailable
            details.passportNumberAvailable = flags.passportNumberAvailable
            details.passwordAvailable = flags.passwordAvailable
            details.phoneNumberAvailable = flags.phoneNumberAvailable
            details.socialSecurityNumberAvailable = flags.socialSecurityNumberAvailable
            details.ssnLastFourAvailable = flags.ssnLastFourAvailable
            details.taxidAvailable = flags.taxidAvailable
        }
        return details
    }
}
