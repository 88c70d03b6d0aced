/*
 * Holds the session id parsed from JSON key credit_session_id, parcelable for passing between
 * Android components.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SessionResponse(
        @SerializedName("credit_session_id") val creditSessionId: String) : Parcelable
