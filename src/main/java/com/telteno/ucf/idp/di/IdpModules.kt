package com.telteno.ucf.idp.di

import com.telteno.ucf.identitymonitoring.di.identityMonitoringModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin modules of identity protection (monitoring of the user's e-mail addresses, phones ... in breaches), loaded when the build includes it.
 */
val idpModules: List<Module> = listOf(module { }, identityMonitoringModule)
