/*
 * Builds CreditMonitoringSettingsViewModel objects for Dagger from five providers: the
 * application, product settings, app state manager, feature manager and phone utilities. The
 * constructor stores them unresolved. Each get() call fetches them in that order and passes the
 * values to newInstance, which constructs a new view model each time. create is a static shortcut
 * to the constructor, and newInstance builds the view model from values that are already resolved.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditMonitoringSettingsViewModel_Factory implements Factory<CreditMonitoringSettingsViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<ProductSettings> productSettingsProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

    /**
     * Only field assignment happens here. Dependency creation is deferred to get().
     */
    public CreditMonitoringSettingsViewModel_Factory(Provider<Application> applicationProvider,
                                                     Provider<ProductSettings> productSettingsProvider,
                                                     Provider<AppStateManager> appStateManagerProvider,
                                                     Provider<FeatureManager> featureManagerProvider,
                                                     Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
        this.applicationProvider = applicationProvider;
        this.productSettingsProvider = productSettingsProvider;
        this.appStateManagerProvider = appStateManagerProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    }

    public static CreditMonitoringSettingsViewModel_Factory create(Provider<Application> applicationProvider,
                                                                   Provider<ProductSettings> productSettingsProvider,
                                                                   Provider<AppStateManager> appStateManagerProvider,
                                                                   Provider<FeatureManager> featureManagerProvider,
                                                                   Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
        return new CreditMonitoringSettingsViewModel_Factory(applicationProvider, productSettingsProvider, appStateManagerProvider, featureManagerProvider, commonPhoneUtilsProvider);
    }

    /**
     * This passes the arguments through unchanged, in constructor order. With five distinct types,
     * a reordering is rejected by the compiler rather than swapping values.
     */
    public static CreditMonitoringSettingsViewModel newInstance(Application application,
                                                                ProductSettings productSettings,
                                                                AppStateManager appStateManager,
                                                                FeatureManager featureManager,
                                                                CommonPhoneUtils commonPhoneUtils) {
        return new CreditMonitoringSettingsViewModel(application, productSettings, appStateManager, featureManager, commonPhoneUtils);
    }

    @Override
    public CreditMonitoringSettingsViewModel get() {
        // Arguments are evaluated left to right, so the application provider is resolved first and
        // the phone utilities provider last. A failure part-way means no view model is built.
        return newInstance(applicationProvider.get(), productSettingsProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get(), commonPhoneUtilsProvider.get());
    }
}
