/*
 * Gson model for one bundle component: a report type plus an optional Type.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * With no no-arg constructor, Gson skips the Type() default, so a missing "Type" key leaves type
 * null.
 */
data class BundleComponent(
    @SerializedName("TrueLinkCreditReportType")
    var trueLinkCreditReportType: TrueLinkCreditReportType,
    @SerializedName("Type")
    var type: Type? = Type()
) {

}
