/*
 * Builds CreditAlertDetailViewModel objects for Dagger from three providers: the application, the
 * app state manager and the feature manager. get() resolves them in that order and passes them to
 * newInstance, which constructs a new view model on every call. create is a static wrapper around
 * the constructor.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditAlertDetailViewModel_Factory implements Factory<CreditAlertDetailViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    /**
     * The constructor only stores the providers, and nothing is resolved until get() runs.
     */
    public CreditAlertDetailViewModel_Factory(Provider<Application> applicationProvider,
                                              Provider<AppStateManager> appStateManagerProvider,
                                              Provider<FeatureManager> featureManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.appStateManagerProvider = appStateManagerProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    public static CreditAlertDetailViewModel_Factory create(Provider<Application> applicationProvider,
                                                            Provider<AppStateManager> appStateManagerProvider,
                                                            Provider<FeatureManager> featureManagerProvider) {
        return new CreditAlertDetailViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider);
    }

    @Override
    public CreditAlertDetailViewModel get() {
        // Arguments are evaluated left to right. A provider that throws stops the later ones from
        // being resolved, and no view model is returned.
        return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
    }

    public static CreditAlertDetailViewModel newInstance(Application application, AppStateManager appStateManager, FeatureManager featureManager) {
        return new CreditAlertDetailViewModel(application, appStateManager, featureManager);
    }
}
