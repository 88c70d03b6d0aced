package com.telteno.ucf.identityinsurance.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin modules of the identity insurance feature. This build has no identity insurance engine: the SDK facade reports the feature as not licensed (NotIncludedIdentityInsuranceSdk), so the feature brings no definitions of its own.
 */
val identityInsuranceModules: List<Module> = listOf(module { })
