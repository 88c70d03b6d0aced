package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.Alerts
import com.zenrivio.creditmonitoring.data.alertType.Address
import com.zenrivio.creditmonitoring.data.alertType.improvedAccount.D3P1ImprovedAccount
import com.zenrivio.creditmonitoring.data.alertType.improvedAccount.ImprovedAccountAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.lostCard.D3P1LostOrStolenCard
import com.zenrivio.creditmonitoring.data.alertType.lostCard.LostOrStolenExpAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType.D3P1EXPDerogatory
import com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType.D3P1MajorDerogatory
import com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType.MajorDerogatoryAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newEmployment.NewEmploymentAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.publicRecord.PublicRecordAlertsResponseSuccess
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.util.CMDateUtility
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.stream.Collectors

class CreditAlertDetailViewModel(application: Application): AndroidViewModel(application) {

    companion object {
        private val TAG = CreditAlertDetailViewModel::class.java.simpleName
    }

    private var appStateManager: AppStateManager = InjectorUtils.provideAppStateManager(application)
    var featureManager: FeatureManager = FeatureManager.getInstance(application)
        private set

    /**
     * Never filled here, so getAlertTileDesc and getTitleDescList return the same empty list.
     */
    private val alertValues: List<AlertAdapterValue> = ArrayList()
    /**
     * Lazy, so the string resource is only resolved the first time the title is read.
     */
    private val alertTitleSelected: MutableLiveData<String> by lazy {
        MutableLiveData(getString(R.string.all_credit_alerts))
    }

    /**
     * The first read replaces a null value with an empty list, so observers of getSelectedGroup
     * never receive null.
     */
    private fun getAlertGroupSelected(): MutableLiveData<List<Alerts>> {
        return alertGroupSelected.apply {
            if (value == null) {
                value = listOf()
            }
        }
    }

    private val alertGroupSelected: MutableLiveData<List<Alerts>> = MutableLiveData()

    // Returns the first bundle component whose GetAlertsResponseSuccess is set, or the single component.
    fun getAlertDetailResponse(rawJsonValue: String): String{
        val jsonObject =  JSONObject(rawJsonValue)
        val bundleComponents =  jsonObject.optJSONObject("BundleComponents")
        val bundleComponentArray = bundleComponents?.get("BundleComponent")
        if (bundleComponentArray is JSONArray) {
            for (i in 0 until bundleComponentArray.length()) {
                val item = bundleComponentArray.getJSONObject(i)
                val alertType = item["GetAlertsResponseSuccess"]
                // JSONObject.get throws when the key is absent, so every array element needs a
                // "GetAlertsResponseSuccess" key. A JSON null reads back as JSONObject.NULL, whose
                // toString() is "null", so only elements with a non-null value are returned.
                if(alertType.toString() != "null"){
                    return item.toString()
                }
            }
        } else if (bundleComponentArray is JSONObject) {
            // A single component arrives as an object rather than a one-element array, and it is
            // returned without checking for "GetAlertsResponseSuccess".
            return bundleComponentArray.toString()
        }
        // Empty string means no matching component, or "BundleComponents" was absent or of another
        // type. Malformed input throws JSONException from the constructor instead.
        return ""
    }

    fun getAlertTileDesc(): List<AlertAdapterValue> = alertValues

    fun getEmploymentValue(newEmploymentResponse: NewEmploymentAlertsResponseSuccess?): List<AlertAdapterValue> {
        val alertCategories: MutableList<AlertAdapterValue> = ArrayList()
        val d3P1NewEmployment = newEmploymentResponse?.alerts?.alertType?.d3P1TUCAlert?.d3P1TUCAlertsDetail?.d3P1NewEmployment
        if (d3P1NewEmployment != null) {
            val employerName = d3P1NewEmployment.d3P1EmployerName.empty ?: getString(R.string.not_available)
            alertCategories.add(
                    AlertAdapterValue(getString(R.string.employer_name), employerName))

            val d3P1Address: Address = d3P1NewEmployment.d3P1Address
            // Parts are joined as "street city state, zip", for example "1 Main St Springfield IL,
            // 62701". A null part is appended as the text "null", because string concatenation
            // does not replace it with "not available".
            val employeeAddress = StringBuilder()
                    .append(d3P1Address.d3P1StreetAddressLineOne.empty + " ")
                    .append(d3P1Address.d3P1City.empty + " ")
                    .append(d3P1Address.d3P1State.empty + ", ")
                    .append(d3P1Address.d3P1Zip.empty).toString()
            alertCategories.add(
                    AlertAdapterValue(getString(R.string.employer_address), employeeAddress))
            // The employer phone row is always added with the literal text "null", whatever the
            // response holds.
            alertCategories.add(AlertAdapterValue(getString(R.string.employer_phone), "null"))

        }
        return alertCategories
    }

