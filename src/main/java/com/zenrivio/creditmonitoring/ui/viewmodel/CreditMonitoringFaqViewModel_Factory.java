/*
 * Builds CreditMonitoringFaqViewModel objects for Dagger from five providers: the application,
 * product settings, app state manager, phone utilities and user info. The constructor stores them
 * unresolved. get() fetches each one once per call, in constructor order, and hands the values to
 * newInstance, which creates a new view model every time. create is a static shortcut to the
 * constructor, and newInstance can be used alone when the dependencies are already resolved.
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
public final class CreditMonitoringFaqViewModel_Factory implements Factory<CreditMonitoringFaqViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<ProductSettings> productSettingsProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

    private final Provider<UserInfoProvider> userInfoProvider;

    /**
     * The constructor only assigns fields. A null provider is accepted here and fails only when
     * get() calls it.
     */
    public CreditMonitoringFaqViewModel_Factory(Provider<Application> applicationProvider,
                                                Provider<ProductSettings> productSettingsProvider,
                                                Provider<AppStateManager> appStateManagerProvider,
                                                Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
                                                Provider<UserInfoProvider> userInfoProvider) {
        this.applicationProvider = applicationProvider;
        this.productSettingsProvider = productSettingsProvider;
        this.appStateManagerProvider = appStateManagerProvider;
        this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
        this.userInfoProvider = userInfoProvider;
    }

    public static CreditMonitoringFaqViewModel_Factory create(Provider<Application> applicationProvider,
                                                              Provider<ProductSettings> productSettingsProvider,
                                                              Provider<AppStateManager> appStateManagerProvider,
                                                              Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
                                                              Provider<UserInfoProvider> userInfoProvider) {
        return new CreditMonitoringFaqViewModel_Factory(applicationProvider, productSettingsProvider, appStateManagerProvider, commonPhoneUtilsProvider, userInfoProvider);
    }

    /**
     * The order here is application, product settings, app state manager, phone utilities, user
     * info. It differs from the other factories in this package, so it has to be checked against
     * this view model's own constructor.
     */
    public static CreditMonitoringFaqViewModel newInstance(Application application,
                                                           ProductSettings productSettings,
                                                           AppStateManager appStateManager,
                                                           CommonPhoneUtils commonPhoneUtils,
                                                           UserInfoProvider userInfoProvider) {
        return new CreditMonitoringFaqViewModel(application, productSettings, appStateManager, commonPhoneUtils, userInfoProvider);
    }

    @Override
    public CreditMonitoringFaqViewModel get() {
        // Each call resolves all five providers again and builds a separate view model. Earlier
        // results are not cached by this factory.
        return newInstance(applicationProvider.get(), productSettingsProvider.get(), appStateManagerProvider.get(), commonPhoneUtilsProvider.get(), userInfoProvider.get());
    }
}
