/*
 * Builds CreditScoreFactorViewModel objects for Dagger from four providers: the application,
 * product settings, app state manager and phone utilities. The constructor stores the providers.
 * Each get() call resolves them in that order and passes the results to newInstance, which
 * constructs a new view model every time. create is a static wrapper around the constructor.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditScoreFactorViewModel_Factory implements Factory<CreditScoreFactorViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<ProductSettings> productSettingsProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

    /**
     * Nothing is resolved at construction time. A null provider is accepted and fails only when
     * get() uses it.
     */
    public CreditScoreFactorViewModel_Factory(Provider<Application> applicationProvider,
                                              Provider<ProductSettings> productSettingsProvider,
                                              Provider<AppStateManager> appStateManagerProvider,
                                              Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
        this.applicationProvider = applicationProvider;
        this.productSettingsProvider = productSettingsProvider;
        this.appStateManagerProvider = appStateManagerProvider;
        this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    }

    public static CreditScoreFactorViewModel_Factory create(Provider<Application> applicationProvider,
                                                            Provider<ProductSettings> productSettingsProvider,
                                                            Provider<AppStateManager> appStateManagerProvider,
                                                            Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
        return new CreditScoreFactorViewModel_Factory(applicationProvider, productSettingsProvider, appStateManagerProvider, commonPhoneUtilsProvider);
    }

    /**
     * This can be used without any provider when the four dependencies are already resolved, and
     * it creates a new view model per call.
     */
    public static CreditScoreFactorViewModel newInstance(Application application,
                                                         ProductSettings productSettings,
                                                         AppStateManager appStateManager,
                                                         CommonPhoneUtils commonPhoneUtils) {
        return new CreditScoreFactorViewModel(application, productSettings, appStateManager, commonPhoneUtils);
    }

    @Override
    public CreditScoreFactorViewModel get() {
        // This resolves all four providers on every call, and the factory keeps no reference to
        // the view model it returns.
        return newInstance(applicationProvider.get(), productSettingsProvider.get(), appStateManagerProvider.get(), commonPhoneUtilsProvider.get());
    }
}
