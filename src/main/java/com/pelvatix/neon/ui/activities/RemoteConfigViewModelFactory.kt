/*
 * Builds a RemoteConfigViewModel through Koin when invoked, so it can be passed wherever a `() ->
 * ViewModel` is expected. The activity's ViewModelStore is the store, so the instance is looked up
 * or created there and lives as long as that store.
 */
package com.pelvatix.neon.ui.activities

import org.koin.android.ext.android.getKoinScope

/**
 * Factory for creating RemoteConfigViewModel from a ComponentActivity.
 */
internal class RemoteConfigViewModelFactory(
    private val activity: androidx.activity.ComponentActivity,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras)?,
    private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?
) : Function0<androidx.lifecycle.ViewModel> {
    /**
     * resolveViewModel is marked as internal Koin API, so calling it needs this opt-in.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): androidx.lifecycle.ViewModel {
        // Caller-supplied extras take precedence over the activity's default creation extras, and
        // the activity's Koin scope is the resolution scope.
        return org.koin.viewmodel.resolveViewModel(
            com.pelvatix.neon.remoteconfig.presentation.viewmodel.RemoteConfigViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
