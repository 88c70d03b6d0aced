package com.zenrivio.dws.einstein.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/** Which kinds of personal data a breach exposed. */
@Parcelize
data class Flags(
    @SerializedName("ssn_available") val ssnAvailable: Boolean = false,
    @SerializedName("first_name_available") val firstNameAvailable: Boolean = false,
    @SerializedName("last_name_available") val lastNameAvailable: Boolean = false,
    @SerializedName("dob_available") val dobAvailable: Boolean = false,
    @SerializedName("bank_acc_number_available") val bankAccNumberAvailable: Boolean = false,
    @SerializedName("address1_available") val address1Available: Boolean = false
) : Parcelable
