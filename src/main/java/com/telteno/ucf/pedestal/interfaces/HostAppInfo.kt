package com.telteno.ucf.pedestal.interfaces

/** The app that hosts the SDK, as the client info and the reports name it. */
interface HostAppInfo {

    /** The host app's id (its package name). */
    fun getAppId(): String

    /** The name the host app shows to the user. */
    fun getProductName(): String
}
