package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * This class represents [DeleteAccount] details.
 *
 * @property url holds the URL of the account deletion
 * @property csrPhoneNumber holds the phone number for account deletion.
 *
 */

data class DeleteAccount(
    @SerializedName("url")
    var url: String = "",
    @SerializedName("csrPhoneNumber")
    var csrPhoneNumber: String = ""
)
