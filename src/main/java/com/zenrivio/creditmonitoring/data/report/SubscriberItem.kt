package com.zenrivio.creditmonitoring.data.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The creditor (subscriber) behind a hard inquiry. */
@Parcelize
data class SubscriberItem(
    val name: String? = null,
    val telephone: String? = null,
    val subscriberCode: String? = null,
    val city: String? = null,
    val stateCode: String? = null,
    val unparsedStreet: String? = null,
    val postalCode: String? = null,
    val bureauSymbol: String? = null
) : Parcelable
