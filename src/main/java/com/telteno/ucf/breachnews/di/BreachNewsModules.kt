package com.telteno.ucf.breachnews.di

import com.telteno.ucf.breachnews.BreachNewsController
import com.telteno.ucf.breachnews.BreachNewsFeatureManager
import com.telteno.ucf.breachnews.data.source.articles.ArticleSource
import com.telteno.ucf.breachnews.usecase.GetTopicsUseCase
import com.telteno.ucf.breachnews.usecase.GetRecentArticlesUseCase
import com.telteno.ucf.breachnews.usecase.SubscribeToTopicsUseCase
import com.telteno.ucf.breachnews.usecase.GetSubscribedTopicsUseCase
import com.telteno.ucf.breachnews.usecase.UnsubscribeFromTopicsUseCase
import com.telteno.ucf.breachnews.usecase.GetArticlesByTopicUseCase
import com.telteno.ucf.breachnews.usecase.GetBreachArticleUseCase
import com.telteno.ucf.breachnews.usecase.GetArchivedArticlesUseCase
import com.telteno.ucf.breachnews.usecase.ArchiveArticlesUseCase
import com.telteno.ucf.breachnews.usecase.UnarchiveArticlesUseCase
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
    // The breach news calls of the SDK; each reads the server through the BreachApiProvider.
    factory { GetTopicsUseCase(get()) }
    factory { GetRecentArticlesUseCase(get()) }
    factory { SubscribeToTopicsUseCase(get()) }
    factory { GetSubscribedTopicsUseCase(get()) }
    factory { UnsubscribeFromTopicsUseCase(get()) }
    factory { GetArticlesByTopicUseCase(get()) }
    factory { GetBreachArticleUseCase(get()) }
    factory { GetArchivedArticlesUseCase(get()) }
    factory { ArchiveArticlesUseCase(get()) }
    factory { UnarchiveArticlesUseCase(get()) }
}
