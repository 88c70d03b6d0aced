package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The answer to an on-boarding, KBA or authentication status call: the credit session, the way the
 * user must confirm their identity ("OTP" or "KBA") and the questions to ask for it.
 */
@Parcelize
data class CMOnBoardingResponse(
    @SerializedName("credit_session_id") var creditSessionId: String? = null,
    @SerializedName("authentication_flow") var authenticationFlow: String? = null,
    @SerializedName("multi_choice_question") var multiChoiceQuestion: ArrayList<MultiChoiceQuestion> = ArrayList()
) : Parcelable
