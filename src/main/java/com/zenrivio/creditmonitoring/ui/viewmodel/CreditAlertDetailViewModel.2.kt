package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.Alerts
import com.zenrivio.creditmonitoring.data.alertType.collectionChange.CollectionChangeGetAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.delinquent.DelinquentBundleComponentAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.fraudStatement.experian.FraudStatementEXPAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.fraudStatement.transunion.FraudStatementTUCAlertsResponseSuccess
import com.zenrivio.creditmonitoring.event.EventCreditAlertDetails
import com.zenrivio.creditmonitoring.event.EventCreditAlertLists
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.util.AlertCategory

/**
 * Turns the alert response types into label/value rows for the detail screen. Each builder returns
 * the rows in a fixed display order, and the list adapter shows them in that order.
 */
class CreditAlertDetailViewModel(application: Application) : AndroidViewModel(application) {
    private val alertTitleSelected: Lazy<MutableLiveData<String>> = lazy {
        MutableLiveData<String>()
    }

    companion object {
        private val TAG = CreditAlertDetailViewModel::class.java.simpleName
    }

    /**
     * Returns an empty list when the response or any link down to the collection-change node is
     * null. Otherwise the rows are account number, last payment date, creditor, industry type, an
     * optional address, phone, date reported and comments. A missing field shows the "not
     * available" string.
     */
    fun collectionChangeValue(getAlertsResponseSuccess: CollectionChangeGetAlertsResponseSuccess?): List<AlertAdapterValue> {
        var alertList = ArrayList<AlertAdapterValue>()
        val collectionChange =
            getAlertsResponseSuccess?.alerts?.alertType?.d3P1EQFAlert?.d3P1EQFAlertDetail?.d3P1CollectionChange
        collectionChange?.apply {
            alertList.add(
                AlertAdapterValue(
                    getString(R.string.account_number),
                    d3P1AccountNumber.empty ?: getString(
                        R.string.not_available
                    )
                )
            )
            alertList.add(
                AlertAdapterValue(
                    getString(R.string.date_of_last_payment),
                    d3P1DateOfLastPayment.empty ?: getString(
                        R.string.not_available
                    )
                )
            )
            alertList.add(
                AlertAdapterValue(
                    getString(R.string.creditor),
                    d3P1CreditorName?.empty ?: getString(
                        R.string.not_available
                    )
                )
            )
            alertList.add(
                AlertAdapterValue(
                    getString(R.string.industry_type),
                    d3P1IndustryType.empty ?: getString(
                        R.string.not_available
                    )
                )
            )
            // The address row is added only when the address object is present. Without it the
            // list has no address row at all, rather than a placeholder row.
            d3P1Address?.apply {
                // Builds one line in the form "street city state, zip".
                var streetAddressLineOne =
                    "${d3P1StreetAddressLineOne.empty} ${d3P1City.empty} ${d3P1State.empty}, ${d3P1Zip.empty}"
                alertList.add(
                    AlertAdapterValue(
                        getString(R.string.address),
                        if (streetAddressLineOne != null) streetAddressLineOne else getString(R.string.not_available)
                    )
                )
            }

            // A non-null area code is put in parentheses with a trailing space and placed before
            // the number. For example, area code text "212" and number text "5550100" give "(212)
            // 5550100". With no area code, only the number text is shown.
            val areaCodeEmpty = d3P1Phone.d3P1AreaCode.empty
            var empty = ""
            if (areaCodeEmpty != null) {
                if (!areaCodeEmpty.contains("null") || !areaCodeEmpty.contains("true")) {
                    empty = "($areaCodeEmpty) "
                }
            }
            val phoneNumber = empty + d3P1Phone.d3P1Number.empty
            alertList.add(
                AlertAdapterValue(
                    getString(R.string.phone),
                    if (phoneNumber != null) phoneNumber else getString(R.string.not_available)
                )
            )
            alertList.add(
                AlertAdapterValue(
                    getString(R.string.date_reported),
                    d3P1DateReported?.empty ?: getString(
                        R.string.not_available
                    )
                )
            )
            alertList.add(
                AlertAdapterValue(
                    getString(R.string.comments),
                    d3P1Comments?.empty ?: getString(
                        R.string.not_available
                    )
                )
            )
        }
        return alertList
    }

    /**
     * Publishes a request on the event bus and returns the LiveData it carries. The result Bundle
     * shows up only when a handler posts to it, so callers must observe the returned object. A
     * fresh instance is made per call, so separate requests never share results.
     */
    fun creditAlertDetails(alertId: String): MutableLiveData<Bundle> {
        val liveData = MutableLiveData<Bundle>()
        Command.publish(EventCreditAlertDetails(alertId, liveData))
        return liveData
    }

    /**
     * Same pattern as the detail request: each call publishes its own event with a new LiveData
     * for the list result.
     */
    fun creditAlertListDetails(): MutableLiveData<Bundle> {
        val liveData = MutableLiveData<Bundle>()
        Command.publish(EventCreditAlertLists(liveData))
        return liveData
    }

