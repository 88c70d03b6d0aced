/*
 * Builds CreditMonitoringInfoViewModel objects for Dagger from five providers: the application,
 * product settings, app state manager, feature manager and phone utilities. The constructor stores
 * the providers without resolving them. Each get() call resolves them left to right and passes the
 * results to newInstance, which constructs a new view model each time. create is a static wrapper
 * around the constructor, and newInstance builds the view model directly from resolved values.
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
public final class CreditMonitoringInfoViewModel_Factory implements Factory<CreditMonitoringInfoViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<ProductSettings> productSettingsProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

    /**
     * Nothing is fetched from the providers here, so creating the factory does not create any
     * dependency.
     */
    public CreditMonitoringInfoViewModel_Factory(Provider<Application> applicationProvider,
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

    public static CreditMonitoringInfoViewModel_Factory create(Provider<Application> applicationProvider,
                                                               Provider<ProductSettings> productSettingsProvider,
                                                               Provider<AppStateManager> appStateManagerProvider,
                                                               Provider<FeatureManager> featureManagerProvider,
                                                               Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
        return new CreditMonitoringInfoViewModel_Factory(applicationProvider, productSettingsProvider, appStateManagerProvider, featureManagerProvider, commonPhoneUtilsProvider);
    }

    /**
     * The arguments go straight to the view model constructor in the same order. Since the five
     * types are distinct, a mismatch is caught at compile time.
     */
    public static CreditMonitoringInfoViewModel newInstance(Application application,
                                                            ProductSettings productSettings,
                                                            AppStateManager appStateManager,
                                                            FeatureManager featureManager,
                                                            CommonPhoneUtils commonPhoneUtils) {
        return new CreditMonitoringInfoViewModel(application, productSettings, appStateManager, featureManager, commonPhoneUtils);
    }

    @Override
    public CreditMonitoringInfoViewModel get() {
        // If a provider throws, the ones after it in this argument list are not resolved and no
        // view model is created.
        return newInstance(applicationProvider.get(), productSettingsProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get(), commonPhoneUtilsProvider.get());
    }
}
