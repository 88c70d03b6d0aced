/*
 * Carries a job's result: just the files entry, nullable when the response omits it.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.async.job

import com.google.gson.annotations.SerializedName
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.files.FilesModel

data class JobResultModel(
    @SerializedName("files")
    var filesModel: FilesModel?
)
