package com.zenrivio.creditmonitoring.data.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A hard inquiry of a bureau with the subscribers that made it. */
@Parcelize
data class InquiryPartition(
    val inquiryDate: String? = null,
    val subscriberName: String? = null,
    val subscriberNumber: String? = null,
    val bureau: String? = null,
    val bureauSymbol: String? = null,
    val subscriber: List<SubscriberItem>? = null
) : Parcelable
