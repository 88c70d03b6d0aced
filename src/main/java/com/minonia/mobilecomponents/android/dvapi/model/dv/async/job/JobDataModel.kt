/*
 * Holds one asynchronous job parsed from JSON: uid and status as wrapped values, an optional files
 * result, and an optional error.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.job

import com.google.gson.annotations.SerializedName
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.error.Error

data class JobDataModel(

    @SerializedName("uid")
    var jobId: JobValueModel?,

    @SerializedName("status")
    var status: JobValueModel?,

    @SerializedName("result")
    var jobResultModel: JobResultModel?,

    @SerializedName("error")
    var error: Error?
)
