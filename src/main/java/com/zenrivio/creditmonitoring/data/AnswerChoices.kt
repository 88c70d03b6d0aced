/*
 * Models one answer choice that Gson maps from JSON; text and id are both nullable and default to
 * null, and the class is Parcelable.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AnswerChoices(
    @SerializedName("answer_choice_text") var answerChoiceText: String? = null,
    @SerializedName("answer_choice_id") var answerChoiceId: Long? = null
) : Parcelable
