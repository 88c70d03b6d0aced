/*
 * Collects KBAQnA entries under the multi_choice_question JSON key, starting from an empty mutable
 * list.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class KBAVerifyRequest(@SerializedName("multi_choice_question") var multiChoiceQuestion: MutableList<KBAQnA> = ArrayList()) : Parcelable
