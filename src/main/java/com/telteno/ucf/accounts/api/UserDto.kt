/*
 * Gson user record; toUser passes the uuid and id positionally into User.
 */
package com.telteno.ucf.accounts.api

import com.telteno.ucf.accounts.model.User
import com.google.gson.annotations.SerializedName

data class UserDto(
    @SerializedName("user_uuid")
    val userUuid: String,
    @SerializedName("id")
    val id: Int
) {
    fun toUser() = User(userUuid, id)
}
