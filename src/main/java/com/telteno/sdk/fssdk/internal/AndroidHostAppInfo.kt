package com.telteno.sdk.fssdk.internal

import android.app.Application
import com.telteno.ucf.pedestal.interfaces.HostAppInfo

/**
 * The app that hosts the SDK: its package name is the app id, and its label the product name
 * that goes into the client info's user agent.
 */
internal class AndroidHostAppInfo(private val application: Application) : HostAppInfo {

    override fun getAppId(): String = application.packageName

    override fun getProductName(): String =
        application.applicationInfo.loadLabel(application.packageManager).toString()
}
