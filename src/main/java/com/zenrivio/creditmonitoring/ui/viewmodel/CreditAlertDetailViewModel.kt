package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.creditmonitoring.data.Alerts
import com.zenrivio.creditmonitoring.data.alertType.accountInfo.AccountInformationAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.bankruptcyChange.BankruptcyChangeAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.deceased.DeceasedExpAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newAddress.equifax.AddressEQFAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newAddress.experian.AddressEXPAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newAddress.transunion.AddressTUCAlertsResponseSuccess
import com.zenrivio.creditmonitoring.ui.R
import javax.inject.Inject

// Builds the label and value rows shown for each credit alert type.
class CreditAlertDetailViewModel @Inject constructor(
    application: Application,
    mStateManager: AppStateManager,
    featureManager: FeatureManager
) : AndroidViewModel(application) {

    companion object {
        const val BUNDLE_COMPONENT = "BundleComponent"
        const val BUNDLE_COMPONENTS = "BundleComponents"
        const val GET_ALERTS_RESPONSE_SUCCESS = "GetAlertsResponseSuccess"
        val TAG: String = CreditAlertDetailViewModel::class.java.toString()
    }

    private var appStateManager: AppStateManager = mStateManager
    private var featureManager: FeatureManager = featureManager
    private val alertValues: MutableList<AlertAdapterValue>

    /**
     * Created lazily, so nothing is allocated until the first access.
     */
    private val alertGroupSelected by lazy { MutableLiveData<List<Alerts>>() }
    private val alertTitleSelected by lazy { MutableLiveData<String>() }

    init {
        alertValues = ArrayList()
    }

    /**
     * Returns date of death and then alert date. If the response or any step of the path to the
     * deceased detail is null, the list is empty.
     */
    fun DeceasedExpValue(getAlertsResponseSuccess: DeceasedExpAlertsResponseSuccess?): List<AlertAdapterValue> {
        // Each call builds a fresh list, so the caller gets its own copy and alertValues is left
        // untouched.
        val result = ArrayList<AlertAdapterValue>()
        getAlertsResponseSuccess?.alerts?.alertType?.d3P1EXPAlert?.d3P1EXPAlertDetail?.d3P1Deceased?.let {
            var dateOfDeath = it.d3P1DateOfDeath.empty
            if (dateOfDeath == null) dateOfDeath = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.date_of_death), dateOfDeath))
            var alertDate = it.d3P1AlertDate.empty
            if (alertDate == null) alertDate = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.alert_date), alertDate))
        }
        return result
    }

    /**
     * Rows come in a fixed order: date opened, account number, creditor, industry, address, phone.
     * If the account information path is null anywhere, the list is empty.
     */
    fun accountInformationValue(getAlertsResponseSuccess: AccountInformationAlertsResponseSuccess?): List<AlertAdapterValue> {
        val result = ArrayList<AlertAdapterValue>()
        getAlertsResponseSuccess?.alerts?.alertType?.d3P1EQFAlert?.d3P1EQFAlertDetail?.d3P1AccountInformation?.let {
            var dateOpened = it.d3P1DateOpened.empty
            if (dateOpened == null) dateOpened = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.date_opened), dateOpened))
            var accountNumber = it.d3P1AccountNumber.empty
            if (accountNumber == null) accountNumber = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.account_number), accountNumber))
            var creditorName = it.d3P1CreditorName.empty
            if (creditorName == null) creditorName = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.creditor), creditorName))
            // Industry type is read from xsiNil rather than empty, unlike the other fields in this
            // row set.
            var industryType = it.d3P1IndustryType.xsiNil
            if (industryType == null) industryType = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.industry), industryType))
            // Address parts are joined as street, city and state separated by spaces, then a comma
            // before the zip. For example, "1 Main St", "Springfield", "IL" and "62701" give "1
            // Main St Springfield IL, 62701".
            val address =
                (it.d3P1Address.d3P1StreetAddressLineOne.empty + " " + it.d3P1Address.d3P1City.empty + " "
                        + it.d3P1Address.d3P1State.empty + ", " + it.d3P1Address.d3P1Zip.empty)
            var newAddress: String = address ?: getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.address), newAddress))
            // The area code is wrapped as "(555) " only when its text contains neither "null" nor
            // "true"; otherwise it is dropped. A null area code also gives an empty prefix, so
            // "555" with number "1234567" shows "(555) 1234567".
            var phone = (it.d3P1Phone.d3P1AreaCode.empty?.let { it2 ->
                if (!it2.contains("null") && !it2.contains("true")) "($it2) " else ""
            } ?: "").plus(it.d3P1Phone.d3P1Number.empty)
            if (phone == null) phone = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.phone), phone))
        }
        return result
    }

    /**
     * Returns a single address row for the address alert. If the path to the new address is null,
     * the list is empty.
     */
    fun addressEQFValue(addressEQF: AddressEQFAlertsResponseSuccess?): List<AlertAdapterValue> {
        val result = ArrayList<AlertAdapterValue>()
        addressEQF?.alerts?.alertType?.d3P1EQFAlert?.d3P1EQFAlertDetail?.d3P1NewAddress?.let {
            var address = (it.d3P1Address.d3P1StreetAddressLineOne?.empty + " " +
                    it.d3P1Address.d3P1City?.empty + " " +
                    it.d3P1Address.d3P1State?.empty + ", " + it.d3P1Address.d3P1Zip.empty)
            if (address == null) address = (getString(R.string.not_available))
            result.add(AlertAdapterValue(getString(R.string.address), address))
        }
        return result
    }

    /**
     * Returns the alert date and then the creditor address. If the path to the new unconfirmed
     * address is null, the list is empty.
     */
    fun addressEXPValue(addressEXP: AddressEXPAlertsResponseSuccess?): List<AlertAdapterValue> {
        val result = ArrayList<AlertAdapterValue>()
        addressEXP?.alerts?.alertType?.d3P1EXPAlert?.d3P1EXPAlertDetail?.d3P1NewUnconfirmedAddress?.let {
            var alertDate = it.d3P1AlertDate.empty
            if (alertDate == null) alertDate = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.alert_date), alertDate))
            var address = (it.d3P1CreditorAddress.d3P1StreetAddressLineOne?.empty + " " +
                    it.d3P1CreditorAddress.d3P1City?.empty + " " +
                    it.d3P1CreditorAddress.d3P1State?.empty + ", " +
                    it.d3P1CreditorAddress.d3P1Zip.empty)
            if (address == null) address = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.address), address))
        }
        return result
    }

    /**
     * Returns a single address row for the address alert. If the path to the new address is null,
     * the list is empty.
     */
    fun addressTUCValue(addressTUC: AddressTUCAlertsResponseSuccess?): List<AlertAdapterValue> {
        val result = ArrayList<AlertAdapterValue>()
        addressTUC?.alerts?.alertType?.d3P1TUCAlert?.d3P1TUCAlertsDetail?.d3P1NewAddress?.let {
            var address = (it.d3P1Address.d3P1StreetAddressLineOne?.empty + " " +
                    it.d3P1Address.d3P1City?.empty + " " + it.d3P1Address.d3P1State?.empty + ", " +
                    it.d3P1Address.d3P1Zip.empty)
            if (address == null) address = (getString(R.string.not_available))
            result.add(AlertAdapterValue(getString(R.string.address), address))
        }
        return result
    }

    /**
     * Rows come in a fixed order: date filed, court name, court address, court phone, type,
     * comments. If the bankruptcy change path is null, the list is empty.
     */
    fun bankruptcyChangeValue(getAlertsResponseSuccess: BankruptcyChangeAlertsResponseSuccess?): List<AlertAdapterValue> {
        val result = ArrayList<AlertAdapterValue>()
        getAlertsResponseSuccess?.alerts?.alertType?.d3P1EQFAlert?.d3P1EQFAlertDetail?.d3P1BankruptcyChange?.let {
            var dateFiled = it.d3P1DateFiled.empty
            if (dateFiled == null) dateFiled = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.date_filed), dateFiled))
            var courtName = it.d3P1CourtName.empty
            if (courtName == null) courtName = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.court_name), courtName))
            var address = (it.d3P1CourtAddress.d3P1StreetAddressLineOne.empty + " " +
                    it.d3P1CourtAddress.d3P1City.empty + " " +
                    it.d3P1CourtAddress.d3P1State.empty + ", " +
                    it.d3P1CourtAddress.d3P1Zip.empty)
            if (address == null) address = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.court_address), address))
            // Court phone uses the same area code rule as the account phone: text containing
            // "null" or "true" is left out, and only the number is kept.
            var phone = (it.d3P1CourtPhone.d3P1AreaCode.empty?.let { it2 ->
                if (!it2.contains("null") && !it2.contains("true")) "($it2) " else ""
            } ?: "").plus(it.d3P1CourtPhone.d3P1Number.empty)
            if (phone == null) phone = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.court_phone), phone))
            var type = it.d3P1Type.empty
            if (type == null) type = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.type), type))
            // Comments are read from xsiNil rather than empty, like the industry type for account
            // alerts.
            var comments = it.d3P1Comments.xsiNil
            if (comments == null) comments = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.comments), comments))
        }
        return result
    }

}
