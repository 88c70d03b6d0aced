/*
 * Turns one credit alert's JSON into the label and value rows and the title and description pair
 * that an alert detail screen shows. It also holds the grouping and selection state for the alert
 * list. getAlertData picks a bundle class and a row builder from the alert type and, for most
 * types, the bureau; it records the title and description in alertValues, parses the JSON and
 * hands the nested payload to a per-type builder, which walks the payload and uses the
 * not-available text for missing fields. The list side reads stored alert JSON through
 * AppStateManager, filters it and groups it by type, and exposes the chosen group and title as
 * LiveData updated with postValue. Requests for fresh data are published as events, each carrying
 * a new empty LiveData.
 */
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
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.android.mcafee.eventsbus.Command
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.alertType.Address
import com.zenrivio.creditmonitoring.data.alertType.accountInfo.AccountInformationBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.bankruptcy.equifax.BankruptcyEQFBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.bankruptcy.experian.BankruptcyEXPBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.bankruptcy.transunion.BankruptcyTUBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.bankruptcyChange.BankruptcyChangeBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.cannotLocate.CannotLocateExpBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.cardOverLimit.CardOverLimitExpBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.changeOfAddress.ChangeOfAddressBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.collectionChange.CollectionChange
import com.zenrivio.creditmonitoring.data.alertType.collectionChange.CollectionChangeGetAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.deceased.DeceasedExpBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.delinquent.DelinquentBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.delinquent.DelinquentBundleComponentAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.fraudStatement.experian.FraudStatementEXPAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.fraudStatement.experian.FraudStatementEXPBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.fraudStatement.transunion.FraudStatementTUCAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.fraudStatement.transunion.FraudStatementTUCBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.improvedAccount.D3P1ImprovedAccount
import com.zenrivio.creditmonitoring.data.alertType.improvedAccount.ImprovedAccountAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.improvedAccount.ImprovedAccountBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.lostCard.D3P1LostOrStolenCard
import com.zenrivio.creditmonitoring.data.alertType.lostCard.LostOrStolenExpAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.lostCard.LostOrStolenExpBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType.D3P1EXPDerogatory
import com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType.D3P1MajorDerogatory
import com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType.MajorDerogatoryAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType.MajorDerogatoryBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.nameChange.NameChangeAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.nameChange.NameChangeBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newAccount.equifax.NewAccountEQFAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newAccount.equifax.NewAccountEQFBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newAccount.experian.NewAccountEXPAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newAccount.experian.NewAccountEXPBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newAccount.transunion.NewAccountTUCAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newAccount.transunion.NewAccountTUCBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newAddress.equifax.AddressEQFBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newAddress.experian.AddressEXPBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newAddress.transunion.AddressTUCBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newCollection.NewCollectionEqf
import com.zenrivio.creditmonitoring.data.alertType.newCollection.NewCollectionGetAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newEmployment.NewEmploymentAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newEmployment.NewEmploymentBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newInquiry.equifax.NewInquiryEQFAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newInquiry.equifax.NewInquiryEQFBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newInquiry.experian.NewInquiryEXPAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newInquiry.experian.NewInquiryEXPBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newInquiry.transunion.NewInquiryTUCAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newInquiry.transunion.NewInquiryTUCBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.publicRecord.PublicRecordAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.publicRecord.PublicRecordBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy.PublicRecordBankruptcyExpAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy.PublicRecordBankruptcyExpBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy.transunion.PublicRecordBankruptcyTUCAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy.transunion.PublicRecordBankruptcyTUCBundleComponentTest
import com.zenrivio.creditmonitoring.data.alertType.settlement.SettlementExpAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.settlement.SettlementExpBundleComponent
import com.zenrivio.creditmonitoring.event.EventCreditAlertDetails
import com.zenrivio.creditmonitoring.event.EventCreditAlertLists
import com.zenrivio.creditmonitoring.util.AlertCategory
import com.zenrivio.creditmonitoring.util.CMDateUtility
import com.zenrivio.creditmonitoring.util.JsonResponseConverter
import java.util.ArrayList
import java.util.Locale
import java.util.stream.Collectors
import org.json.JSONArray
import org.json.JSONObject

