/*
 * Maps an account JSON object, whose snake_case keys are bound by SerializedName for Gson, into
 * the ConnectedAccount model. toConnectedAccount parses the timestamp strings with Instant.parse
 * and resolves the network string through Network.fromValue.
 */
package com.telteno.ucf.accounts.api

import com.telteno.ucf.accounts.model.ConnectedAccount
import com.telteno.ucf.accounts.model.Network
import com.google.gson.annotations.SerializedName

import java.time.Instant

data class AccountDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("network")
    val network: String,
    @SerializedName("account_number")
    val accountNumber: String?,
    @SerializedName("account_url")
    val accountUrl: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("profile_image")
    val profileImage: String?,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("background_image_url")
    val backgroundImageUrl: String,
    @SerializedName("authenticated")
    val authenticated: Boolean,
    @SerializedName("connected_at")
    val connectedAt: String,
    @SerializedName("token_expiration")
    val tokenExpiration: String?
) {
    // Null when the connection time can't be parsed or the network is unknown.
    fun toConnectedAccount(): ConnectedAccount? = runCatching { Instant.parse(connectedAt) }.getOrNull()?.let { connected ->
        val accountNetwork = Network.fromValue(network) ?: return null
        // Arguments are positional, so their order must match the ConnectedAccount constructor.
        // The id becomes a string, so 42 becomes "42". A tokenExpiration that Instant.parse
        // rejects throws rather than giving null.
        ConnectedAccount(
            id.toString(),
            tokenExpiration?.let { Instant.parse(it) },
            accountNetwork,
            accountNumber,
            accountUrl,
            username,
            displayName,
            profileImage,
            connected,
            authenticated
        )
    }
}
