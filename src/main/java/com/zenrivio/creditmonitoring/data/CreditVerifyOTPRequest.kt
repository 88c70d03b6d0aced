/*
 * Bundles a question answer, one-time code and session id for credit verification under snake_case
 * JSON keys.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * All fields default to null, so any subset can be set.
 */
@Parcelize
data class CreditVerifyOTPRequest(
    @SerializedName("question_id") var questionId: Long? = null,
    @SerializedName("answer_choice_id") var answerChoiceId: Long? = null,
    @SerializedName("otp") var otp: String? = null,
    @SerializedName("credit_session_id") var creditSessionId: String? = null
) : Parcelable