// Builds the label and value rows shown for each credit alert type.
class CreditAlertDetailViewModel @Inject constructor(
    application: Application,
    mStateManager: AppStateManager,
    featureManager: FeatureManager
) : AndroidViewModel(application) {

    /**
     * BUNDLE_COMPONENTS, BUNDLE_COMPONENT and GET_ALERTS_RESPONSE_SUCCESS hold the same key text
     * that getAlertDetailResponse writes as string literals. Renaming a constant does not change
     * the keys that method reads, so both places have to be edited together.
     */
    companion object {
        const val BUNDLE_COMPONENT = "BundleComponent"
        const val BUNDLE_COMPONENTS = "BundleComponents"
        const val GET_ALERTS_RESPONSE_SUCCESS = "GetAlertsResponseSuccess"
        /**
         * Class.toString() puts "class " before the fully qualified name, so the tag reads "class
         * com.zenrivio.creditmonitoring.ui.viewmodel.CreditAlertDetailViewModel". Every McLog call
         * in this class logs under it.
         */
        val TAG: String = CreditAlertDetailViewModel::class.java.toString()
    }

    /**
     * Source of the stored alert JSON. groupAlertList reads the list data from it and sortedAlert
     * reads the sorted data. Nothing in this class writes back to it.
     */
    private var appStateManager: AppStateManager = mStateManager
    private var featureManager: FeatureManager = featureManager
    /**
     * The title and description pair. After setAlertTitleDesc runs it holds exactly two rows keyed
     * "title" and "desc"; before the first matching getAlertData call it is empty.
     * getAlertTileDesc and getTitleDescList both return this same list object, not a copy, so a
     * caller that keeps the reference sees it cleared and refilled by the next setAlertTitleDesc.
     */
    private val alertValues: MutableList<AlertAdapterValue>

    /**
     * Created on first access with no value. getAlertGroupSelected puts an empty list into it
     * while it is still null, so observers that go through getSelectedGroup start from an empty
     * list instead of null.
     */
    private val alertGroupSelected by lazy { MutableLiveData<List<Alerts>>() }
    /**
     * Created on first read with the all-credit-alerts string as its value, resolved through
     * getString at that moment. setSelectedTitle replaces it later with postValue.
     */
    private val alertTitleSelected by lazy { MutableLiveData(getString(R.string.all_credit_alerts)) }

    /**
     * alertValues is declared without an initializer, so it is assigned here. The lazy LiveData
     * properties above are not touched until they are first read.
     */
    init {
        alertValues = ArrayList()
    }

    /**
     * Builds the Experian deceased rows in this order: date of death, then alert date. Each row
     * falls back to the not-available string when the field's empty value is null. If any link
     * from the response down to d3P1Deceased is null, the let block is skipped and the list is
     * empty. getAlertData calls it for DECEASED with the experian bureau.
     */
    fun DeceasedExpValue(getAlertsResponseSuccess: DeceasedExpAlertsResponseSuccess?): List<AlertAdapterValue> {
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
     * Builds the Equifax account information rows in this order: date opened, account number,
     * creditor, industry, address, phone. That makes six rows when the d3P1AccountInformation
     * section is present and none when any link of the safe-call chain is null. getAlertData calls
     * it for ACCOUNT_INFORMATION with the equifax bureau.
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
            // Industry is read from xsiNil, while the other fields in this method are read from
            // empty.
            var industryType = it.d3P1IndustryType.xsiNil
            if (industryType == null) industryType = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.industry), industryType))
            // The address is joined as "street city state, zip". For example, street "1 Main St",
            // city "Springfield", state "IL" and zip "62701" give "1 Main St Springfield IL,
            // 62701".
            val address =
                (it.d3P1Address.d3P1StreetAddressLineOne.empty + " " + it.d3P1Address.d3P1City.empty + " "
                        + it.d3P1Address.d3P1State.empty + ", " + it.d3P1Address.d3P1Zip.empty)
            var newAddress: String = address ?: getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.address), newAddress))
            // The area code is wrapped as "(code) " only when it contains neither "null" nor
            // "true"; otherwise it, or a null area code, becomes "". The number is then appended.
            // For example, 212 and 5551234 give "(212) 5551234", and an area code text of "null"
            // leaves "5551234". it2 names the inner value because it is already the account
            // section.
            var phone = (it.d3P1Phone.d3P1AreaCode.empty?.let { it2 ->
                if (!it2.contains("null") && !it2.contains("true")) "($it2) " else ""
            } ?: "").plus(it.d3P1Phone.d3P1Number.empty)
            if (phone == null) phone = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.phone), phone))
        }
        return result
    }

    /**
     * Builds the single address row of an Equifax new address alert, in the "street city state,
     * zip" shape. changeOfAddressValue also delegates here, so CHANGE_ADDRESS alerts produce the
     * same one row. A null anywhere in the chain down to d3P1NewAddress gives an empty list.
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
     * Builds the Experian new address rows: alert date first, then the address. The address comes
     * from the creditor address field of the d3P1NewUnconfirmedAddress section, not from a
     * separate home address field. The result is two rows when the section exists and none
     * otherwise.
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
     * Builds the single address row for a TransUnion new address alert, read from d3P1NewAddress
     * under the TransUnion alert detail and joined as "street city state, zip". A null link gives
     * an empty list.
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
     * Builds the Equifax bankruptcy change rows in this order: date filed, court name, court
     * address, court phone, type, comments. That is six rows when the section exists. getAlertData
     * uses it for BANKRUPTCY_CHANGE, and bankruptcyEQFValue forwards Equifax tradeline bankruptcy
     * payloads here, so both alert types render the same way.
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
            // The court address uses the same "street city state, zip" joining as the other
            // address rows.
            var address = (it.d3P1CourtAddress.d3P1StreetAddressLineOne.empty + " " +
                    it.d3P1CourtAddress.d3P1City.empty + " " +
                    it.d3P1CourtAddress.d3P1State.empty + ", " +
                    it.d3P1CourtAddress.d3P1Zip.empty)
            if (address == null) address = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.court_address), address))
            // The court phone follows the same rule as the phone in accountInformationValue: an
            // area code is shown in parentheses only if it contains neither "null" nor "true", and
            // the court number is then appended.
            var phone = (it.d3P1CourtPhone.d3P1AreaCode.empty?.let { it2 ->
                if (!it2.contains("null") && !it2.contains("true")) "($it2) " else ""
            } ?: "").plus(it.d3P1CourtPhone.d3P1Number.empty)
            if (phone == null) phone = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.court_phone), phone))
            var type = it.d3P1Type.empty
            if (type == null) type = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.type), type))
            // Comments are read from xsiNil, while type and the dates come from empty.
            var comments = it.d3P1Comments.xsiNil
            if (comments == null) comments = getString(R.string.not_available)
            result.add(AlertAdapterValue(getString(R.string.comments), comments))
        }
        return result
    }


    /** Equifax tradeline bankruptcy: its payload has the shape of the bankruptcy change alert. */
    fun bankruptcyEQFValue(getAlertsResponseSuccess: BankruptcyChangeAlertsResponseSuccess?): List<AlertAdapterValue> =
        bankruptcyChangeValue(getAlertsResponseSuccess)

    /** Experian tradeline bankruptcy: its payload has the shape of the Experian derogatory alerts. */
    fun bankruptcyEXPValue(getAlertsResponseSuccess: MajorDerogatoryAlertsResponseSuccess?): List<AlertAdapterValue> =
        getMajorDerogatoryValue(getAlertsResponseSuccess)

    /** TransUnion tradeline bankruptcy: its payload has the shape of the TransUnion bankruptcy alert. */
    fun bankruptcyTUCValue(alertsResponseSuccess: PublicRecordBankruptcyTUCAlertsResponseSuccess?): List<AlertAdapterValue> =
        publicRecordBankruptcyTransValue(alertsResponseSuccess)

    /** Experian skip (cannot locate) alert: its payload has the shape of the Experian derogatory alerts. */
    fun cannotLocateExpValue(getAlertsResponseSuccess: MajorDerogatoryAlertsResponseSuccess?): List<AlertAdapterValue> =
        getMajorDerogatoryValue(getAlertsResponseSuccess)

    /** Experian card over limit alert: its payload has the shape of the Experian derogatory alerts. */
    fun cardOverLimitExpValue(getAlertsResponseSuccess: MajorDerogatoryAlertsResponseSuccess?): List<AlertAdapterValue> =
        getMajorDerogatoryValue(getAlertsResponseSuccess)

    /** Equifax change of address alert: its payload has the shape of the Equifax new address alert. */
    fun changeOfAddressValue(addressEQF: AddressEQFAlertsResponseSuccess?): List<AlertAdapterValue> =
        addressEQFValue(addressEQF)

    /**
     * Builds the Equifax collection change rows: account number, date of last payment, creditor,
     * industry type, address, phone, date reported and comments. The address row appears only when
     * the address object is present, so the list has seven or eight rows, or none when the chain
     * down to d3P1CollectionChange is null. getAlertData calls it for COLLECTION_CHANGE with the
     * equifax bureau.
     */
    fun collectionChangeValue(getAlertsResponseSuccess: CollectionChangeGetAlertsResponseSuccess?): List<AlertAdapterValue> {
        var alertList = ArrayList<AlertAdapterValue>()
        val collectionChange =
            getAlertsResponseSuccess?.alerts?.alertType?.d3P1EQFAlert?.d3P1EQFAlertDetail?.d3P1CollectionChange
        // apply makes the collection change section the receiver, so the bare field names below
        // read from it, while getString still resolves to this ViewModel's method.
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
            // This block runs only when d3P1Address is non-null. Without an address, the phone and
            // the later rows each move up one position in the list.
            d3P1Address?.apply {
                var streetAddressLineOne =
                    "${d3P1StreetAddressLineOne.empty} ${d3P1City.empty} ${d3P1State.empty}, ${d3P1Zip.empty}"
                alertList.add(
                    AlertAdapterValue(
                        getString(R.string.address),
                        if (streetAddressLineOne != null) streetAddressLineOne else getString(R.string.not_available)
                    )
                )
            }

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
     * Creates a new LiveData for this alert id and publishes it inside an EventCreditAlertDetails
     * command. The LiveData starts with no value, and this class never sets it, so anything that
     * fills it does so through the published event. Each call returns a different instance, so
     * callers must observe the one returned to them.
     */
    fun creditAlertDetails(alertId: String): MutableLiveData<Bundle> {
        val liveData = MutableLiveData<Bundle>()
        Command.publish(EventCreditAlertDetails(alertId, liveData))
        return liveData
    }

    /**
     * Works like creditAlertDetails, but for the whole alert list and without an id: a new, empty
     * LiveData travels inside EventCreditAlertLists, and a new one is created on every call.
     */
    fun creditAlertListDetails(): MutableLiveData<Bundle> {
        val liveData = MutableLiveData<Bundle>()
        Command.publish(EventCreditAlertLists(liveData))
        return liveData
    }

    /**
     * Builds the Experian delinquent rows in this order: account number, creditor, industry type,
     * creditor address, creditor phone, alert date. Every row except the first reads from the
     * d3P1EXPDerogatory object nested in the delinquent section. getAlertData uses it for
     * DAYS_DELINQUENCY whatever the bureau, and returns an empty list when the chain is null.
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
            // apply switches the receiver to the creditor address, so the template reads its
            // street, city, state and zip directly; the row label is creditor_address.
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
            // The alert date is the last of the six rows.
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
     * Drops alerts whose type is TRADE_BANKRUPT or DEROGATORY_TRADE and keeps the rest in their
     * original order. For example, types [A, TRADE_BANKRUPT, B, DEROGATORY_TRADE] give [A, B]. An
     * empty input gives an empty list. groupAlertList runs this before grouping, so those two
     * types never get a group key.
     */
    fun filterCreditAlerts(alertsDataList: List<Alerts>): List<Alerts> {
        // On failure the unfiltered list is returned
        var alertsList: List<Alerts> = alertsDataList
        try {
            // The survivors are collected into a new list, so the caller's list is never modified.
            val filteredList = arrayListOf<Alerts>()
            alertsDataList.forEach { alerts ->
                if (alerts.type != AlertCategory.TRADE_BANKRUPT.type && alerts.type != AlertCategory.DEROGATORY_TRADE.type) {
                    filteredList.add(alerts)
                }
            }
            alertsList = filteredList
        } catch (e: Exception) {
            McLog.e(TAG, "groupAlertList() ", e)
        }
        return alertsList
    }

    /**
     * Builds the Experian fraud statement rows: alert date, then date of last update. It returns
     * two rows when d3P1FraudOrVictimStatement is present and none otherwise. getAlertData calls
     * it for FRAUD_STATEMENT with the experian bureau.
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
     * Builds the TransUnion fraud statement rows: date reported, then comments. Both are read from
     * the d3P1FraudAlert section, and both fall back to the not-available string.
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



    private var alertAdapterValue: ArrayList<AlertAdapterValue> = ArrayList()



    /**
     * Chooses, from the alert type and for most types the bureau, which bundle class to parse
     * parsedValue into and which builder turns it into rows. Every matched branch first calls
     * setAlertTitleDesc, so the title pair changes even if parsing then fails. Each branch
     * converts with JsonResponseConverter, casts to the bundle class and passes its
     * getAlertsResponseSuccess to the builder. Any Exception, including a failed cast, is printed,
     * logged and turned into an empty list.
     */
    fun getAlertData(
        parsedValue: String,
        alertType: String,
        alertBureau: String
    ): List<AlertAdapterValue> {

        // Types are compared with AlertCategory type strings exactly, with case counting. Only the
        // bureau is lowercased before it is matched.
        when (alertType) {
            // This branch ignores alertBureau, as do NEW_PUBLIC, IMPROVED_TRADE, NEW_EMPLOYMENT
            // and DAYS_DELINQUENCY. Every later type picks a class per bureau through an inner
            // when.
            AlertCategory.MAJOR_DEROGATORY.type -> {
                setAlertTitleDesc(
                    getString(R.string.major_derogatory_account),
                    getString(R.string.major_derogatory_detail)
                )
                // return try makes the try and catch one expression: the builder's list on
                // success, or the catch block's emptyList() after the exception has been printed
                // and logged with its localized message.
                return try {
                    val majorDerogatoryPojo = JsonResponseConverter<Any>().convert(
                        parsedValue,
                        MajorDerogatoryBundleComponent::class.java
                    ) as MajorDerogatoryBundleComponent
                    getMajorDerogatoryValue(majorDerogatoryPojo.getAlertsResponseSuccess)
                } catch (e: Exception) {
                    e.printStackTrace()
                    McLog.e(
                        TAG,
                        "Error while parsing majorDerogatoryPojo JSON" + e.localizedMessage
                    )
                    emptyList()
                }
            }
            AlertCategory.NEW_PUBLIC.type -> {
                setAlertTitleDesc(
                    getString(R.string.new_public_record),
                    getString(R.string.new_public_record_detail)
                )
                return try {
                    val publicRecordResponse =
                        JsonResponseConverter<Any>().convert(
                            parsedValue,
                            PublicRecordBundleComponent::class.java
                        ) as PublicRecordBundleComponent
                    getPublicRecordValue(publicRecordResponse.getAlertsResponseSuccess)
                } catch (e: Exception) {
                    e.printStackTrace()
                    McLog.e(
                        TAG,
                        "Error while parsing PublicRecordResponse JSON" + e.localizedMessage
                    )
                    emptyList()
                }
            }
            AlertCategory.IMPROVED_TRADE.type -> {
                setAlertTitleDesc(
                    getString(R.string.improved_account),
                    getString(R.string.improved_account_detail)
                )
                return try {
                    val improvedAccountResponse =
                        JsonResponseConverter<Any>().convert(
                            parsedValue,
                            ImprovedAccountBundleComponent::class.java
                        ) as ImprovedAccountBundleComponent
                    getImprovedAccountValue(improvedAccountResponse.getAlertsResponseSuccess)
                } catch (e: Exception) {
                    e.printStackTrace()
                    McLog.e(
                        TAG,
                        "Error while parsing ImprovedAccountResponse JSON" + e.localizedMessage
                    )
                    emptyList()
                }
            }
            AlertCategory.NEW_EMPLOYMENT.type -> {
                setAlertTitleDesc(
                    getString(R.string.new_employment),
                    getString(R.string.new_employment_detail)
                )
                return try {
                    val newEmploymentResponse =
                        JsonResponseConverter<Any>().convert(
                            parsedValue,
                            NewEmploymentBundleComponent::class.java
                        ) as NewEmploymentBundleComponent
                    getEmploymentValue(newEmploymentResponse.getAlertsResponseSuccess)
                } catch (e: Exception) {
                    e.printStackTrace()
                    McLog.e(
                        TAG,
                        "Error while parsing NewEmploymentResponse JSON" + e.localizedMessage
                    )
                    emptyList()
                }
            }
            // DAYS_DELINQUENCY parses into DelinquentBundleComponent and uses delinquentValue,
            // which reads Experian-shaped fields whatever bureau was passed.
            AlertCategory.DAYS_DELINQUENCY.type -> {
                setAlertTitleDesc(
                    getString(R.string.delinquent_account),
                    getString(R.string.delinquent_account_detail)
                )
                return try {
                    val delinquentResponse =
                        JsonResponseConverter<Any>().convert(
                            parsedValue,
                            DelinquentBundleComponent::class.java
                        ) as DelinquentBundleComponent
                    delinquentValue(delinquentResponse.getAlertsResponseSuccess)
                } catch (e: Exception) {
                    e.printStackTrace()
                    McLog.e(
                        TAG,
                        "Error while parsing DelinquentResponse JSON" + e.localizedMessage
                    )
                    emptyList()
                }
            }

            // NEW_TRADE has a class and a builder for each of the three bureaus. The Experian
            // builder has no account number or creditor rows; the other two do.
            AlertCategory.NEW_TRADE.type -> {
                setAlertTitleDesc(
                    getString(R.string.credit_account),
                    getString(R.string.credit_account_detail)
                )

                // The bureau is lowercased with Locale.ROOT, so "Equifax" and "EQUIFAX" both match
                // "equifax", and locale-specific case rules such as the Turkish dotless i cannot
                // change the result. The inner when has no else branch, so a bureau such as
                // "other" matches nothing and control reaches the final return with the title
                // already set.
                when (alertBureau.lowercase(Locale.ROOT)) {
                    "equifax" -> return try {
                        val newAccountEQFResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            NewAccountEQFBundleComponent::class.java
                        ) as NewAccountEQFBundleComponent
                        newAccountEQFValue(newAccountEQFResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing NewAccountEQF JSON" + e.localizedMessage
                        )
                        emptyList()
                    }


                    "experian" -> return try {
                        val newAccountEXPResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            NewAccountEXPBundleComponent::class.java
                        ) as NewAccountEXPBundleComponent
                        newAccountEXPValue(newAccountEXPResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing NewAccountEXP JSON" + e.localizedMessage
                        )
                        emptyList()
                    }

                    "transunion" -> return try {
                        val newAccountTUCResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            NewAccountTUCBundleComponent::class.java
                        ) as NewAccountTUCBundleComponent
                        newAccountTUCValue(newAccountTUCResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing NewAccountTUC JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                }
            }

            // NEW_ADDRESS uses one bundle class per bureau. The Experian builder adds an alert
            // date row before the address; the Equifax and TransUnion builders emit only the
            // address row.
            AlertCategory.NEW_ADDRESS.type -> {
                setAlertTitleDesc(
                    getString(R.string.new_address),
                    getString(R.string.new_address_detail)
                )

                when (alertBureau.lowercase(Locale.ROOT)) {
                    "equifax" -> return try {
                        val addressEQFResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            AddressEQFBundleComponent::class.java
                        ) as AddressEQFBundleComponent
                        addressEQFValue(addressEQFResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing AddressTUC JSON" + e.localizedMessage
                        )
                        emptyList()
                    }


                    "experian" -> return try {
                        val addressEXPResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            AddressEXPBundleComponent::class.java
                        ) as AddressEXPBundleComponent
                        addressEXPValue(addressEXPResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing AddressEXP JSON" + e.localizedMessage
                        )
                        emptyList()
                    }

                    "transunion" -> return try {
                        val addressTUCResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            AddressTUCBundleComponent::class.java
                        ) as AddressTUCBundleComponent
                        addressTUCValue(addressTUCResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing AddressTUC JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                }


            }
            // FRAUD_STATEMENT has branches only for experian and transunion. An equifax alert of
            // this type sets the fraud title and then reaches the final return, which yields an
            // empty list.
            AlertCategory.FRAUD_STATEMENT.type -> {
                setAlertTitleDesc(
                    getString(R.string.fraud_statement),
                    getString(R.string.fraud_statement_detail)
                )
                when (alertBureau.lowercase(Locale.ROOT)) {
                    "experian" -> return try {
                        val fraudStatementEXPResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            FraudStatementEXPBundleComponent::class.java
                        ) as FraudStatementEXPBundleComponent
                        fraudStatementEXPValue(fraudStatementEXPResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing FraudStatementEXP JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                    "transunion" -> return try {
                        val fraudStatementTUCResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            FraudStatementTUCBundleComponent::class.java
                        ) as FraudStatementTUCBundleComponent
                        fraudStatementTUCValue(fraudStatementTUCResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing FraudStatementTUC JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                }
            }

            // NEW_INQUIRY rows differ by bureau. Equifax starts with an inquiry date, Experian
            // with an alert date, and TransUnion has neither and starts with the inquirer name.
            AlertCategory.NEW_INQUIRY.type -> {
                setAlertTitleDesc(
                    getString(R.string.credit_inquiry),
                    getString(R.string.new_credit_inquiry_detail)
                )
                when (alertBureau.lowercase(Locale.ROOT)) {
                    "equifax" -> return try {
                        val newInquiryEQFResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            NewInquiryEQFBundleComponent::class.java
                        ) as NewInquiryEQFBundleComponent
                        newInquiryEQFValue(newInquiryEQFResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing NewInquiryEQF JSON" + e.localizedMessage
                        )
                        emptyList()
                    }


                    "experian" -> return try {
                        val newInquiryEXPResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            NewInquiryEXPBundleComponent::class.java
                        ) as NewInquiryEXPBundleComponent
                        newInquiryEXPValue(newInquiryEXPResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing NewInquiryEXP JSON" + e.localizedMessage
                        )
                        emptyList()
                    }

                    "transunion" -> return try {
                        val newInquiryTUCResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            NewInquiryTUCBundleComponent::class.java
                        ) as NewInquiryTUCBundleComponent
                        newInquiryTUCValue(newInquiryTUCResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing NewInquiryTUC JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                }

            }

            // Tradeline bankruptcy reuses another alert's builder for each bureau through the
            // bankruptcy*Value wrappers: Equifax goes to bankruptcyChangeValue, Experian to
            // getMajorDerogatoryValue and TransUnion to publicRecordBankruptcyTransValue. Its rows
            // therefore match those alert types.
            AlertCategory.NEW_BANK_RUPTCY.type -> {
                setAlertTitleDesc(
                    getString(R.string.tradeline_bankruptcy),
                    getString(R.string.tradeline_bankruptcy_detail)
                )

                when (alertBureau.lowercase(Locale.ROOT)) {
                    "equifax" -> return try {
                        val bankruptcyEQFResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            BankruptcyEQFBundleComponent::class.java
                        ) as BankruptcyEQFBundleComponent
                        bankruptcyEQFValue(bankruptcyEQFResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing BankruptcyEQF JSON" + e.localizedMessage
                        )
                        emptyList()
                    }


                    "experian" -> return try {
                        val bankruptcyEXPResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            BankruptcyEXPBundleComponent::class.java
                        ) as BankruptcyEXPBundleComponent
                        bankruptcyEXPValue(bankruptcyEXPResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing BankruptcyEXP JSON" + e.localizedMessage
                        )
                        emptyList()
                    }

                    "transunion" -> return try {
                        val bankruptcyTUEResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            BankruptcyTUBundleComponent::class.java
                        ) as BankruptcyTUBundleComponent
                        bankruptcyTUCValue(bankruptcyTUEResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing BankruptcyTU JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                }


            }

            // SKIP_CANNOT_LOCATE is handled only for experian. cannotLocateExpValue forwards to
            // getMajorDerogatoryValue, so the rows are the derogatory set: alert type, creditor,
            // industry, creditor address, phone and alert date.
            AlertCategory.SKIP_CANNOT_LOCATE.type -> {
                setAlertTitleDesc(
                    getString(R.string.cannot_locate),
                    getString(R.string.cannot_locate_detail)
                )
                when (alertBureau.lowercase(Locale.ROOT)) {
                    "experian" -> return try {
                        val cannotLocateExpResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            CannotLocateExpBundleComponent::class.java
                        ) as CannotLocateExpBundleComponent
                        cannotLocateExpValue(cannotLocateExpResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing CannotLocateExp JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                }


            }
            // SETTLEMENT is handled only for experian, through settlementExpValue.
            AlertCategory.SETTLEMENT.type -> {
                setAlertTitleDesc(
                    getString(R.string.settlement), getString(R.string.settlement_detail)
                )
                when (alertBureau.lowercase(Locale.ROOT)) {
                    "experian" -> return try {
                        val settlementExpResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            SettlementExpBundleComponent::class.java
                        ) as SettlementExpBundleComponent
                        settlementExpValue(settlementExpResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing SettlementExp JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                }


            }

            // PUBLIC_BANKRUPT has Experian and TransUnion branches with different builders.
            // Experian gives up to six court-related rows; TransUnion gives three rows: date
            // reported, creditor and industry type.
            AlertCategory.PUBLIC_BANKRUPT.type -> {
                setAlertTitleDesc(
                    getString(R.string.public_record_bankruptcy),
                    getString(R.string.public_record_bankruptcy_detail)
                )

                when (alertBureau.lowercase(Locale.ROOT)) {
                    "experian" -> return try {
                        val publicRecordBankruptcyExpResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            PublicRecordBankruptcyExpBundleComponent::class.java
                        ) as PublicRecordBankruptcyExpBundleComponent
                        publicRecordBankruptcyExpValue(publicRecordBankruptcyExpResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing PublicRecordBankruptcyExp JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                    "transunion" -> return try {
                        val publicRecordBankruptcyTUCResponse =
                            JsonResponseConverter<Any>().convert(
                                parsedValue,
                                PublicRecordBankruptcyTUCBundleComponentTest::class.java
                            ) as PublicRecordBankruptcyTUCBundleComponentTest
                        publicRecordBankruptcyTransValue(publicRecordBankruptcyTUCResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing PublicRecordBankruptcyTUC JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                }


            }

            // LOST_STOLEN_CARD is handled only for experian, through lostOrStolenExpValue.
            AlertCategory.LOST_STOLEN_CARD.type -> {
                setAlertTitleDesc(
                    getString(R.string.lost_or_stolen_card),
                    getString(R.string.lost_stolen_card_detail)
                )
                when (alertBureau.lowercase(Locale.ROOT)) {
                    "experian" -> return try {
                        val lostOrStolenExpResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            LostOrStolenExpBundleComponent::class.java
                        ) as LostOrStolenExpBundleComponent
                        lostOrStolenExpValue(lostOrStolenExpResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing LostOrStolenExp JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                }

            }
            // CARD_OVER_CREDIT_LIMIT is handled only for experian. cardOverLimitExpValue forwards
            // to getMajorDerogatoryValue, so the rows are the derogatory set.
            AlertCategory.CARD_OVER_CREDIT_LIMIT.type -> {
                setAlertTitleDesc(
                    getString(R.string.card_over_limit),
                    getString(R.string.card_over_limit_detail)
                )
                when (alertBureau.lowercase(Locale.ROOT)) {
                    "experian" -> return try {
                        val cardOverLimitExpResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            CardOverLimitExpBundleComponent::class.java
                        ) as CardOverLimitExpBundleComponent
                        cardOverLimitExpValue(cardOverLimitExpResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing CardOverLimitExp JSON" + e.localizedMessage
                        )
                        emptyList()
                    }


                }


            }
            // DECEASED is handled only for experian. The bundle is parsed as
            // DeceasedExpBundleComponent and turned into two rows by DeceasedExpValue.
            AlertCategory.DECEASED.type -> {
                setAlertTitleDesc(
                    getString(R.string.deceased_account),
                    getString(R.string.deceased_detail)
                )
                when (alertBureau.lowercase(Locale.ROOT)) {
                    "experian" -> return try {
                        val cardOverLimitExpResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            DeceasedExpBundleComponent::class.java
                        ) as DeceasedExpBundleComponent
                        DeceasedExpValue(cardOverLimitExpResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing CardOverLimitExp JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                }


            }
            // NEW_COLLECTION is handled only for equifax. The bundle class is NewCollectionEqf,
            // and newCollectionValue builds up to eight rows.
            AlertCategory.NEW_COLLECTION.type -> {
                setAlertTitleDesc(
                    getString(R.string.collection_alerts), getString(R.string.collection_detail)
                )
                when (alertBureau.lowercase(Locale.ROOT)) {
                    "equifax" -> return try {
                        val newCollectionEqfResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            NewCollectionEqf::class.java
                        ) as NewCollectionEqf
                        newCollectionValue(newCollectionEqfResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing NewCollectionEqf JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                }
            }
            // CHANGE_ADDRESS is handled only for equifax. Its payload goes through
            // changeOfAddressValue, which forwards to addressEQFValue, so it yields the same
            // single address row as an Equifax new address.
            AlertCategory.CHANGE_ADDRESS.type -> {
                setAlertTitleDesc(
                    getString(R.string.change_of_address),
                    getString(R.string.address_change_detail)
                )
                when (alertBureau.lowercase(Locale.ROOT)) {
                    "equifax" -> return try {
                        val mChangeOfAddressResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            ChangeOfAddressBundleComponent::class.java
                        ) as ChangeOfAddressBundleComponent
                        changeOfAddressValue(mChangeOfAddressResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing ChangeOfAddress JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                }
            }
            // NAME_CHANGE is handled only for equifax. nameChangeValue gives first, middle and
            // last name rows.
            AlertCategory.NAME_CHANGE.type -> {
                setAlertTitleDesc(
                    getString(R.string.name_change),
                    getString(R.string.name_change_detail)
                )
                when (alertBureau.lowercase(Locale.ROOT)) {
                    "equifax" -> return try {
                        val mNameChangeResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            NameChangeBundleComponent::class.java
                        ) as NameChangeBundleComponent
                        nameChangeValue(mNameChangeResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(TAG, "Error while parsing NameChange JSON" + e.localizedMessage)
                        emptyList()
                    }
                }
            }

            // BANKRUPTCY_CHANGE is handled only for equifax, with the same builder that Equifax
            // tradeline bankruptcy uses.
            AlertCategory.BANKRUPTCY_CHANGE.type -> {
                setAlertTitleDesc(
                    getString(R.string.bankruptcy_change),
                    getString(R.string.bankruptcy_change_detail)
                )
                when (alertBureau.lowercase(Locale.ROOT)) {
                    "equifax" -> return try {
                        val mBankruptcyChangeResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            BankruptcyChangeBundleComponent::class.java
                        ) as BankruptcyChangeBundleComponent
                        bankruptcyChangeValue(mBankruptcyChangeResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing BankruptcyChange JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                }
            }

            // ACCOUNT_INFORMATION is handled only for equifax, through accountInformationValue.
            AlertCategory.ACCOUNT_INFORMATION.type -> {
                setAlertTitleDesc(
                    getString(R.string.account_information_change),
                    getString(R.string.account_information_change_detail)
                )
                when (alertBureau.lowercase(Locale.ROOT)) {
                    "equifax" -> return try {
                        val mAccountInformation = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            AccountInformationBundleComponent::class.java
                        ) as AccountInformationBundleComponent
                        accountInformationValue(mAccountInformation.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing AccountInformation JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                }
            }

            // COLLECTION_CHANGE is handled only for equifax. The JSON is parsed as
            // CollectionChange and passed to collectionChangeValue.
            AlertCategory.COLLECTION_CHANGE.type -> {
                setAlertTitleDesc(
                    getString(R.string.collection_change),
                    getString(R.string.collection_change_detail)
                )
                when (alertBureau.lowercase(Locale.ROOT)) {
                    "equifax" -> return try {
                        val mCollectionChange = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            CollectionChange::class.java
                        ) as CollectionChange
                        collectionChangeValue(mCollectionChange.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        McLog.e(
                            TAG,
                            "Error while parsing NewCollectionEqf JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                }
            }

        }

        // Reached when no branch returned: either the type is unknown, or the type is known but
        // its bureau has no branch. Passing null stops the safe-call chain in
        // getMajorDerogatoryValue at once, so the result is an empty list. For example,
        // NEW_COLLECTION with bureau "experian" sets the collection title and description and then
        // returns [] here.
        return getMajorDerogatoryValue(null)
    }




    /**
     * Fills alertGroupSelected with an empty list when its value is still null, and after that
     * only returns it. setValue here runs synchronously, and LiveData.setValue throws an
     * IllegalStateException off the main thread, so the first call, whether from getSelectedGroup
     * or from setSelectedGroup, has to happen on the main thread.
     */
    @JvmName("alertGroupSelectedOrEmpty") // the lazy property's getter already has the JVM name getAlertGroupSelected
    private fun getAlertGroupSelected(): MutableLiveData<List<Alerts>> {
        return alertGroupSelected.apply {
            if (value == null) {
                value = listOf()
            }
        }
    }


    // Returns the first bundle component whose GetAlertsResponseSuccess is set, or the single component.
    fun getAlertDetailResponse(rawJsonValue: String): String{
        // The JSONObject constructor throws JSONException for malformed text, and this method does
        // not catch it, so a caller passing unchecked text must handle that exception.
        val jsonObject =  JSONObject(rawJsonValue)
        // optJSONObject returns null when BundleComponents is missing or is not an object. The
        // safe call then leaves bundleComponentArray null, both type checks fail, and the method
        // returns "".
        val bundleComponents =  jsonObject.optJSONObject("BundleComponents")
        // get throws JSONException when BundleComponents exists but has no BundleComponent key,
        // unlike the opt lookup on the line above.
        val bundleComponentArray = bundleComponents?.get("BundleComponent")
        // BundleComponent may be an array, when there are several components, or a single object;
        // the two shapes take different paths below.
        if (bundleComponentArray is JSONArray) {
            // Items are scanned in index order and the first match is returned, so a later
            // component that also carries a payload is never reached.
            for (i in 0 until bundleComponentArray.length()) {
                val item = bundleComponentArray.getJSONObject(i)
                // Indexing calls JSONObject.get, which throws when the key is absent. A JSON null
                // comes back as JSONObject.NULL, whose toString is "null", and the check below
                // skips it. For example, with
                // [{"GetAlertsResponseSuccess":null},{"GetAlertsResponseSuccess":{...}}] the
                // second item's JSON text is returned.
                val alertType = item["GetAlertsResponseSuccess"]
                if(alertType.toString() != "null"){
                    return item.toString()
                }
            }
        } else if (bundleComponentArray is JSONObject) {
            // A single component object is returned as JSON text without checking for
            // GetAlertsResponseSuccess.
            return bundleComponentArray.toString()
        }
        // Returned when no array item has a non-null payload, or when BundleComponent is neither
        // an array nor an object.
        return ""
    }

    /**
     * Returns the live alertValues list itself, so its contents follow the most recent
     * setAlertTitleDesc: title at index 0 and description at index 1.
     */
    fun getAlertTileDesc(): List<AlertAdapterValue> = alertValues

    /**
     * Builds the TransUnion new employment rows in this order: employer name, employer address,
     * employer phone. That is three rows when d3P1NewEmployment exists and none otherwise.
     * getAlertData calls it for NEW_EMPLOYMENT whatever the bureau.
     */
    fun getEmploymentValue(newEmploymentResponse: NewEmploymentAlertsResponseSuccess?): List<AlertAdapterValue> {
        val alertCategories: MutableList<AlertAdapterValue> = ArrayList()
        val d3P1NewEmployment = newEmploymentResponse?.alerts?.alertType?.d3P1TUCAlert?.d3P1TUCAlertsDetail?.d3P1NewEmployment
        if (d3P1NewEmployment != null) {
            val employerName = d3P1NewEmployment.d3P1EmployerName.empty ?: getString(R.string.not_available)
            alertCategories.add(
                    AlertAdapterValue(getString(R.string.employer_name), employerName))

            val d3P1Address: Address = d3P1NewEmployment.d3P1Address
            // StringBuilder gives the same "street city state, zip" shape as the string templates
            // in the other builders, for example "1 Main St Springfield IL, 62701".
            val employeeAddress = StringBuilder()
                    .append(d3P1Address.d3P1StreetAddressLineOne.empty + " ")
                    .append(d3P1Address.d3P1City.empty + " ")
                    .append(d3P1Address.d3P1State.empty + ", ")
                    .append(d3P1Address.d3P1Zip.empty).toString()
            alertCategories.add(
                    AlertAdapterValue(getString(R.string.employer_address), employeeAddress))
            alertCategories.add(AlertAdapterValue(getString(R.string.employer_phone), "null"))

        }
        return alertCategories
    }

    /**
     * Builds the TransUnion improved account rows in this order: account number, creditor,
     * industry type, creditor address, creditor phone. That is five rows when d3P1ImprovedAccount
     * exists and none otherwise. getAlertData calls it for IMPROVED_TRADE whatever the bureau.
     */
    fun getImprovedAccountValue(improvedAccountAlertsResponseSuccess: ImprovedAccountAlertsResponseSuccess?): List<AlertAdapterValue> {
        val alertCategories: MutableList<AlertAdapterValue> = ArrayList()
        val d3P1ImprovedAccount: D3P1ImprovedAccount? = improvedAccountAlertsResponseSuccess?.alerts?.alertType?.d3P1TUCAlert?.d3P1TUCAlertsDetail?.d3P1ImprovedAccount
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
            // The phone is the area code part followed by the number; a null area code contributes
            // "", which leaves just the number.
            val areaCode = d3P1ImprovedAccount.d3P1PhoneNumber.d3P1AreaCode.empty
            val finalAreaCode = if (areaCode == null || (areaCode.contains("null") && areaCode.contains("true"))) "" else ("($areaCode) ")
            val creditorNumber =
                finalAreaCode + d3P1ImprovedAccount.d3P1PhoneNumber.d3P1Number.empty
            alertCategories.add(AlertAdapterValue(getString(R.string.creditor_phone), creditorNumber))
        }
        return alertCategories
    }

    /**
     * Formats the moment of the call, read from System.currentTimeMillis, through
     * CMDateUtility.lastDateTime, so two calls a minute apart can give different text. context
     * must not be null: the !! throws NullPointerException before any formatting happens.
     */
    fun getLastUpdateTime(context: Context?): String {
        val lastUpdateTime = System.currentTimeMillis()
        return if (lastUpdateTime > 0L) {
            CMDateUtility.lastDateTime(context!!, lastUpdateTime)
        } else ""
    }

    /**
     * The shared builder for Experian derogatory-shaped payloads. It serves MAJOR_DEROGATORY
     * directly; Experian tradeline bankruptcy, cannot locate and card over limit through wrappers;
     * and the getAlertData fallback with null. The rows are alert type, creditor, industry,
     * creditor address when present, creditor phone and alert date, so five or six rows, or none
     * when d3P1EXPDerogatory is missing.
     */
    fun getMajorDerogatoryValue(getAlertsResponseSuccess: MajorDerogatoryAlertsResponseSuccess?): List<AlertAdapterValue> {
        val alertCategories: MutableList<AlertAdapterValue> = ArrayList()
        val d3P1MajorDerogatory: D3P1MajorDerogatory? =
                getAlertsResponseSuccess?.alerts?.alertType?.d3P1EXPAlert?.d3P1EXPAlertDetail?.d3P1MajorDerogatory
        val d3P1EXPDerogatory: D3P1EXPDerogatory? = d3P1MajorDerogatory?.d3P1EXPDerogatory
        if (d3P1EXPDerogatory != null) {
            val alertType = d3P1EXPDerogatory.d3P1AlertType?.empty ?: getString(R.string.not_available)
            alertCategories.add(AlertAdapterValue(getString(R.string.alert_type), alertType))
            val creditorName = d3P1EXPDerogatory.d3P1CreditorName?.empty ?: getString(R.string.not_available)
            alertCategories.add(AlertAdapterValue(getString(R.string.creditor), creditorName))
            val industryType = d3P1EXPDerogatory.d3P1CreditorType.empty ?: getString(R.string.not_available)
            alertCategories.add(AlertAdapterValue(getString(R.string.industry), industryType))
            // The creditor address row uses the creditor_address_title label and is skipped when
            // the address is null. In that case the phone and alert date rows each move up one
            // position.
            val d3P1Address: Address? = d3P1EXPDerogatory.d3P1CreditorAddress
            if (d3P1Address != null) {
                val creditorAddress = StringBuilder()
                        .append(d3P1Address.d3P1StreetAddressLineOne.empty + " ")
                        .append(d3P1Address.d3P1City.empty + " ")
                        .append(d3P1Address.d3P1State.empty + ", ")
                        .append(d3P1Address.d3P1Zip.empty).toString()
                alertCategories.add(
                        AlertAdapterValue(getString(R.string.creditor_address_title), creditorAddress))
            }
            // The phone is the area code part followed by the creditor number; a null area code
            // contributes "".
            val areaCode = d3P1EXPDerogatory.d3P1CreditorPhone.d3P1AreaCode.empty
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

    /**
     * Builds the TransUnion new public record rows in this order: date reported, record type,
     * reference number, status. That is four rows when d3P1NewPublicRecord exists, each with a
     * not-available fallback. getAlertData calls it for NEW_PUBLIC whatever the bureau.
     */
    fun getPublicRecordValue(publicRecordAlertsResponseSuccess: PublicRecordAlertsResponseSuccess?): List<AlertAdapterValue> {
        val alertCategories: MutableList<AlertAdapterValue> = ArrayList()
        val d3P1NewPublicRecord = publicRecordAlertsResponseSuccess?.alerts?.alertType?.d3P1TUCAlert?.d3P1TUCAlertsDetail?.d3P1NewPublicRecord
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

    /**
     * Exposes the selected group as read-only LiveData. It goes through getAlertGroupSelected, so
     * the first read on the main thread puts in an empty list if nothing was set yet.
     */
    fun getSelectedGroup(): LiveData<List<Alerts>> = getAlertGroupSelected()

    /**
     * The first read creates the LiveData holding the all-credit-alerts text. Later values come
     * only from setSelectedTitle.
     */
    fun getSelectedTitle(): LiveData<String> = alertTitleSelected

    /**
     * Returns a new map holding only the entry for alertType. For example, "X" against {"All": [a,
     * b], "X": [b]} gives {"X": [b]}, and a missing key gives an empty map. The list is put in by
     * reference, not copied.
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

    /**
     * Labels are resolved against the Application context, so they follow the application's
     * resources and configuration. Every row label and fallback in this class goes through this
     * method.
     */
    fun getString(resId: Int): String = getApplication<Application>().getString(resId)

    fun getTitleDescList(): List<AlertAdapterValue> = alertValues

    /**
     * Reads the stored alert list, filters it and returns a map whose first key is the
     * all-credit-alerts text, mapped to every kept alert, followed by one key per alert type. For
     * example, kept alerts a1 and a2 of type A and b1 of type B give {All: [a1, a2, b1], A: [a1,
     * a2], B: [b1]}. Any Exception is logged and the map is returned as it stands at that point.
     */
    fun groupAlertList(): Map<String, List<Alerts>> {
        val creditAlertDataMap = mutableMapOf<String, List<Alerts>>()

        return try {
            // Gson returns null for null input, so stored text that is null makes asList throw.
            // The catch then returns the still-empty map. Malformed JSON ends the same way through
            // Gson's own exception.
            val jsonArray = Gson().fromJson(appStateManager.getCreditAlertListData(), Array<Alerts>::class.java)
            // The filtering happens before grouping, so TRADE_BANKRUPT and DEROGATORY_TRADE alerts
            // appear neither under the all-alerts key nor as type keys.
            val alertDataList = filterCreditAlerts(jsonArray.asList())

            // The all-alerts entry goes in first. mutableMapOf keeps insertion order, so iteration
            // yields it before the per-type groups.
            creditAlertDataMap
                .put(getString(R.string.all_credit_alerts), alertDataList)

            // groupingBy builds one list per distinct type, in the order the alerts appear, but
            // the order of its keys is not defined. An alert with a null type makes groupingBy
            // throw NullPointerException, which leaves only the all-alerts entry in the returned
            // map. A type equal to the all-alerts text would replace that entry.
            creditAlertDataMap.putAll(alertDataList.stream().collect(
                    Collectors.groupingBy(Alerts::type)
            ) as Map<out String, List<Alerts>>)

            creditAlertDataMap
        } catch (exception: Exception) {
                McLog.e(TAG, "groupAlertList() ", exception)
                creditAlertDataMap
            }
        }

    /**
     * Builds the Experian lost or stolen card rows in this order: creditor, industry, creditor
     * address when present, creditor phone, alert date. That is four or five rows, or none when
     * d3P1LostOrStolenCard is missing. getAlertData calls it for LOST_STOLEN_CARD with the
     * experian bureau.
     */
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
            if (d3P1Address != null) {
                val creditorAddress = StringBuilder()
                    .append(d3P1Address.d3P1StreetAddressLineOne.empty + " ")
                    .append(d3P1Address.d3P1City.empty + " ")
                    .append(d3P1Address.d3P1State.empty + ", ")
                    .append(d3P1Address.d3P1Zip.empty).toString()
                alertCategories.add(
                        AlertAdapterValue(getString(R.string.creditor_address_title), creditorAddress))
            }

            // The phone is the area code part followed by the creditor number; a null area code
            // contributes "", which leaves the number alone.
            val areaCode = d3P1LostOrStolenCard.d3P1CreditorPhone.d3P1AreaCode.empty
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


    /**
     * Builds the Equifax name change rows: first name, middle name, last name. The middle name is
     * read from xsiNil and the others from empty. The safe calls on the middle and last name
     * objects let a missing object fall back to the not-available string.
     */
    fun nameChangeValue(getAlertsResponseSuccess: NameChangeAlertsResponseSuccess?): MutableList<AlertAdapterValue> {
        val valueList = mutableListOf<AlertAdapterValue>()
        getAlertsResponseSuccess?.alerts?.alertType?.d3P1EQFAlert?.d3P1EQFAlertDetail?.d3P1NameChange?.let {
            valueList.add(
                AlertAdapterValue( getString(R.string.first_name),
                    it.d3P1FirstName.empty ?: getString(R.string.not_available)
                )
            )
            valueList.add(
                AlertAdapterValue(
                    getString(R.string.middle_name),
                    it.d3P1MiddleName?.xsiNil ?: getString(R.string.not_available)
                )
            )
            valueList.add(
                AlertAdapterValue(
                    getString(R.string.last_name),
                    it.d3P1LastName?.empty ?: getString(R.string.not_available)
                )
            )
        }
        return valueList
    }

    /**
     * Builds the Equifax new account rows in this order: date opened, account number, creditor,
     * industry type, creditor address, creditor phone. That is six rows when d3P1NewAccount
     * exists. The account number is read from xsiNil; the other fields are read from empty.
     */
    fun newAccountEQFValue(newAccountEQF: NewAccountEQFAlertsResponseSuccess?):  MutableList<AlertAdapterValue> {
        val valueList = mutableListOf<AlertAdapterValue>()
        newAccountEQF?.alerts?.alertType?.d3P1EQFAlert?.d3P1EQFAlertDetail?.d3P1NewAccount?.let {
            valueList.add(AlertAdapterValue(getString(R.string.date_opened), it.d3P1DateOpened.empty ?: getString(R.string.not_available)))
            valueList.add(AlertAdapterValue(getString(R.string.account_number), it.d3P1AccountNumber.xsiNil ?: getString(R.string.not_available)))
            valueList.add(AlertAdapterValue(getString(R.string.creditor), it.d3P1CreditorName.empty ?: getString(R.string.not_available)))
            valueList.add(AlertAdapterValue(getString(R.string.industry_type), it.d3P1IndustryType.empty ?: getString(R.string.not_available)))
            val streetAddressLineOne = it.d3P1Address.d3P1StreetAddressLineOne.empty
            val city = it.d3P1Address.d3P1City.empty
            val state = it.d3P1Address.d3P1State.empty
            val zip = it.d3P1Address.d3P1Zip.empty
            val address = "$streetAddressLineOne $city $state, $zip"
            valueList.add(AlertAdapterValue(getString(R.string.creditor_address), address ?: getString(R.string.not_available)))
            val areaCode = it.d3P1Phone.d3P1AreaCode.empty
            val number = it.d3P1Phone.d3P1Number.empty
            var phone = ""
            // The area code is kept only when it is non-null and contains neither "null" nor
            // "true". For example, "212" with 5551234 gives "(212) 5551234", while an area code
            // text of "null", or a null area code, leaves just "5551234".
            if (areaCode != null && (!(areaCode.contains("null") || areaCode.contains("true")))) {
                phone = "($areaCode) "    //if areacode is valid other wise only number
            }
            phone += number
            valueList.add(AlertAdapterValue(getString(R.string.creditor_phone), phone ?: getString(R.string.not_available)))
        }
        return valueList
    }

    /**
     * Builds the Experian new account rows in this order: alert date, industry type, creditor
     * address, creditor phone. That is four rows, with no account number or creditor name row.
     * Industry type comes from the creditor type field, and the address and phone come from the
     * creditor sub-objects.
     */
    fun newAccountEXPValue(newAccountEXP: NewAccountEXPAlertsResponseSuccess?):  MutableList<AlertAdapterValue> {
        val valueList = mutableListOf<AlertAdapterValue>()
        newAccountEXP?.alerts?.alertType?.d3P1EXPAlert?.d3P1EXPAlertDetail?.d3P1NewTrade?.let {
            valueList.add(AlertAdapterValue(getString(R.string.alert_date), it.d3P1AlertDate.empty ?: getString(R.string.not_available)))
            valueList.add(AlertAdapterValue(getString(R.string.industry_type), it.d3P1CreditorType.empty ?: getString(R.string.not_available)))
            val streetAddressLineOne = it.d3P1CreditorAddress.d3P1StreetAddressLineOne.empty
            val city = it.d3P1CreditorAddress.d3P1City.empty
            val state = it.d3P1CreditorAddress.d3P1State.empty
            val zip = it.d3P1CreditorAddress.d3P1Zip.empty
            val address = "$streetAddressLineOne $city $state, $zip"
            valueList.add(AlertAdapterValue(getString(R.string.creditor_address), address ?: getString(R.string.not_available)))
            val areaCode = it.d3P1CreditorPhone.d3P1AreaCode.empty
            val number = it.d3P1CreditorPhone.d3P1Number.empty
            var phone = ""
            // The area code rule matches newAccountEQFValue: it is kept in parentheses only when
            // it contains neither "null" nor "true".
            if (areaCode != null && (!(areaCode.contains("null") || areaCode.contains("true")))) {
                phone = "($areaCode) "    //if areacode is valid other wise only number
            }
            phone += number
            valueList.add(AlertAdapterValue(getString(R.string.creditor_phone), phone ?: getString(R.string.not_available)))
        }
        return valueList
    }

    /**
     * Builds the TransUnion new account rows in this order: date reported, account number,
     * creditor, industry type, creditor address, creditor phone. That is six rows when
     * d3P1NewAccount exists. The phone comes from d3P1PhoneNumber, not from a d3P1Phone field as
     * in the Equifax builder.
     */
    fun newAccountTUCValue(newAccountTUC: NewAccountTUCAlertsResponseSuccess?):  MutableList<AlertAdapterValue> {
        val valueList = mutableListOf<AlertAdapterValue>()
        newAccountTUC?.alerts?.alertType?.d3P1TUCAlert?.d3P1TUCAlertsDetail?.d3P1NewAccount?.let {
            valueList.add(AlertAdapterValue(getString(R.string.date_reported), "null"))
            valueList.add(AlertAdapterValue(getString(R.string.account_number), it.d3P1AccountNumber.empty ?: getString(R.string.not_available)))
            valueList.add(AlertAdapterValue(getString(R.string.creditor), it.d3P1CreditorName.empty ?: getString(R.string.not_available)))
            valueList.add(AlertAdapterValue(getString(R.string.industry_type), it.d3P1IndustryType.empty ?: getString(R.string.not_available)))
            val streetAddressLineOne = it.d3P1Address.d3P1StreetAddressLineOne.empty
            val city = it.d3P1Address.d3P1City.empty
            val state = it.d3P1Address.d3P1State.empty
            val zip = it.d3P1Address.d3P1Zip.empty
            val address = "$streetAddressLineOne $city $state, $zip"
            valueList.add(AlertAdapterValue(getString(R.string.creditor_address), address ?: getString(R.string.not_available)))
            val areaCode = it.d3P1PhoneNumber.d3P1AreaCode.empty
            val number = it.d3P1PhoneNumber.d3P1Number.empty
            var phone = ""
            if (areaCode != null && (!(areaCode.contains("null") || areaCode.contains("true")))) {
                phone = "($areaCode) "    //if areacode is valid other wise only number
            }
            phone += number
            valueList.add(AlertAdapterValue(getString(R.string.creditor_phone), phone ?: getString(R.string.not_available)))
        }
        return valueList
    }

    /**
     * Builds the Equifax new collection rows, mirroring collectionChangeValue: account number,
     * date of last payment, creditor, industry type, address when present, phone, date reported
     * and comments. That is seven or eight rows when d3P1NewCollection exists. getAlertData calls
     * it for NEW_COLLECTION with the equifax bureau.
     */
    fun newCollectionValue(getAlertsResponseSuccess: NewCollectionGetAlertsResponseSuccess?) : MutableList<AlertAdapterValue>{
        val valueList = mutableListOf<AlertAdapterValue>()
        val d3P1NewCollection = getAlertsResponseSuccess?.alerts?.alertType?.d3P1EQFAlert?.d3P1EQFAlertDetail?.d3P1NewCollection
        if(d3P1NewCollection != null) {
            valueList.add(
                AlertAdapterValue(
                    getString(R.string.account_number),
                    d3P1NewCollection.d3P1AccountNumber.empty ?: getString(R.string.not_available)
                )
            )
            valueList.add(
                AlertAdapterValue(
                    getString(R.string.date_of_last_payment),
                    d3P1NewCollection.d3P1DateOfLastPayment.empty ?: getString(R.string.not_available)
                )
            )
            valueList.add(
                AlertAdapterValue(
                    getString(R.string.creditor),
                    d3P1NewCollection.d3P1CreditorName?.empty ?: getString(R.string.not_available)
                )
            )
            valueList.add(
                AlertAdapterValue(
                    getString(R.string.industry_type),
                    d3P1NewCollection.d3P1IndustryType.empty ?: getString(R.string.not_available)
                )
            )
            // The address row exists only when d3P1Address is non-null. Without it, the phone,
            // date reported and comments rows each move up one position.
            d3P1NewCollection.d3P1Address?.let{
                val streetAddressLineOne = it.d3P1StreetAddressLineOne.empty
                val city = it.d3P1City.empty
                val state = it.d3P1State.empty
                val zip = it.d3P1Zip.empty
                val address = "$streetAddressLineOne $city $state, $zip"
                valueList.add(
                    AlertAdapterValue(
                        getString(R.string.address),
                        address ?: getString(R.string.not_available)
                    )
                )
            }
            val areaCode = d3P1NewCollection.d3P1Phone.d3P1AreaCode.empty
            val number = d3P1NewCollection.d3P1Phone.d3P1Number.empty
            var phone = ""
            // The area code is kept in parentheses only when it contains neither "null" nor
            // "true"; otherwise the phone is just the number.
            if (areaCode != null && (!(areaCode.contains("null") || areaCode.contains("true")))) {
                phone = "($areaCode) "    //if areacode is valid other wise only number
            }
            phone += number
            valueList.add(
                AlertAdapterValue(
                    getString(R.string.phone),
                    phone ?: getString(R.string.not_available)
                )
            )
            valueList.add(
                AlertAdapterValue(
                    getString(R.string.date_reported),
                    d3P1NewCollection.d3P1DateReported?.empty ?: getString(R.string.not_available)
                )
            )
            valueList.add(
                AlertAdapterValue(
                    getString(R.string.comments),
                    d3P1NewCollection.d3P1Comments?.empty ?: getString(R.string.not_available)
                )
            )
        }
        return valueList
    }

    /**
     * Builds the Equifax inquiry rows in this order: inquiry date, inquirer name, industry type,
     * phone, address. Unlike most builders here, the phone comes before the address. Industry type
     * is read from xsiNil.
     */
    fun newInquiryEQFValue(newInquiryEQF: NewInquiryEQFAlertsResponseSuccess?): MutableList<AlertAdapterValue> {
        val valueList = mutableListOf<AlertAdapterValue>()
        newInquiryEQF?.alerts?.alertType?.d3P1EQFAlert?.d3P1EQFAlertDetail?.d3P1Inquiry?.let {
            valueList.add(AlertAdapterValue(getString(R.string.inquiry_date), it.d3P1InquiryDate.empty ?: getString(R.string.not_available)))
            valueList.add(AlertAdapterValue(getString(R.string.inquirer_name), it.d3P1InquirerName.empty ?: getString(R.string.not_available)))
            valueList.add(AlertAdapterValue(getString(R.string.industry_type), it.d3P1IndustryType.xsiNil ?: getString(R.string.not_available)))
            val areaCode = it.d3P1InquirerPhone.d3P1AreaCode.empty
            val number = it.d3P1InquirerPhone.d3P1Number.empty
            var phone = ""
            if (areaCode != null && (!(areaCode.contains("null") || areaCode.contains("true")))) {
                phone = "($areaCode) "    //if areacode is valid other wise only number
            }
            phone += number
            valueList.add(AlertAdapterValue(getString(R.string.phone_number_credit_equiry), phone ?: getString(R.string.not_available)))

            val streetAddressLineOne = it.d3P1InquirerAddress.d3P1StreetAddressLineOne.empty
            val city = it.d3P1InquirerAddress.d3P1City.empty
            val state = it.d3P1InquirerAddress.d3P1State.empty
            val zip = it.d3P1InquirerAddress.d3P1Zip.empty
            val address = "$streetAddressLineOne $city $state, $zip"
            valueList.add(AlertAdapterValue(getString(R.string.address), address ?: getString(R.string.not_available)))
        }
        return valueList
    }


    /**
     * One displayed row: key is the visible label and value the text shown beside it.
     * setAlertTitleDesc reuses the class with the markers "title" and "desc" as keys. As a data
     * class it compares and hashes by both fields, so two rows with the same label and text are
     * equal.
     */
    data class AlertAdapterValue(val key: String, val value: String)

    /**
     * Builds the Experian inquiry rows in this order: alert date, inquirer name, industry type,
     * phone, address. The inquirer name comes from the creditor name field and the industry type
     * from the creditor type field. That is five rows when d3P1NewInquiry exists.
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

            val phone = areacode + it.d3P1CreditorPhone.d3P1Number.empty

            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.phone_number_credit_equiry),
                    value = phone ?: getString(R.string.not_available)
                )
            )

            // The address is joined from the creditor address as "street city state, zip", with
            // the zip added by a second string piece.
            val address =
                "${it.d3P1CreditorAddress.d3P1StreetAddressLineOne.empty} ${it.d3P1CreditorAddress.d3P1City.empty} ${it.d3P1CreditorAddress.d3P1State.empty}" +
                        ", ${it.d3P1CreditorAddress.d3P1Zip.empty}"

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
     * Builds the TransUnion inquiry rows in this order: inquirer name, industry type, phone,
     * address. The phone row holds only the number part, with no area code. The address joins
     * street, city and state with no zip, for example "1 Main St Springfield IL".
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
     * Builds the Experian public record bankruptcy rows in this order: date filed, amount, court
     * name, court address, court phone, alert date. That is six rows when d3P1EXPPublicRecord
     * exists. The amount is read from xsiNil and the alert date from the d3P1DateOfAlert field.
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

            // The court address uses the same "street city state, zip" shape as the other address
            // rows.
            val courtAdd =
            "${it.d3P1CourtAddress.d3P1StreetAddressLineOne.empty} ${it.d3P1CourtAddress.d3P1City.empty} ${it.d3P1CourtAddress.d3P1State.empty}" +
           ", ${it.d3P1CourtAddress.d3P1Zip.empty}"
            alertAdapterValues.add(
            AlertAdapterValue(
            key = getString(R.string.court_address),
            value = courtAdd ?: getString(R.string.not_available)
        )
        )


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
     * Builds the TransUnion bankruptcy rows in this order: date reported, creditor, industry type.
     * That is three rows when d3p1NewBankruptcy exists. PUBLIC_BANKRUPT with transunion calls it
     * directly, and NEW_BANK_RUPTCY with transunion calls it through bankruptcyTUCValue. This
     * response type spells its properties with a lowercase d3p1 prefix.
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
     * Replaces the pair in place: clear first, then the title row at index 0 and the description
     * row at index 1. Without the clear, a second alert would append two more rows after the first
     * pair. The list object stays the same, so references taken through getTitleDescList see the
     * new pair.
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

        // Builds the Experian settlement rows in this order: creditor, industry, creditor address,
        // creditor phone, last update. That is five rows, all read from the d3P1EXPDerogatory
        // object under d3P1Settlement. When that object is missing the list is empty.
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


            // The creditor address is joined as "street city state, zip".
            val address =
                "${it.d3P1CreditorAddress.d3P1StreetAddressLineOne.empty} ${it.d3P1CreditorAddress.d3P1City.empty} ${it.d3P1CreditorAddress.d3P1State.empty}" +
                        ", ${it.d3P1CreditorAddress.d3P1Zip.empty}"

            alertAdapterValues.add(
                AlertAdapterValue(
                    key = getString(R.string.creditor_address),
                    value = address ?: getString(R.string.not_available)
                )
            )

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

        // Parses the stored sorted data as a single Alerts object, not an array, and wraps it in a
        // one-element list. If parsing throws, for example because the stored JSON is an array,
        // the exception is logged and the list is returned empty.
        val alertData = arrayListOf<Alerts>()

        try {

            alertData.add(Gson().fromJson(appStateManager.getCreditAlertSortedData(), Alerts::class.java))

        } catch (e: Exception) {
            McLog.e(TAG, "sortedAlert() ", e)
        }

        return alertData

    }

    /**
     * getAlertGroupSelected may first set an empty list synchronously. postValue then hands the
     * new list to the main thread. Reading value right after this call can still give the previous
     * list, and if several posts land before the main thread runs, observers receive only the last
     * one.
     */
    fun setSelectedGroup(data: List<Alerts>) {
        getAlertGroupSelected().postValue(data)
    }


    /**
     * postValue delivers the new title on the main thread later, so it is callable from any
     * thread. Rapid successive calls can collapse into one delivery carrying the last title.
     */
    fun setSelectedTitle(titleFilter: String) {
        alertTitleSelected.postValue(titleFilter)
    }


}
