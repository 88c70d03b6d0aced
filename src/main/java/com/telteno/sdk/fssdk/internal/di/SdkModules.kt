/*
 * Declares the SDK's Koin dependency graph: a core module of Android-backed singletons and
 * per-request factories, plus modules for messaging, actions, guard status, services, catalog and
 * pages. Most constructor arguments are resolved by type with get(), so each definition relies on
 * other modules in the same container to supply those types. The core module is reached through
 * getKoinModule, not through the modules list.
 */
@file:JvmName("SdkModules")

package com.telteno.sdk.fssdk.internal.di

import android.app.Application
import android.content.Context
import com.telteno.sdk.fssdk.internal.ActivationStatus
import com.telteno.sdk.fssdk.internal.AndroidContextProvider
import com.telteno.sdk.fssdk.internal.AndroidHostAppInfo
import com.telteno.sdk.fssdk.internal.DefaultSdkEnvironment
import com.telteno.sdk.fssdk.internal.GsonProvider
import com.telteno.ucf.info.ClientInfo
import com.telteno.ucf.interfaces.ActivationStorage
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
import com.telteno.ucf.domain.actions.ActionInteractor
import com.telteno.ucf.domain.actions.ServiceInfoStep
import com.telteno.ucf.domain.base.ServiceInteractor
import com.telteno.ucf.domain.messaging.MessagingInteractor
import com.telteno.ucf.domain.messaging.MessagingStatusInteractor
import com.telteno.ucf.engine.catalog.createCatalogModule
import com.telteno.ucf.pedestal.core.chain.DefaultStep
import com.telteno.ucf.pedestal.core.chain.StepChain
import kotlinx.coroutines.Dispatchers
import pages.createPagesModule

// Koin definitions for the SDK's core services.
private val koinModule = module {

    factory { ClientInfo(get<Context>(), get<Context>().packageName, get<HostAppInfo>().getAppId(), "${get<HostAppInfo>().getProductName()}/1.25.0.205".uppercase(
        Locale.ROOT)) }
    // These singletons are created lazily on first request and then shared, and each needs a
    // Context or an Application to be resolvable at that moment.
    single<PermissionManager> { AndroidPermissionManager(get<Context>()) }
    single<HostAppInfo> { AndroidHostAppInfo(get<Application>()) }
    single<SdkEnvironment> { DefaultSdkEnvironment() }
    single<ContextProvider> { AndroidContextProvider(get<Context>()) }
    single<ActivationStorage> { ActivationStatus(get<Context>()) }
    single<Gson> { GsonProvider.buildGson() }
    factory { AndroidUtils(get<Context>()) }
}

/**
 * koinModule is absent from modules, so it is loaded only where this result is handed to Koin.
 */
fun getKoinModule(): Module = koinModule

private val receiverModule = org.koin.dsl.module {
}

private val messagingModule = org.koin.dsl.module {
    factory { MessagingInteractor(get(), get()) }
    factory { MessagingStatusInteractor(get(), get(), get()) }
}

private val actionModule = org.koin.dsl.module {
    // Each request builds a fresh ActionInteractor with its own StepChain, which lists
    // ServiceInfoStep before DefaultStep, and passes Dispatchers.IO. The five get() arguments are
    // matched by constructor parameter type.
    factory {
        ActionInteractor(
            get(),
            get(),
            get(),
            get(),
            get(),
            StepChain(
                listOf(
                    ServiceInfoStep(get()),
                    DefaultStep()
                )
            ),
            Dispatchers.IO
        )
    }
}

private val platformModule = module {
}

private val guardModule = module {
    // The definitions are passed as prebuilt values instead of lambdas, and because they are
    // factories, each runs again on every lookup.
    factory(definition = GuardStatusReaderFactory)
    factory(definition = GuardStatusWriterFactory)
    factory(definition = GuardStatusObserverFactory)
    factory(definition = GuardStatusResetterFactory)
}

private val featureModule = module {
}

private val serviceModule = module {
    factory { ServiceInteractor(get(), Dispatchers.IO) }
}

private val coreModule = createCatalogModule()

private val pagesModule = createPagesModule()

// Koin modules of the SDK, in the order they are loaded.
val modules = listOf(
    receiverModule,
    coreModule,
    messagingModule,
    actionModule,
    platformModule,
    guardModule,
    featureModule,
    pagesModule,
    serviceModule
)
