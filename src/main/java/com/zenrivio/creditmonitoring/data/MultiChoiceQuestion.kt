/*
 * Describes one multiple-choice question with its text, id and answer choices, mapped from JSON.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The answerChoices key is camelCase while the others are snake_case.
 */
@Parcelize
data class MultiChoiceQuestion(
    @SerializedName("question_text") var questionText: String?= null,
    @SerializedName("answerChoices") var answerChoices: ArrayList<AnswerChoices> = ArrayList(),
    @SerializedName("question_id") var questionId: Long?= null
) : Parcelable
