package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Configuration parameters related to DV Upload.
 *
 * @property fileCreateSocketTimeoutSecs Seconds to specify the socketTimeout for each batch of
 * createFile operations failsafe.
 */
data class DvUpload(
    @SerializedName("fileCreateSocketTimeoutSecs")
    var fileCreateSocketTimeoutSecs: Int = 120,
    @SerializedName("concurrentChunks")
    var concurrentChunks: Int = 1,
    @SerializedName("minChunkSizeKb")
    var minChunkSizeKb: Int = 512,
    @SerializedName("maxChunkSizeKb")
    var maxChunkSizeKb: Int = 2048,
    @SerializedName("fileCreateBatchCount")
    var fileCreateBatchCount: Int = 3,
    @SerializedName("maxSilentUploadSizeKb")
    var maxSilentUploadSizeKb: Int = 51200,
    @SerializedName("estimatedDvUploadRate")
    var estimatedDvUploadRate: Long = 614400,
    @SerializedName("maxFileCreateJobPollCount")
    var maxFileCreateJobPollCount: Int = 40,
    @SerializedName("chunkOptimization")
    var isChunkOptimization: Boolean = true,
    @SerializedName("dvError2301MaxRetries")
    var dvError2301MaxRetries: Int = 3,
    @SerializedName("dvError2301RetryIntervalMilliSecs")
    var dvError2301RetryIntervalMilliSecs: Int = 10000,
    @SerializedName("maxParallelFileUploadsCount")
    var maxParallelFileUploadsCount: Int = 3,
    @SerializedName("asyncUploadMaxFileSizeKb")
    var asyncUploadMaxFileSizeKb: Int = 10240,
    @SerializedName("jobPollBaseBackOff")
    var jobPollBaseBackOff: Int = 2000,
    @SerializedName("jobPollMaximumBackOff")
    var jobPollMaximumBackOff: Int = 32000
)
