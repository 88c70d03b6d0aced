package com.telteno.ucf.interfaces.registration

/** A registered device: its id and secret, the token to activate it, and its account. */
data class Registration(
    val deviceId: String,
    val deviceSecret: String,
    val activationToken: String,
    val accountId: String
) {
    override fun toString(): String =
        "Registration(deviceId=$deviceId, accountId=$accountId)"
}
