/*
 * Gson model of a file author whose id, contact and name fields each arrive as a JobValueModel
 * wrapper rather than a plain string, and any field absent from the JSON is left null.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.files

import com.google.gson.annotations.SerializedName
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobValueModel

data class FileAuthorModel(

    @SerializedName("lcid")
    var lcid: JobValueModel?,

    @SerializedName("phone")
    var phone: JobValueModel?,

    @SerializedName("email")
    var email: JobValueModel?,

    @SerializedName("firstName")
    var firstName: JobValueModel?,

    @SerializedName("lastName")
    var lastName: JobValueModel?
)
