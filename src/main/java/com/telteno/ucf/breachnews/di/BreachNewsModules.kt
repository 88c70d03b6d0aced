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
import com.telteno.ucf.breach.data.remote.news.api.BreachApiProvider
import com.telteno.ucf.interfaces.DoormanApi
import com.telteno.ucf.pedestal.interfaces.SdkConfiguration
import com.telteno.ucf.pedestal.interfaces.doorman.DoormanServiceApis
import com.telteno.ucf.pedestal.interfaces.client.ApiClient
import androidx.lifecycle.LiveData
import com.telteno.ucf.domain.usecase.InitializeUseCase
import com.telteno.ucf.interfaces.FeatureState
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
    // The feature is provisioned when these modules are loaded; it is enabled as requested and
    // active as the manager shows it.
    factory {
        val manager: BreachNewsFeatureManager = get()
        InitializeUseCase(object : FeatureState {
            override fun isProvisioned(): Boolean = true
            override fun enabled(): LiveData<Boolean> = manager.padding()
            override fun active(): LiveData<Boolean> = manager.displayedLiveData()
        })
    }
    // The breach news and topics APIs at the content publisher endpoint that the doorman allows,
    // else at the breach_news service of the doorman server; the
    // client information gives the User-Agent. A factory, so each call sees the current services.
    factory {
        val allowed = get<DoormanApi>().servicesState.value?.breachNews
        val fallback = ApiClient.Config("${get<SdkConfiguration>().doormanUri().trimEnd('/')}/breach_news/")
        fun config(endpoint: DoormanServiceApis.Endpoint?): ApiClient.Config =
            endpoint?.let { ApiClient.Config(it.serviceUrl, it.headers, it.params) } ?: fallback
        BreachApiProvider(config(allowed?.contentPublisher), config(allowed?.contentPublisher), get())
    }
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