    fun getImprovedAccountValue(improvedAccountAlertsResponseSuccess: ImprovedAccountAlertsResponseSuccess?): List<AlertAdapterValue> {
        val alertCategories: MutableList<AlertAdapterValue> = ArrayList()
        val d3P1ImprovedAccount: D3P1ImprovedAccount? = improvedAccountAlertsResponseSuccess?.alerts?.alertType?.d3P1TUCAlert?.d3P1TUCAlertsDetail?.d3P1ImprovedAccount
        // The rows keep their order: account number, creditor, industry type, address, then phone.
        if (d3P1ImprovedAccount != null) {
            val alertType = d3P1ImprovedAccount.d3P1AccountNumber.empty ?: getString(R.string.not_available)
            alertCategories.add(AlertAdapterValue(getString(R.string.account_number), alertType))
            val creditorName = d3P1ImprovedAccount.d3P1CreditorName.empty ?: getString(R.string.not_available)
            alertCategories.add(AlertAdapterValue(getString(R.string.creditor), creditorName))
            val industryType = d3P1ImprovedAccount.d3P1IndustryType.empty ?: getString(R.string.not_available)
            alertCategories.add(AlertAdapterValue(getString(R.string.industry_type), industryType))
            val d3P1Address: Address = d3P1ImprovedAccount.d3P1Address
            val creditorAddress = StringBuilder()
                    .append(d3P1Address.d3P1StreetAddressLineOne.empty + " ")
                    .append(d3P1Address.d3P1City.empty + " ")
                    .append(d3P1Address.d3P1State.empty + ", ")
                    .append(d3P1Address.d3P1Zip.empty).toString()
            alertCategories.add(AlertAdapterValue(getString(R.string.creditor_address), creditorAddress))
            val areaCode = d3P1ImprovedAccount.d3P1PhoneNumber.d3P1AreaCode.empty
            // A missing area code gives an empty prefix. So does a value holding both "null" and
            // "true", which is treated as a serialized null marker rather than a real code.
            // Otherwise "212" becomes "(212) ", giving "(212) 5551234".
            val finalAreaCode = if (areaCode == null || (areaCode.contains("null") && areaCode.contains("true"))) "" else ("($areaCode) ")
            val creditorNumber =
                finalAreaCode + d3P1ImprovedAccount.d3P1PhoneNumber.d3P1Number.empty
            alertCategories.add(AlertAdapterValue(getString(R.string.creditor_phone), creditorNumber))
        }
        return alertCategories
    }

    fun getLastUpdateTime(context: Context?): String {
        val lastUpdateTime = System.currentTimeMillis()
        // currentTimeMillis is positive on any sane clock, so the date branch is taken. The
        // context must then be non-null or !! throws.
        return if (lastUpdateTime > 0L) {
            CMDateUtility.lastDateTime(context!!, lastUpdateTime)
        } else ""
    }

