package com.telteno.ucf.pedestal.interfaces

/** A user name and password, such as the simple credentials the SDK signs in to the doorman with. */
data class Credentials(val username: String, val password: String) {
    fun username(): String = username
    fun password(): String = password

    /** The password stays out of logs. */
    override fun toString(): String = "Credentials(username=$username)"
}
