package com.telteno.ucf.passcode.di

import com.telteno.ucf.devicesecurity.di.deviceSecurityModule
import org.koin.core.module.Module

/**
 * The Koin modules of the passcode check (whether the device has a screen lock), loaded when the
 * build includes it: the device security checks of the keyguard.
 */
val passcodeCheckModules: List<Module> = listOf(deviceSecurityModule)
