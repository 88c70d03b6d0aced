package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One answered identity question: the question and the answer the user chose.
 */
@Parcelize
data class KBAQnA(
    @SerializedName("question_id") var questionId: Long? = null,
    @SerializedName("answer_choice_id") var answerChoiceId: Long? = null
) : Parcelable