    fun getMajorDerogatoryValue(getAlertsResponseSuccess: MajorDerogatoryAlertsResponseSuccess?): List<AlertAdapterValue> {
        val alertCategories: MutableList<AlertAdapterValue> = ArrayList()
        val d3P1MajorDerogatory: D3P1MajorDerogatory? =
                getAlertsResponseSuccess?.alerts?.alertType?.d3P1EXPAlert?.d3P1EXPAlertDetail?.d3P1MajorDerogatory
        val d3P1EXPDerogatory: D3P1EXPDerogatory? = d3P1MajorDerogatory?.d3P1EXPDerogatory
        // Fields are listed only when the derogatory detail exists. Otherwise the result is an
        // empty list, never null.
        if (d3P1EXPDerogatory != null) {
            val alertType = d3P1EXPDerogatory.d3P1AlertType?.empty ?: getString(R.string.not_available)
            alertCategories.add(AlertAdapterValue(getString(R.string.alert_type), alertType))
            val creditorName = d3P1EXPDerogatory.d3P1CreditorName?.empty ?: getString(R.string.not_available)
            alertCategories.add(AlertAdapterValue(getString(R.string.creditor), creditorName))
            val industryType = d3P1EXPDerogatory.d3P1CreditorType.empty ?: getString(R.string.not_available)
            alertCategories.add(AlertAdapterValue(getString(R.string.industry), industryType))
            val d3P1Address: Address? = d3P1EXPDerogatory.d3P1CreditorAddress
            // The address row is left out entirely when there is no creditor address, so the row
            // count varies between 5 and 6.
            if (d3P1Address != null) {
                val creditorAddress = StringBuilder()
                        .append(d3P1Address.d3P1StreetAddressLineOne.empty + " ")
                        .append(d3P1Address.d3P1City.empty + " ")
                        .append(d3P1Address.d3P1State.empty + ", ")
                        .append(d3P1Address.d3P1Zip.empty).toString()
                alertCategories.add(
                        AlertAdapterValue(getString(R.string.creditor_address_title), creditorAddress))
            }
            val areaCode = d3P1EXPDerogatory.d3P1CreditorPhone.d3P1AreaCode.empty
            // Same area-code rule as the improved-account case: null or a "null"/"true" marker
            // gives no prefix, otherwise the code is wrapped in parentheses with a trailing space.
            val finalAreaCode = if (areaCode == null || (areaCode.contains("null") && areaCode.contains("true"))) "" else ("($areaCode) ")
            val creditorPhoneNumber =
                finalAreaCode + d3P1EXPDerogatory.d3P1CreditorPhone.d3P1Number.empty
            alertCategories.add(
                    AlertAdapterValue(getString(R.string.creditor_phone), creditorPhoneNumber))
            val alertDate = d3P1EXPDerogatory.d3P1AlertDate?.empty ?: getString(R.string.not_available)
            alertCategories.add(AlertAdapterValue(getString(R.string.alert_date), alertDate))
        }
        return alertCategories
    }

    fun getPublicRecordValue(publicRecordAlertsResponseSuccess: PublicRecordAlertsResponseSuccess?): List<AlertAdapterValue> {
        val alertCategories: MutableList<AlertAdapterValue> = ArrayList()
        val d3P1NewPublicRecord = publicRecordAlertsResponseSuccess?.alerts?.alertType?.d3P1TUCAlert?.d3P1TUCAlertsDetail?.d3P1NewPublicRecord
        // Rows are added in a fixed order: date reported, record type, reference number, status.
        // Each missing value shows as "not available".
        if (d3P1NewPublicRecord != null) {
            val orders = d3P1NewPublicRecord.d3P1DateReported?.empty ?: getString(R.string.not_available)
            alertCategories.add(AlertAdapterValue(getString(R.string.date_reported), orders))
            val recordType = d3P1NewPublicRecord.d3P1PublicRecordType?.empty ?: getString(R.string.not_available)
            alertCategories.add(AlertAdapterValue(getString(R.string.record_type), recordType))
            val referenceNumber = d3P1NewPublicRecord.d3P1ReferenceNumber?.empty ?: getString(R.string.not_available)
            alertCategories.add(
                    AlertAdapterValue(getString(R.string.reference_number), referenceNumber))
            val status = d3P1NewPublicRecord.d3P1Status?.empty ?: getString(R.string.not_available)
            alertCategories.add(AlertAdapterValue(getString(R.string.status), status))
        }
        return alertCategories
    }

    fun getSelectedGroup(): LiveData<List<Alerts>> = getAlertGroupSelected()

    fun getSelectedTitle(): LiveData<String> = alertTitleSelected

