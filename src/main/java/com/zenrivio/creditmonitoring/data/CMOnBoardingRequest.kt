package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The on-boarding request of credit monitoring, passed between the set-up screens; the SSN screen
 * adds the social security number before it is sent. The set-up screen fills the user's details.
 */
@Parcelize
data class CMOnBoardingRequest(
    @SerializedName("ssn") var ssn: String? = null,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("state") var state: String? = null,
    @SerializedName("zip") var zip: String? = null,
    @SerializedName("dob") var dob: String? = null
) : Parcelable
