/*
 * Top-level envelope whose single job key holds the JobDataModel, which may be null.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.job

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.minonia.android.network.annotations.Json

@Json
data class JobModel(

    @SerializedName("job")
    @Expose
    var jobDataModel: JobDataModel?
)
