package com.telteno.ucf.interfaces

/** The device the SDK runs on. */
interface DeviceInfo {
    fun manufacturer(): String
    fun model(): String
    fun osVersion(): Int
}
