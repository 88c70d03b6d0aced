package com.telteno.ucf.idp.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin modules of identity protection (monitoring of the user's e-mail addresses, phones ... in breaches), loaded when the build includes it. The identity monitoring sources are added here as they are written.
 */
val idpModules: List<Module> = listOf(module { })
