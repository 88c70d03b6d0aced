package com.telteno.ucf.breachnews.di

import com.telteno.ucf.breachnews.BreachNewsController
import com.telteno.ucf.breachnews.BreachNewsFeatureManager
import com.telteno.ucf.breachnews.data.source.articles.ArticleSource
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of the breach-news feature, loaded by the SDK core when the feature is on: one
 * article cache, shared by the feature manager, and one controller for the feature entries.
 */
val breachNewsModules: Module = module {
    single { ArticleSource() }
    single { BreachNewsFeatureManager(get()) }
    single { BreachNewsController() }
}
