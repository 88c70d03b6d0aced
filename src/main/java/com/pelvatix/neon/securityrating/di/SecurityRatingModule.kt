/*
 * Koin module wiring the feature from API data source through repository and use cases to the
 * ViewModel. Everything except the ViewModel is declared as a single, so one instance of each is
 * shared; the ViewModel is created per request and needs the string-constant map passed as a
 * creation parameter.
 */
package com.pelvatix.neon.securityrating.di

import com.pelvatix.neon.securityrating.data.repository.SecurityRatingRepositoryImpl
import com.pelvatix.neon.securityrating.data.source.SecurityRatingApiDataSource
import com.pelvatix.neon.securityrating.data.source.SecurityRatingApiDataSourceImpl
import com.pelvatix.neon.securityrating.domain.repository.SecurityRatingRepository
import com.pelvatix.neon.securityrating.domain.usecase.GetSecurityRatingFromApiUseCase
import com.pelvatix.neon.securityrating.domain.usecase.SecurityRatingUseCases
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Dependency injection module for the Security Rating feature
 */
val securityRatingModule = module {
    // Data Source
    single<SecurityRatingApiDataSource> {
        SecurityRatingApiDataSourceImpl()
    }

    // Repository
    single<SecurityRatingRepository> {
        // get() resolves the single data source declared above, so every repository call uses the
        // same lazily built Retrofit service.
        SecurityRatingRepositoryImpl(
            apiDataSource = get()
        )
    }

    // Use Cases
    single<GetSecurityRatingFromApiUseCase> {
        GetSecurityRatingFromApiUseCase(repository = get())
    }

    // Use Cases Wrapper
    single<SecurityRatingUseCases> {
        SecurityRatingUseCases(
            getSecurityRatingFromApi = get()
        )
    }

    // ViewModel
    viewModel { (stringConstantsMap: HashMap<String, HashMap<String, Any?>>) ->
        SecurityRatingViewModel(
            securityRatingUseCases = get(),
            stringConstantsMap = stringConstantsMap
        )
    }
}
