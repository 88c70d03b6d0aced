package com.zenrivio.dws.einstein.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/** An asset's value; only the field of the asset's type is set. */
@Parcelize
data class Value(
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("passport") val passport: String? = null,
    @SerializedName("driver_lic") val driver_lic: String? = null,
    @SerializedName("taxID") val taxID: String? = null,
    @SerializedName("bankAccount") val bankAccount: String? = null,
    @SerializedName("lastFour") val lastFour: String? = null,
    @SerializedName("userName") val userName: String? = null,
    @SerializedName("nationalId") val nationalId: String? = null,
    @SerializedName("ssn") val ssn: String? = null,
    @SerializedName("dob") val dob: String? = null,
    @SerializedName("healthId") val healthId: String? = null
) : Parcelable {
    /** An e-mail or phone-number value, as the add-asset OTP request sends it. */
    constructor(mail: String? = null, phoneNumber: String? = null) : this(email = mail, phone = phoneNumber)
}