    /**
     * The result holds at most one entry, the list for alertType. It is empty when the key is
     * missing or maps to null.
     */
    fun getSortedAlertList(
            alertType: String,
            allAlerts: Map<String, List<Alerts>>
    ): Map<String, List<Alerts>> {
        val alertDataMap : MutableMap<String, List<Alerts>> = mutableMapOf()
        if (allAlerts.containsKey(alertType)) {
            allAlerts[alertType]?.let { alertDataMap.put(alertType, it) }
        }
        return alertDataMap
    }

    fun getString(resId: Int): String = getApplication<Application>().getString(resId)

    fun getTitleDescList(): List<AlertAdapterValue> = alertValues

    fun groupAlertList(): Map<String, List<Alerts>> {
        val creditAlertDataMap = mutableMapOf<String, List<Alerts>>()

        return try {
            // Gson returns null for empty stored data, so asList throws. The catch turns that into
            // an empty map, and any parse error is logged and also gives an empty or partial map.
            val jsonArray = Gson().fromJson(appStateManager.getCreditAlertListData(), Array<Alerts>::class.java)
            val alertDataList = filterCreditAlerts(jsonArray.asList())

            creditAlertDataMap
                .put(getString(R.string.all_credit_alerts), alertDataList)

            // The "All credit alerts" entry is put first and then each alertType bucket is added.
            // If an alert's alertType equals that title string, its bucket replaces the full list.
            // groupingBy throws on a null alertType; the catch then returns whatever was already
            // put in the map.
            creditAlertDataMap.putAll(alertDataList.stream().collect(
                    Collectors.groupingBy(Alerts::alertType)
            ) as Map<out String, List<Alerts>>)

            creditAlertDataMap
        } catch (exception: Exception) {
                McLog.e(TAG, "groupAlertList() ", exception)
                creditAlertDataMap
            }
        }

    fun lostOrStolenExpValue(getAlertsResponseSuccess: LostOrStolenExpAlertsResponseSuccess?): MutableList<AlertAdapterValue> {
        val alertCategories: MutableList<AlertAdapterValue> = ArrayList()
        val d3P1LostOrStolenCard: D3P1LostOrStolenCard? =
                getAlertsResponseSuccess?.alerts?.alertType?.d3P1EXPAlert?.d3P1EXPAlertDetail?.d3P1LostOrStolenCard
        if (d3P1LostOrStolenCard != null) {
            val creditorName = d3P1LostOrStolenCard.d3P1CreditorName?.empty ?: getString(R.string.not_available)
            alertCategories.add(AlertAdapterValue(getString(R.string.creditor), creditorName))
            val industryType = d3P1LostOrStolenCard.d3P1CreditorType.empty ?: getString(R.string.not_available)
            alertCategories.add(AlertAdapterValue(getString(R.string.industry), industryType))

            val d3P1Address: Address? = d3P1LostOrStolenCard.d3P1CreditorAddress
            // As with derogatory alerts, the address row is skipped when no address is present.
            if (d3P1Address != null) {
                val creditorAddress = StringBuilder()
                    .append(d3P1Address.d3P1StreetAddressLineOne.empty + " ")
                    .append(d3P1Address.d3P1City.empty + " ")
                    .append(d3P1Address.d3P1State.empty + ", ")
                    .append(d3P1Address.d3P1Zip.empty).toString()
                alertCategories.add(
                        AlertAdapterValue(getString(R.string.creditor_address_title), creditorAddress))
            }

            val areaCode = d3P1LostOrStolenCard.d3P1CreditorPhone.d3P1AreaCode.empty
            // Same area-code rule as above, so the phone text is either just the number or "(code)
            // number".
            val finalAreaCode = if (areaCode == null || (areaCode.contains("null") && areaCode.contains("true"))) "" else ("($areaCode) ")
            val creditorPhoneNumber =
                finalAreaCode + d3P1LostOrStolenCard.d3P1CreditorPhone.d3P1Number.empty
            alertCategories.add(
                    AlertAdapterValue(getString(R.string.creditor_phone), creditorPhoneNumber))

            val alertDate = d3P1LostOrStolenCard.d3P1AlertDate?.empty ?: getString(R.string.not_available)
            alertCategories.add(AlertAdapterValue(getString(R.string.alert_date), alertDate))
        }
        return alertCategories
    }

}