    /**
     * Returns an empty list when the response or any link down to the delinquent node is null. The
     * remaining rows read from the derogatory record.
     */
    fun delinquentValue(delinquentResponse: DelinquentBundleComponentAlertsResponseSuccess?): List<AlertAdapterValue> {
        var alertList = ArrayList<AlertAdapterValue>()
        val delinquent =
            delinquentResponse?.alerts?.alertType?.d3P1EXPAlert?.d3P1EXPAlertDetail?.d3P1Delinquent
        delinquent?.apply {
            alertList.add(
                AlertAdapterValue(
                    getString(R.string.account_number),
                    "null"
                )
            )
            alertList.add(
                AlertAdapterValue(
                    getString(R.string.creditor),
                    d3P1EXPDerogatory.d3P1CreditorName.empty ?: getString(
                        R.string.not_available
                    )
                )
            )
            alertList.add(
                AlertAdapterValue(
                    getString(R.string.industry_type),
                    d3P1EXPDerogatory.d3P1CreditorType.empty ?: getString(
                        R.string.not_available
                    )
                )
            )
            // The creditor address is dereferenced without a null check, so this row is always
            // added whenever the delinquent node exists.
            d3P1EXPDerogatory.d3P1CreditorAddress.apply {
                val streetAddress =
                    "${d3P1StreetAddressLineOne.empty} ${d3P1City.empty} ${d3P1State.empty}, ${d3P1Zip.empty}"
                alertList.add(
                    AlertAdapterValue(
                        getString(R.string.creditor_address),
                        if (streetAddress != null) streetAddress else getString(R.string.not_available)
                    )
                )
            }
            // Uses the same area-code formatting as the collection-change phone row.
            val areaCodeEmpty = d3P1EXPDerogatory.d3P1CreditorPhone.d3P1AreaCode.empty
            var empty = ""
            if (areaCodeEmpty != null) {
                if (!areaCodeEmpty.contains("null") || !areaCodeEmpty.contains("true")) {
                    empty = "($areaCodeEmpty) "
                }
            }
            val phoneNumber =
                empty + d3P1EXPDerogatory.d3P1CreditorPhone.d3P1Number.empty
            alertList.add(
                AlertAdapterValue(
                    getString(R.string.creditor_phone),
                    if (phoneNumber != null) phoneNumber else getString(R.string.not_available)
                )
            )
            alertList.add(
                AlertAdapterValue(
                    getString(R.string.alert_date),
                    d3P1EXPDerogatory.d3P1AlertDate.empty ?: getString(
                        R.string.not_available
                    )
                )
            )

        }
        return alertList
    }

    /**
     * Drops trade-bankrupt and derogatory-trade alerts and keeps the others in their original
     * order. An empty input gives an empty output.
     */
    fun filterCreditAlerts(alertsDataList: List<Alerts>): List<Alerts> {
        // On failure the unfiltered list is returned
        var alertsList: List<Alerts> = alertsDataList
        try {
            val filteredList = arrayListOf<Alerts>()
            alertsDataList.forEach { alerts ->
                if (alerts.type != AlertCategory.TRADE_BANKRUPT.type && alerts.type != AlertCategory.DEROGATORY_TRADE.type) {
                    filteredList.add(alerts)
                }
            }
            // The result is assigned only after the whole pass finishes. If anything throws, the
            // caller gets the full input list, never a partly filtered one.
            alertsList = filteredList
        } catch (e: Exception) {
            McLog.e(TAG, "groupAlertList() ", e)
        }
        return alertsList
    }

    /**
     * Returns at most two rows, alert date and last update date, or an empty list when the fraud
     * or victim statement node is absent.
     */
    fun fraudStatementEXPValue(fraudStatementEXP: FraudStatementEXPAlertsResponseSuccess?): List<AlertAdapterValue> {
        var alertList = ArrayList<AlertAdapterValue>()
        val fraudOrVictimStatement =
            fraudStatementEXP?.alerts?.alertType?.d3P1EXPAlert?.d3P1EXPAlertDetail?.d3P1FraudOrVictimStatement
        fraudOrVictimStatement?.apply {
            alertList.add(
                AlertAdapterValue(
                    getString(R.string.alert_date),
                    d3P1AlertDate.empty ?: getString(
                        R.string.not_available
                    )
                )
            )
            alertList.add(
                AlertAdapterValue(
                    getString(R.string.date_of_last_update),
                    d3P1LastUpdateDate.empty ?: getString(
                        R.string.not_available
                    )
                )
            )
        }
        return alertList
    }

    /**
     * Returns at most two rows, date reported and comments, or an empty list when the fraud alert
     * node is absent.
     */
    fun fraudStatementTUCValue(fraudStatementTUC: FraudStatementTUCAlertsResponseSuccess?): List<AlertAdapterValue> {
        var alertList = ArrayList<AlertAdapterValue>()
        val fraudAlert =
            fraudStatementTUC?.alerts?.alertType?.d3P1TUCAlert?.d3P1TUCAlertsDetail?.d3P1FraudAlert
        fraudAlert?.apply {
            alertList.add(
                AlertAdapterValue(
                    getString(R.string.date_reported),
                    d3P1DateReported.empty ?: getString(
                        R.string.not_available
                    )
                )
            )
            alertList.add(
                AlertAdapterValue(
                    getString(R.string.comments),
                    d3P1Comments.empty ?: getString(
                        R.string.not_available
                    )
                )
            )
        }
        return alertList
    }

}
