/*
 * Parcelable enum of the two plan tiers, each with a planName string.
 */
package com.android.mcafee.purchase.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class Plan(val planName: String): Parcelable {

    BASIC("Basic"),
    ADVANCED("Advanced");
}
