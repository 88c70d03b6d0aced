/*
 * Lists the two plan tiers, made Parcelable so a tier can travel inside Android bundles.
 */
package com.android.mcafee.features

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class Plan : Parcelable
{
    BASIC,
    ADVANCE
}
