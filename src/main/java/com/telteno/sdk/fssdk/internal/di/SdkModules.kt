@file:JvmName("SdkModules")

package com.telteno.sdk.fssdk.internal.di

import android.app.Application
import android.content.Context
import com.telteno.sdk.fssdk.internal.AndroidContextProvider
import com.telteno.sdk.fssdk.internal.AndroidHostAppInfo
import com.telteno.sdk.fssdk.internal.DefaultSdkEnvironment
import com.telteno.sdk.fssdk.internal.GsonFactory
import com.telteno.ucf.info.ClientInfo
import com.telteno.ucf.interfaces.ContextProvider
import com.telteno.ucf.interfaces.SdkEnvironment
import com.telteno.ucf.pedestal.interfaces.HostAppInfo
import com.telteno.ucf.pedestal.interfaces.PermissionManager
import com.telteno.ucf.services.permissions.AndroidPermissionManager
import com.telteno.ucf.utils.AndroidUtils
import com.google.gson.Gson
import java.util.Locale
import org.koin.core.module.Module
import org.koin.dsl.module

// Koin definitions for the SDK's core services.
private val koinModule = module {

    factory { ClientInfo(get<Context>(), get<Context>().packageName, get<HostAppInfo>().getAppId(), "${get<HostAppInfo>().getProductName()}/1.25.0.205".uppercase(
        Locale.ROOT)) }
    single<PermissionManager> { AndroidPermissionManager(get<Context>()) }
    // Needs an Application bound in the Koin graph, not just a Context.
    single<HostAppInfo> { AndroidHostAppInfo(get<Application>()) }
    single<SdkEnvironment> { DefaultSdkEnvironment() }
    single<ContextProvider> { AndroidContextProvider(get<Context>()) }
    single<Gson> { GsonFactory.create() }
    factory { AndroidUtils(get<Context>()) }
}

/**
 * Every call returns the same module instance.
 */
fun getKoinModule(): Module = koinModule
