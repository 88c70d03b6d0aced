/*
 * Koin module for device security. It takes the KeyguardManager from the Context system service
 * and passes it to IsDeviceSecureUseCase and KeyguardStateRepositoryImpl.
 * ObserveKeyguardStateUseCase reads that repository. Koin resolves each get() when the object is
 * built, so the order of declarations does not matter.
 */
package com.telteno.ucf.devicesecurity.di

import android.app.KeyguardManager
import android.content.Context
import com.telteno.ucf.devicesecurity.api.DeviceSecurityService
import com.telteno.ucf.devicesecurity.data.DeviceSecurityServiceImpl
import com.telteno.ucf.devicesecurity.data.KeyguardStateRepository
import com.telteno.ucf.devicesecurity.data.KeyguardStateRepositoryImpl
import com.telteno.ucf.devicesecurity.usecase.IsDeviceSecureUseCase
import com.telteno.ucf.devicesecurity.usecase.ObserveKeyguardStateUseCase
import org.koin.dsl.module

val deviceSecurityModule = module {

    single { IsDeviceSecureUseCase(get()) }

    single { get<Context>().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager }

    single<KeyguardStateRepository> { KeyguardStateRepositoryImpl(get(), services = get()) }

    // Factory scope gives each injection a new instance, so each one starts with its own empty
    // last-emitted state.
    factory { ObserveKeyguardStateUseCase(get()) }

    single<DeviceSecurityService> { DeviceSecurityServiceImpl() }

}
