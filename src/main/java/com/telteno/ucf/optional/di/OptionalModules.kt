package com.telteno.ucf.optional.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin modules of the optional features (trusted shopping, banking protection), loaded when the build includes one of them.
 */
val optionalModules: List<Module> = listOf(module { })
