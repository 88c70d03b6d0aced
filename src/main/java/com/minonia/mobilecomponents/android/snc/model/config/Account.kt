package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * This class represents [Account] details.
 *
 * @property deleteAccount A mutable variable that holds an instance of the [DeleteAccount] class.
 *
 */

data class Account(
    @SerializedName("deleteAccount")
    var deleteAccount: DeleteAccount? = null
)
