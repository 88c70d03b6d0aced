package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The on-boarding request of credit monitoring, passed between the set-up screens; the SSN screen
 * adds the social security number before it is sent.
 */
@Parcelize
data class CMOnBoardingRequest(
    @SerializedName("ssn") var ssn: String? = null
) : Parcelable
