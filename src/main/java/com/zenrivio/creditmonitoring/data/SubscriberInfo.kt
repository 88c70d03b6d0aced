/*
 * Groups five string values for passing through a Parcel; it has no JSON key annotations, and only
 * accountNumber may be null.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SubscriberInfo(
        var subscriberName: String,
        var accountNumber: String?,
        var totalBalance: String,
        var currentBalance: String,
        var payStatusSymbol: String

) : Parcelable
