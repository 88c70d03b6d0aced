package com.telteno.ucf.pedestal.interfaces

/**
 * Username and password credentials.
 * */
data class DoormanSimpleCredentials(val username: String, val password: String)
