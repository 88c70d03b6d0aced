/*
 * Pairs a question with one answer choice, each given as an id and text.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Fields default to null and stay null when a JSON key is absent.
 */
@Parcelize
data class CreditVerifyOTPResponse(
    @SerializedName("question_id") var questionId: Long? = null,
    @SerializedName("question_text") var questionText: String? = null,
    @SerializedName("answer_choice_id") var answerChoiceId: Long? = null,
    @SerializedName("answer_choice_text") var answerChoiceText: String? = null
) : Parcelable
