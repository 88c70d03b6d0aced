package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.alertType.accountInfo.AccountInformationBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.bankruptcy.equifax.BankruptcyEQFBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.bankruptcy.experian.BankruptcyEXPBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.bankruptcy.transunion.BankruptcyTUBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.bankruptcyChange.BankruptcyChangeBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.cannotLocate.CannotLocateExpBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.cardOverLimit.CardOverLimitExpBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.changeOfAddress.ChangeOfAddressBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.collectionChange.CollectionChange
import com.zenrivio.creditmonitoring.data.alertType.deceased.DeceasedExpBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.delinquent.DelinquentBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.fraudStatement.experian.FraudStatementEXPBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.fraudStatement.transunion.FraudStatementTUCBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.improvedAccount.ImprovedAccountBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.lostCard.LostOrStolenExpBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.majorDerogatoryType.MajorDerogatoryBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.nameChange.NameChangeBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newAccount.equifax.NewAccountEQFBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newAccount.experian.NewAccountEXPBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newAccount.transunion.NewAccountTUCBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newAddress.equifax.AddressEQFBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newAddress.experian.AddressEXPBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newAddress.transunion.AddressTUCBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newCollection.NewCollectionEqf
import com.zenrivio.creditmonitoring.data.alertType.newEmployment.NewEmploymentBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newInquiry.equifax.NewInquiryEQFBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newInquiry.experian.NewInquiryEXPBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.newInquiry.transunion.NewInquiryTUCBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.publicRecord.PublicRecordBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy.PublicRecordBankruptcyExpBundleComponent
import com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy.transunion.PublicRecordBankruptcyTUCBundleComponentTest
import com.zenrivio.creditmonitoring.data.alertType.settlement.SettlementExpBundleComponent
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.util.AlertCategory
import com.zenrivio.creditmonitoring.util.JsonResponseConverter
import java.util.Locale

/**
 * View model for the credit alert detail screen. It turns raw alert JSON into display rows and
 * exposes the selected alert's title. It extends AndroidViewModel so string resources can be read
 * through the application context.
 */
class CreditAlertDetailViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * The log tag is the class's simple name and is shared by all error logs in this view
         * model.
         */
        private val TAG: String = CreditAlertDetailViewModel::class.java.simpleName
    }

    /**
     * Holds the adapter rows built for the current alert. It is reassignable so it can be replaced
     * with a new list.
     */
    private var alertAdapterValue: ArrayList<AlertAdapterValue> = ArrayList()

   /**
    * The LiveData is created only on first access through the Lazy, so no holder exists until a
    * title is first set or observed.
    */
   private val alertTitleSelected: Lazy<MutableLiveData<AlertTitle>> = lazy {
        MutableLiveData<AlertTitle>()
    }


    /**
     * Parses the alert JSON in parsedValue into the bundle class picked by alertType, plus
     * alertBureau where the alert has per-bureau formats, and maps it to adapter rows. Each
     * matched branch first posts the alert's title and description through setAlertTitleDesc. A
     * parse or mapping failure is logged and yields an empty list; it never propagates to the
     * caller.
     */
    fun getAlertData(
        parsedValue: String,
        alertType: String,
        alertBureau: String
    ): List<AlertAdapterValue> {

        // Each branch returns from inside its try, so only unmatched types and bureaus reach the
        // code after this when. A new alert type needs its own branch here, or it gets the
        // fallback result at the end.
        when (alertType) {
            AlertCategory.MAJOR_DEROGATORY.type -> {
                setAlertTitleDesc(
                    getString(R.string.major_derogatory_account),
                    getString(R.string.major_derogatory_detail)
                )
                // Any exception from conversion, the cast or the mapping step lands in the catch.
                // That includes a ClassCastException if the converter returns another type. The
                // screen then gets an empty list rather than a crash.
                return try {
                    // A new converter is built for each call. The class token tells it which
                    // bundle type to produce, and the cast must name the same class.
                    val majorDerogatoryPojo = JsonResponseConverter<Any>().convert(
                        parsedValue,
                        MajorDerogatoryBundleComponent::class.java
                    ) as MajorDerogatoryBundleComponent
                    // getAlertsResponseSuccess is passed through as is. Handling of a missing
                    // section is left to the mapping method.
                    getMajorDerogatoryValue(majorDerogatoryPojo.getAlertsResponseSuccess)
                } catch (e: Exception) {
                    // The stack trace goes to standard error. The McLog line below adds the tag
                    // and a message for the app log.
                    e.printStackTrace()
                    McLog.e(
                        TAG,
                        "Error while parsing majorDerogatoryPojo JSON" + e.localizedMessage
                    )
                    // An empty list lets the caller render an empty detail view. The title set
                    // above still stands.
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

            // New trade alerts share one title for all bureaus. The bureau only picks the parser
            // and the mapping method.
            AlertCategory.NEW_TRADE.type -> {
                setAlertTitleDesc(
                    getString(R.string.credit_account),
                    getString(R.string.credit_account_detail)
                )

                // Only bureaus spelled "equifax", "experian" or "transunion" match, in any letter
                // case. Any other value leaves this when without returning, so control drops to
                // the fallback at the end of getAlertData.
                when (alertBureau.toLowerCase(Locale.ROOT)) {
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

            // New address alerts share one title for all bureaus. The bureau only picks the
            // parser.
            AlertCategory.NEW_ADDRESS.type -> {
                setAlertTitleDesc(
                    getString(R.string.new_address),
                    getString(R.string.new_address_detail)
                )

                // Addresses have a separate bundle class for each bureau, because each bureau's
                // payload is mapped by its own method. The bureau match ignores case via
                // Locale.ROOT.
                when (alertBureau.toLowerCase(Locale.ROOT)) {
                    "equifax" -> return try {
                        // Equifax address payloads map to AddressEQFBundleComponent.
                        val addressEQFResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            AddressEQFBundleComponent::class.java
                        ) as AddressEQFBundleComponent
                        addressEQFValue(addressEQFResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The message text here is only used for the log. It does not affect which
                        // parser ran.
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
            AlertCategory.FRAUD_STATEMENT.type -> {
                setAlertTitleDesc(
                    getString(R.string.fraud_statement),
                    getString(R.string.fraud_statement_detail)
                )
                // Fraud statements are handled only for Experian and TransUnion. An Equifax value
                // matches nothing here and falls through to the fallback.
                when (alertBureau.toLowerCase(Locale.ROOT)) {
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

            AlertCategory.NEW_INQUIRY.type -> {
                setAlertTitleDesc(
                    getString(R.string.credit_inquiry),
                    getString(R.string.new_credit_inquiry_detail)
                )
                // Inquiries are split by bureau like new accounts and addresses. Each bureau has
                // its own bundle class and mapping method.
                when (alertBureau.toLowerCase(Locale.ROOT)) {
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

            AlertCategory.NEW_BANK_RUPTCY.type -> {
                setAlertTitleDesc(
                    getString(R.string.tradeline_bankruptcy),
                    getString(R.string.tradeline_bankruptcy_detail)
                )

                // Tradeline bankruptcies also use one class per bureau. The TransUnion branch uses
                // BankruptcyTUBundleComponent, and its result goes to bankruptcyTUCValue.
                when (alertBureau.toLowerCase(Locale.ROOT)) {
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
                        // The local name differs from the class name. The class in the convert
                        // call and in the cast is what decides the parse.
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

            AlertCategory.SKIP_CANNOT_LOCATE.type -> {
                setAlertTitleDesc(
                    getString(R.string.cannot_locate),
                    getString(R.string.cannot_locate_detail)
                )
                // Cannot-locate alerts are parsed only for Experian. Every other bureau falls
                // through to the fallback.
                when (alertBureau.toLowerCase(Locale.ROOT)) {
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
            // Settlement alerts are parsed only for Experian.
            AlertCategory.SETTLEMENT.type -> {
                setAlertTitleDesc(
                    getString(R.string.settlement), getString(R.string.settlement_detail)
                )
                // A non-Experian settlement alert still shows the settlement title, but its rows
                // come from the fallback.
                when (alertBureau.toLowerCase(Locale.ROOT)) {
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

            AlertCategory.PUBLIC_BANKRUPT.type -> {
                setAlertTitleDesc(
                    getString(R.string.public_record_bankruptcy),
                    getString(R.string.public_record_bankruptcy_detail)
                )

                // Public record bankruptcies support Experian and TransUnion, each with its own
                // bundle class.
                when (alertBureau.toLowerCase(Locale.ROOT)) {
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
                        // TransUnion payloads for this alert are parsed with
                        // PublicRecordBankruptcyTUCBundleComponentTest. The class named here and
                        // in the cast must stay the same.
                        val publicRecordBankruptcyTUCResponse =
                            JsonResponseConverter<Any>().convert(
                                parsedValue,
                                PublicRecordBankruptcyTUCBundleComponentTest::class.java
                            ) as PublicRecordBankruptcyTUCBundleComponentTest
                        // The mapping method takes that class's getAlertsResponseSuccess, so
                        // replacing the class also means changing this call.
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

            AlertCategory.LOST_STOLEN_CARD.type -> {
                setAlertTitleDesc(
                    getString(R.string.lost_or_stolen_card),
                    getString(R.string.lost_stolen_card_detail)
                )
                // Lost or stolen card alerts are parsed only for Experian.
                when (alertBureau.toLowerCase(Locale.ROOT)) {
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
            AlertCategory.CARD_OVER_CREDIT_LIMIT.type -> {
                setAlertTitleDesc(
                    getString(R.string.card_over_limit),
                    getString(R.string.card_over_limit_detail)
                )
                // Card-over-limit alerts are parsed only for Experian.
                when (alertBureau.toLowerCase(Locale.ROOT)) {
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
            AlertCategory.DECEASED.type -> {
                setAlertTitleDesc(
                    getString(R.string.deceased_account),
                    getString(R.string.deceased_detail)
                )
                // Deceased alerts are parsed only for Experian, with DeceasedExpBundleComponent.
                when (alertBureau.toLowerCase(Locale.ROOT)) {
                    "experian" -> return try {
                        // The local name is reused from another branch. The parse target is
                        // DeceasedExpBundleComponent, as the class argument and the cast show.
                        val cardOverLimitExpResponse = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            DeceasedExpBundleComponent::class.java
                        ) as DeceasedExpBundleComponent
                        // The mapping is done by DeceasedExpValue, which starts with a capital
                        // letter, unlike the other mapping methods.
                        DeceasedExpValue(cardOverLimitExpResponse.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The log text names a different alert. Read the class in the convert call
                        // above to see what actually failed to parse.
                        McLog.e(
                            TAG,
                            "Error while parsing CardOverLimitExp JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                }


            }
            AlertCategory.NEW_COLLECTION.type -> {
                setAlertTitleDesc(
                    getString(R.string.collection_alerts), getString(R.string.collection_detail)
                )
                // New collection alerts are parsed only for Equifax, with NewCollectionEqf.
                when (alertBureau.toLowerCase(Locale.ROOT)) {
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
            AlertCategory.CHANGE_ADDRESS.type -> {
                setAlertTitleDesc(
                    getString(R.string.change_of_address),
                    getString(R.string.address_change_detail)
                )
                // Change-of-address alerts are parsed only for Equifax.
                when (alertBureau.toLowerCase(Locale.ROOT)) {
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
            AlertCategory.NAME_CHANGE.type -> {
                setAlertTitleDesc(
                    getString(R.string.name_change),
                    getString(R.string.name_change_detail)
                )
                // Name-change alerts are parsed only for Equifax.
                when (alertBureau.toLowerCase(Locale.ROOT)) {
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

            AlertCategory.BANKRUPTCY_CHANGE.type -> {
                setAlertTitleDesc(
                    getString(R.string.bankruptcy_change),
                    getString(R.string.bankruptcy_change_detail)
                )
                // Bankruptcy-change alerts are parsed only for Equifax.
                when (alertBureau.toLowerCase(Locale.ROOT)) {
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

            AlertCategory.ACCOUNT_INFORMATION.type -> {
                setAlertTitleDesc(
                    getString(R.string.account_information_change),
                    getString(R.string.account_information_change_detail)
                )
                // Account-information alerts are parsed only for Equifax.
                when (alertBureau.toLowerCase(Locale.ROOT)) {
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

            AlertCategory.COLLECTION_CHANGE.type -> {
                setAlertTitleDesc(
                    getString(R.string.collection_change),
                    getString(R.string.collection_change_detail)
                )
                // Collection-change alerts are parsed only for Equifax, with the CollectionChange
                // class.
                when (alertBureau.toLowerCase(Locale.ROOT)) {
                    "equifax" -> return try {
                        val mCollectionChange = JsonResponseConverter<Any>().convert(
                            parsedValue,
                            CollectionChange::class.java
                        ) as CollectionChange
                        collectionChangeValue(mCollectionChange.getAlertsResponseSuccess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The log text repeats the new-collection wording. The class parsed here
                        // is CollectionChange.
                        McLog.e(
                            TAG,
                            "Error while parsing NewCollectionEqf JSON" + e.localizedMessage
                        )
                        emptyList()
                    }
                }
            }

        }

        // Any alert type not listed above, and any listed type whose bureau matches no branch,
        // falls through to here. The title and description set by the matched branch stay in
        // place, and the list comes from getMajorDerogatoryValue with a null input instead of an
        // empty list.
        return getMajorDerogatoryValue(null)
    }


}
