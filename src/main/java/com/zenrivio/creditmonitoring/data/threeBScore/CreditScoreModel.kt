/*
 * Carries the same four "@"-keyed optional strings as Code, so one JSON shape binds to either
 * class, and rank stays a string, not a number.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

data class CreditScoreModel(@SerializedName("@abbreviation") var abbreviation:String?=null,
                            @SerializedName("@description")var description:String?=null,
                            @SerializedName("@symbol")var symbol:String?=null,
                            @SerializedName("@rank")var rank:String?=null) {
}
