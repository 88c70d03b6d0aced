package com.telteno.ucf.pedestal.interfaces.upgrade

/** A part of the SDK that converts its stored data when the SDK is upgraded. */
interface UpgradeListener {

    fun onUpgrade(info: SdkVersionInfo)
}
