package com.telteno.ucf.privacyadvisor.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin modules of the privacy advisor, loaded when the build includes it.
 */
val privacyAdvisorModules: List<Module> = listOf(module { })
