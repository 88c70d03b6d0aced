package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.zenrivio.creditmonitoring.data.alertType.nameChange.NameChangeAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newAccount.equifax.NewAccountEQFAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newAccount.experian.NewAccountEXPAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newAccount.transunion.NewAccountTUCAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newCollection.NewCollectionGetAlertsResponseSuccess
import com.zenrivio.creditmonitoring.data.alertType.newInquiry.equifax.NewInquiryEQFAlertsResponseSuccess
import com.zenrivio.creditmonitoring.ui.R

// Turns each kind of credit alert response into a list of labelled values for display.
class CreditAlertDetailViewModel (application: Application) : AndroidViewModel(application){

    /**
     * The name rows are always first, middle, last. A missing value falls back to the "not
     * available" string.
     */
    fun nameChangeValue(getAlertsResponseSuccess: NameChangeAlertsResponseSuccess?): MutableList<AlertAdapterValue> {
        val valueList = mutableListOf<AlertAdapterValue>()
        // Each step of the chain is null-safe. A null response or any missing level yields an
        // empty list rather than rows of "not available".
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
     * Rows are added in a fixed order: date opened, account number, creditor, industry type,
     * address, phone.
     */
    fun newAccountEQFValue(newAccountEQF: NewAccountEQFAlertsResponseSuccess?):  MutableList<AlertAdapterValue> {
        val valueList = mutableListOf<AlertAdapterValue>()
        // Nothing is added unless the new account node is reached. A null response at any level
        // returns an empty list.
        newAccountEQF?.alerts?.alertType?.d3P1EQFAlert?.d3P1EQFAlertDetail?.d3P1NewAccount?.let {
            valueList.add(AlertAdapterValue(getString(R.string.date_opened), it.d3P1DateOpened.empty ?: getString(R.string.not_available)))
            valueList.add(AlertAdapterValue(getString(R.string.account_number), it.d3P1AccountNumber.xsiNil ?: getString(R.string.not_available)))
            valueList.add(AlertAdapterValue(getString(R.string.creditor), it.d3P1CreditorName.empty ?: getString(R.string.not_available)))
            valueList.add(AlertAdapterValue(getString(R.string.industry_type), it.d3P1IndustryType.empty ?: getString(R.string.not_available)))
            val streetAddressLineOne = it.d3P1Address.d3P1StreetAddressLineOne.empty
            val city = it.d3P1Address.d3P1City.empty
            val state = it.d3P1Address.d3P1State.empty
            val zip = it.d3P1Address.d3P1Zip.empty
            // The address is joined as "street city state, zip". For example, "12 Main St",
            // "Springfield", "IL" and "62701" give "12 Main St Springfield IL, 62701". The
            // separators are always present, whatever the parts hold.
            val address = "$streetAddressLineOne $city $state, $zip"
            valueList.add(AlertAdapterValue(getString(R.string.creditor_address), address ?: getString(R.string.not_available)))
            val areaCode = it.d3P1Phone.d3P1AreaCode.empty
            val number = it.d3P1Phone.d3P1Number.empty
            var phone = ""
            // The area code is shown only when it is non-null and contains neither "null" nor
            // "true"; otherwise the phone row holds the number alone. For example, area code "555"
            // and number "1234567" give "(555) 1234567".
            if (areaCode != null && (!(areaCode.contains("null") || areaCode.contains("true")))) {
                phone = "($areaCode) "    //if areacode is valid other wise only number
            }
            phone += number
            valueList.add(AlertAdapterValue(getString(R.string.creditor_phone), phone ?: getString(R.string.not_available)))
        }
        return valueList
    }

    fun newAccountEXPValue(newAccountEXP: NewAccountEXPAlertsResponseSuccess?):  MutableList<AlertAdapterValue> {
        val valueList = mutableListOf<AlertAdapterValue>()
        // Experian alerts read a new trade node, not a new account node. A null anywhere along the
        // chain returns an empty list.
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
            // The same area code rule applies here: any area code containing "null" or "true" is
            // dropped, and only the number is kept.
            if (areaCode != null && (!(areaCode.contains("null") || areaCode.contains("true")))) {
                phone = "($areaCode) "    //if areacode is valid other wise only number
            }
            phone += number
            valueList.add(AlertAdapterValue(getString(R.string.creditor_phone), phone ?: getString(R.string.not_available)))
        }
        return valueList
    }

    fun newAccountTUCValue(newAccountTUC: NewAccountTUCAlertsResponseSuccess?):  MutableList<AlertAdapterValue> {
        val valueList = mutableListOf<AlertAdapterValue>()
        // TransUnion details sit under an "AlertsDetail" node. A null anywhere along the chain
        // returns an empty list.
        newAccountTUC?.alerts?.alertType?.d3P1TUCAlert?.d3P1TUCAlertsDetail?.d3P1NewAccount?.let {
            // The date reported row always holds the literal text "null". It is not read from the
            // response.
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
            // The same area code rule applies: an area code containing "null" or "true" is left
            // out of the phone text.
            if (areaCode != null && (!(areaCode.contains("null") || areaCode.contains("true")))) {
                phone = "($areaCode) "    //if areacode is valid other wise only number
            }
            phone += number
            valueList.add(AlertAdapterValue(getString(R.string.creditor_phone), phone ?: getString(R.string.not_available)))
        }
        return valueList
    }

    /**
     * Rows are added in a fixed order: account number, last payment date, creditor, industry type,
     * the optional address, phone, date reported, comments.
     */
    fun newCollectionValue(getAlertsResponseSuccess: NewCollectionGetAlertsResponseSuccess?) : MutableList<AlertAdapterValue>{
        val valueList = mutableListOf<AlertAdapterValue>()
        // The collection node is pulled out once so the many rows below can share it. A null node
        // leaves the list empty.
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
            // The address row is added only when the collection carries an address object. Without
            // one, the list skips from industry type straight to phone.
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
            // The same area code rule applies: an area code containing "null" or "true" is left
            // out, so the row shows only the number.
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

    fun newInquiryEQFValue(newInquiryEQF: NewInquiryEQFAlertsResponseSuccess?): MutableList<AlertAdapterValue> {
        val valueList = mutableListOf<AlertAdapterValue>()
        // If the inquiry node is missing at any level, an empty list is returned.
        newInquiryEQF?.alerts?.alertType?.d3P1EQFAlert?.d3P1EQFAlertDetail?.d3P1Inquiry?.let {
            valueList.add(AlertAdapterValue(getString(R.string.inquiry_date), it.d3P1InquiryDate.empty ?: getString(R.string.not_available)))
            valueList.add(AlertAdapterValue(getString(R.string.inquirer_name), it.d3P1InquirerName.empty ?: getString(R.string.not_available)))
            valueList.add(AlertAdapterValue(getString(R.string.industry_type), it.d3P1IndustryType.xsiNil ?: getString(R.string.not_available)))
            val areaCode = it.d3P1InquirerPhone.d3P1AreaCode.empty
            val number = it.d3P1InquirerPhone.d3P1Number.empty
            var phone = ""
            // The same area code rule applies: the parenthesised area code is added only when it
            // passes the "null"/"true" check.
            if (areaCode != null && (!(areaCode.contains("null") || areaCode.contains("true")))) {
                phone = "($areaCode) "    //if areacode is valid other wise only number
            }
            phone += number
            // For inquiries the phone row comes before the address row, the reverse of the other
            // alert kinds. Any adapter that expects fixed positions must follow this order.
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

}
