package com.telteno.ucf.datacleanup.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin modules of personal data cleanup (removal of the user's data from data brokers), loaded when the build includes it.
 */
val personalDataCleanupModules: List<Module> = listOf(module { })
