/*
 * Builds CreditMonitoringSetUpViewModel objects for Dagger from five providers: the application,
 * user info, product settings, app state manager and phone utilities. The constructor only stores
 * them. Each get() call resolves every provider once, left to right, and passes the results to
 * newInstance, which constructs a new view model. create is a static wrapper around the
 * constructor, and newInstance lets other code build the view model from values already in hand.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditMonitoringSetUpViewModel_Factory implements Factory<CreditMonitoringSetUpViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<UserInfoProvider> userInfoProvider;

    private final Provider<ProductSettings> productSettingsProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

    /**
     * Providers are not checked or resolved here. A null provider surfaces as a
     * NullPointerException on the first get().
     */
    public CreditMonitoringSetUpViewModel_Factory(Provider<Application> applicationProvider,
                                                  Provider<UserInfoProvider> userInfoProvider,
                                                  Provider<ProductSettings> productSettingsProvider,
                                                  Provider<AppStateManager> appStateManagerProvider,
                                                  Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
        this.applicationProvider = applicationProvider;
        this.userInfoProvider = userInfoProvider;
        this.productSettingsProvider = productSettingsProvider;
        this.appStateManagerProvider = appStateManagerProvider;
        this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    }

    public static CreditMonitoringSetUpViewModel_Factory create(Provider<Application> applicationProvider,
                                                                Provider<UserInfoProvider> userInfoProvider,
                                                                Provider<ProductSettings> productSettingsProvider,
                                                                Provider<AppStateManager> appStateManagerProvider,
                                                                Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
        return new CreditMonitoringSetUpViewModel_Factory(applicationProvider, userInfoProvider, productSettingsProvider, appStateManagerProvider, commonPhoneUtilsProvider);
    }

    /**
     * The parameter order must match the view model constructor. User info comes second here,
     * ahead of product settings.
     */
    public static CreditMonitoringSetUpViewModel newInstance(Application application,
                                                             UserInfoProvider userInfoProvider,
                                                             ProductSettings productSettings,
                                                             AppStateManager appStateManager,
                                                             CommonPhoneUtils commonPhoneUtils) {
        return new CreditMonitoringSetUpViewModel(application, userInfoProvider, productSettings, appStateManager, commonPhoneUtils);
    }

    @Override
    public CreditMonitoringSetUpViewModel get() {
        // Each call builds a new view model from freshly resolved dependencies. If a provider
        // throws, no instance is returned and the later providers are skipped.
        return newInstance(applicationProvider.get(), userInfoProvider.get(), productSettingsProvider.get(), appStateManagerProvider.get(), commonPhoneUtilsProvider.get());
    }
}
