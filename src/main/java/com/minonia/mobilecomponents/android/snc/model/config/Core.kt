package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound core client settings: retry policy of the network layer, the battery floor for
 * transfers (a fraction, 0.2 meaning 20%) and a few intervals. The defaults apply when the
 * configuration holds no core section.
 */
data class Core(
    @SerializedName("batteryLevel")
    var batteryLevel: Float = 0.2f,

    @SerializedName("connectionRetryDelayMillis")
    var connectionRetryDelayMillis: Long = 5000L,

    @SerializedName("connectionRetryLimitForGetMethod")
    var connectionRetryLimitForGetMethod: Int = 3,

    @SerializedName("connectionRetryLimitForPostMethod")
    var connectionRetryLimitForPostMethod: Int = 1,

    @SerializedName("httpRetryLimit")
    var httpRetryLimit: Int = 3,

    @SerializedName("httpWriteTimeout")
    var httpWriteTimeout: Long = 60000L,

    @SerializedName("httpRetryDelayLimitMillis")
    var httpRetryDelayLimitMillis: Long = 60000L,

    @SerializedName("httpRetryInitialDelayMillis")
    var httpRetryInitialDelayMillis: Long = 1000L,

    @SerializedName("remindMeLaterIntervalHours")
    var remindMeLaterIntervalHours: Int = 24,

    @SerializedName("googleSourceDelayIntervalHours")
    var googleSourceDelayIntervalHours: Int = 24,

    @SerializedName("nabGetTokensInterval")
    var nabGetTokensInterval: Long = 300000L,

    @SerializedName("timeIntervalForAppBackgrounding")
    var timeIntervalForAppBackgrounding: Long = 300000L,

    @SerializedName("fullSyncBigRepoOptimisation")
    var isFullSyncBigRepoOptimisation: Boolean = false,
)
