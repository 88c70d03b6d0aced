/*
 * Reads the breach_count field of a response into an Int. Gson leaves it at 0 if the field is
 * absent.
 */
package com.zenrivio.dws.einstein.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BreachCountResponse(@SerializedName("breach_count" ) val breachCount:Int) : Parcelable
