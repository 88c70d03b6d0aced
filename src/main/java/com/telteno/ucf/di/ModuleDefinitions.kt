/*
 * Defines a Koin module whose one UcfService is a UcfServiceImpl built from the nullable PIN
 * argument and dependencies resolved from the container.
 */
package com.telteno.ucf.di

import android.content.Context
import com.telteno.ucf.store.LocalStore
import com.telteno.ucf.interfaces.UcfService
import com.telteno.ucf.k.a.e.FsAccessibilityService
import com.telteno.ucf.core.impl.ContextHolder
import com.telteno.ucf.core.impl.UcfServiceImpl
import com.telteno.ucf.pedestal.base.services.ServiceRegistry
import com.telteno.ucf.pedestal.interfaces.DeviceInterface
import com.telteno.ucf.pedestal.interfaces.AccessibilityInterface
import com.telteno.ucf.pedestal.interfaces.platform.PlatformInterface
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module that provides the [UcfService] singleton.
 */
fun ucfModule(developerOptionsPIN: String?): Module = module {

    // Koin creates this once, on first request, and then reuses it.
    single<UcfService> {

        // Each get needs a matching definition in a loaded module, or creation fails; the registry
        // holds one service.
        UcfServiceImpl(
            developerOptionsPIN, get<DeviceInterface>(),
            get<LocalStore>(),
            get<PlatformInterface>(),
            ContextHolder(get<Context>()),
            serviceRegistry = ServiceRegistry(listOf(FsAccessibilityService(get<AccessibilityInterface>())))
        )
    }
}
