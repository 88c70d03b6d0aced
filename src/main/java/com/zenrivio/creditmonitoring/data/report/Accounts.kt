package com.zenrivio.creditmonitoring.data.report

import android.os.Parcelable
import com.zenrivio.creditmonitoring.data.SubscriberInfo
import kotlinx.parcelize.Parcelize

/** One account (tradeline) of a credit report, as the account summary and detail screens show it. */
@Parcelize
data class Accounts(
    val bureau: String? = null,
    val acctInfo: AccountInformation,
    val subscriberInfo: SubscriberInfo,
    val creditInfo: CreditorInformation,
    val paymentInfo: PaymentInfo
) : Parcelable
