package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.Alerts
import com.zenrivio.creditmonitoring.data.alertType.Address
import com.zenrivio.creditmonitoring.data.alertType.newInquiry.experian.NewInquiryEXPAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newInquiry.transunion.NewInquiryTUCAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy.PublicRecordBankruptcyExpAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy.transunion.PublicRecordBankruptcyTUCAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.settlement.SettlementExpAlertsResponseSuccess
import com.zenrivio.creditmonitoring.ui.R

class CreditAlertDetailViewModel(application: Application) :
    AndroidViewModel(application) {

    companion object {
        val TAG = CreditAlertDetailViewModel::class.java.simpleName
    }

    private lateinit var appStateManager: AppStateManager
    lateinit var featureManager: FeatureManager
    /**
     * Holds only the title and desc rows written by setAlertTitleDesc.
     */
    private val alertValues = ArrayList<AlertAdapterValue>()
    /**
     * The LiveData is created lazily on first access, so it is not allocated until a title is
     * used.
     */
    private val alertTitleSelected: Lazy<MutableLiveData<String>> = lazy { MutableLiveData<String>() }

    data class AlertAdapterValue(val key: String, val value: String)

    /**
     * Builds the key/value rows for an Experian new-inquiry alert in display order: date,
     * inquirer, industry, phone, address. Returns an empty list when the response or any level
     * down to d3P1NewInquiry is null.
     */
    fun newInquiryEXPValue(newInquiryEXP: NewInquiryEXPAlertsResponseSuccess?): MutableList<AlertAdapterValue> {
        val alertAdapterValues: MutableList<AlertAdapterValue> = mutableListOf()

        val d3P1NewInquiry =
            newInquiryEXP?.alerts?.alertType?.d3P1EXPAlert?.d3P1EXPAlertDetail?.d3P1NewInquiry

        d3P1NewInquiry?.let {
            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.alert_date),
                    value = it.d3P1AlertDate.empty ?: getString(R.string.not_available)
                )
            )

            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.inquirer_name),
                    value = it.d3P1CreditorName.empty ?: getString(R.string.not_available)
                )
            )

            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.industry_type),
                    value = it.d3P1CreditorType.empty ?: getString(R.string.not_available)
                )
            )

            val areacode = it.d3P1CreditorPhone.d3P1AreaCode.empty?.let { ac ->
                if (!ac.contains("null") || !ac.contains("true")) "($ac) " else ""
            } ?: ""

            // String concatenation never yields null; a null number becomes the text "null" and an
            // empty area code leaves only the number.
            val phone = areacode + it.d3P1CreditorPhone.d3P1Number.empty

            // phone is a non-null String, so the not_available fallback is never used here.
            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.phone_number_credit_equiry),
                    value = phone ?: getString(R.string.not_available)
                )
            )

            // Missing parts are interpolated as "null" rather than skipped, and the separators are
            // always present, so the result is never null or blank.
            val address =
                "${it.d3P1CreditorAddress.d3P1StreetAddressLineOne.empty} ${it.d3P1CreditorAddress.d3P1City.empty} ${it.d3P1CreditorAddress.d3P1State.empty}" +
                        ", ${it.d3P1CreditorAddress.d3P1Zip.empty}"

            // address is a non-null String, so the not_available fallback is never used; the same
            // holds for every built address and phone value below.
            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.address),
                    value = address ?: getString(R.string.not_available)
                )
            )

        }

        return alertAdapterValues

    }

    /**
     * Transunion variant: it has no alert date row, the phone has no area code, and the address
     * has no zip.
     */
    fun newInquiryTUCValue(newInquiryTUC: NewInquiryTUCAlertsResponseSuccess?): MutableList<AlertAdapterValue> {
        val alertAdapterValues: MutableList<AlertAdapterValue> = mutableListOf()

        val d3P1NewInquiry =
            newInquiryTUC?.alerts?.alertType?.d3P1TUCAlert?.d3P1TUCAlertsDetail?.d3P1NewInquiry

        d3P1NewInquiry?.let {
            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.inquirer_name),
                    value = it.d3P1InquirerName.empty ?: getString(R.string.not_available)
                )
            )

            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.industry_type),
                    value = it.d3P1IndustryType.empty ?: getString(R.string.not_available)
                )
            )


            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.phone_number_credit_equiry),
                    value = it.d3P1PhoneNumber.d3P1Number.empty ?: getString(R.string.not_available)
                )
            )

            val address =
                "${it.d3P1SubscriberAddres.d3P1StreetAddressLineOne.empty} ${it.d3P1SubscriberAddres.d3P1City.empty} ${it.d3P1SubscriberAddres.d3P1State.empty}"

            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.address),
                    value = address ?: getString(R.string.not_available)
                )
            )

        }

        return alertAdapterValues
    }

    /**
     * Rows for an Experian bankruptcy public record; returns an empty list when any level of the
     * path is null.
     */
    fun publicRecordBankruptcyExpValue(getAlertsResponseSuccess: PublicRecordBankruptcyExpAlertsResponseSuccess?): MutableList<AlertAdapterValue> {
        val alertAdapterValues: MutableList<AlertAdapterValue> = mutableListOf()

        val d3P1EXPPublicRecord = getAlertsResponseSuccess?.alerts?.alertType?.d3P1EXPAlert?.d3P1EXPAlertDetail?.d3P1PublicRecordBankruptcy?.d3P1EXPPublicRecord

        d3P1EXPPublicRecord?.let {
                    alertAdapterValues.add(
                AlertAdapterValue(
                key = getString(R.string.date_filed),
                value = it.d3P1DateFiled.empty ?: getString(R.string.not_available)
        )
        )

                alertAdapterValues.add(
                AlertAdapterValue(
                key = getString(R.string.amount),
                value = it.d3P1Amount.xsiNil ?: getString(R.string.not_available)
        )
        )

            alertAdapterValues.add(
            AlertAdapterValue(
            key = getString(R.string.court_name),
            value = it.d3P1CourtName.empty ?: getString(R.string.not_available)
        )
        )

            val courtAdd =
            "${it.d3P1CourtAddress.d3P1StreetAddressLineOne.empty} ${it.d3P1CourtAddress.d3P1City.empty} ${it.d3P1CourtAddress.d3P1State.empty}" +
           ", ${it.d3P1CourtAddress.d3P1Zip.empty}"
            alertAdapterValues.add(
            AlertAdapterValue(
            key = getString(R.string.court_address),
            value = courtAdd ?: getString(R.string.not_available)
        )
        )


            // Same area code check as the inquiry phone: only a value containing both "null" and
            // "true" is dropped.
            val areacode = it.d3P1CourtPhone.d3P1AreaCode.empty?.let { ac ->
            if (!ac.contains("null") || !ac.contains("true")) "($ac) " else ""
        } ?: ""

        val courtPhone = areacode + it.d3P1CourtPhone.d3P1Number.empty

            alertAdapterValues.add(
            AlertAdapterValue(
            key = getString(R.string.court_phone),
            value = courtPhone ?: getString(R.string.not_available)
        )
        )

            alertAdapterValues.add(
            AlertAdapterValue(
            key = getString(R.string.alert_date),
            value = it.d3P1DateOfAlert.empty ?: getString(R.string.not_available)
        )
        )

        }

        return alertAdapterValues
    }

    /**
     * Reads d3p1NewBankruptcy with lowercase "p" accessors; the local name d3P1NewInquiry is kept
     * as it stands.
     */
    fun publicRecordBankruptcyTransValue(alertsResponseSuccess: PublicRecordBankruptcyTUCAlertsResponseSuccess?): MutableList<AlertAdapterValue> {

        val alertAdapterValues: MutableList<AlertAdapterValue> = mutableListOf()

        val d3P1NewInquiry =
            alertsResponseSuccess?.alerts?.alertType?.d3p1TUCAlert?.d3p1TUCAlertsDetail?.d3p1NewBankruptcy

        d3P1NewInquiry?.let {

            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.date_reported),
                    value = it.d3p1DateReported.empty ?: getString(R.string.not_available)
                )
            )

            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.creditor),
                    value = it.d3p1CreditorName.empty ?: getString(R.string.not_available)
                )
            )

            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.industry_type),
                    value = it.d3p1IndustryType.empty ?: getString(R.string.not_available)
                )
            )
        }

        return alertAdapterValues
    }


    /**
     * Replaces any previous rows, so alertValues always holds exactly two entries after this call,
     * title first and then desc, keyed by the literal strings "title" and "desc".
     */
    fun setAlertTitleDesc(title: String, desc: String) {
        alertValues.clear()
        alertValues.add(AlertAdapterValue(value = title, key = "title"))
        alertValues.add(AlertAdapterValue(value = desc, key = "desc"))
    }

    /**
    * prepare value for Settlement alert type
    */
    fun settlementExpValue(getAlertsResponseSuccess: SettlementExpAlertsResponseSuccess?): MutableList<AlertAdapterValue> {

        val alertAdapterValues: MutableList<AlertAdapterValue> = ArrayList()

        val d3P1EXPDerogatory =
            getAlertsResponseSuccess?.alerts?.alertType?.d3P1EXPAlert?.d3P1EXPAlertDetail?.d3P1Settlement?.d3P1EXPDerogatory

        d3P1EXPDerogatory?.let {

            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.creditor),
                    value = it.d3P1CreditorName.empty ?: getString(R.string.not_available)
                )
            )

            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.industry),
                    value = it.d3P1CreditorType.empty ?: getString(R.string.not_available)
                )
            )


            val address =
                "${it.d3P1CreditorAddress.d3P1StreetAddressLineOne.empty} ${it.d3P1CreditorAddress.d3P1City.empty} ${it.d3P1CreditorAddress.d3P1State.empty}" +
                        ", ${it.d3P1CreditorAddress.d3P1Zip.empty}"

            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.creditor_address),
                    value = address ?: getString(R.string.not_available)
                )
            )

            // Same area code check as above: the code is wrapped in parentheses unless it contains
            // both "null" and "true".
            val areacode =
                it.d3P1CreditorPhone.d3P1AreaCode.empty?.let { ac -> if (!ac.contains("null") || !ac.contains("true")) "($ac) " else "" }
                    ?: ""

            val creditorPhone =
                areacode + it.d3P1CreditorPhone.d3P1Number.empty

            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.creditor_phone),
                    value = creditorPhone ?: getString(R.string.not_available)
                )
            )

            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.last_update),
                    value = it.d3P1LastUpdateDate.empty ?: getString(R.string.not_available)
                )
            )

        }

        return alertAdapterValues

    }


    /**
     * reads the stored sorted alert data
     */
    fun sortedAlert(): ArrayList<Alerts> {

        val alertData = arrayListOf<Alerts>()

        try {

            // Gson returns null for null or empty JSON input. The list is typed ArrayList<Alerts>,
            // so a null element may be added here without any error.
            alertData.add(Gson().fromJson(appStateManager.getCreditAlertSortedData(), Alerts::class.java))

        } catch (e: Exception) {
            McLog.e(TAG, "sortedAlert() ", e)
        }

        return alertData

    }

    /**
     * postValue may be called from any thread; when several posts arrive before the main thread
     * runs, only the last value is delivered.
     */
    fun setSelectedGroup(data: List<Alerts>) {
        getAlertGroupSelected().postValue(data)
    }


    /**
     * Posting rather than setting makes observers see the title asynchronously on the main thread.
     */
    fun setSelectedTitle(titleFilter: String) {
        getAlertTitleSelected().postValue(titleFilter)
    }


}
