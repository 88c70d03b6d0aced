package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound client logging settings: who receives mailed logs, the key they are encrypted with
 * and how many days logging stays on.
 */
data class ClientLogging(
    @SerializedName("emailRecipient")
    var emailRecipient: String = "",

    @SerializedName("encryptionKey")
    var encryptionKey: String = "",

    @SerializedName("timeOutDays")
    var timeOutDays: Int = 7,
)
