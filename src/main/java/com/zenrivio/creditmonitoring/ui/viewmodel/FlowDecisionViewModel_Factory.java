/*
 * Builds FlowDecisionViewModel objects for Dagger from five providers: the application, user info,
 * app state manager, product settings and phone utilities. The constructor stores them unresolved.
 * Each get() call fetches every provider once, in that order, and hands the values to newInstance,
 * which constructs a new view model each time. create is a static wrapper around the constructor,
 * and newInstance can be called directly with resolved values.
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
public final class FlowDecisionViewModel_Factory implements Factory<FlowDecisionViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<UserInfoProvider> userInfoProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    private final Provider<ProductSettings> productSettingsProvider;

    private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

    /**
     * Only field assignment happens here. A null provider is not rejected until get() calls it.
     */
    public FlowDecisionViewModel_Factory(Provider<Application> applicationProvider,
                                         Provider<UserInfoProvider> userInfoProvider,
                                         Provider<AppStateManager> appStateManagerProvider,
                                         Provider<ProductSettings> productSettingsProvider,
                                         Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
        this.applicationProvider = applicationProvider;
        this.userInfoProvider = userInfoProvider;
        this.appStateManagerProvider = appStateManagerProvider;
        this.productSettingsProvider = productSettingsProvider;
        this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    }

    public static FlowDecisionViewModel_Factory create(Provider<Application> applicationProvider,
                                                       Provider<UserInfoProvider> userInfoProvider,
                                                       Provider<AppStateManager> appStateManagerProvider,
                                                       Provider<ProductSettings> productSettingsProvider,
                                                       Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
        return new FlowDecisionViewModel_Factory(applicationProvider, userInfoProvider, appStateManagerProvider, productSettingsProvider, commonPhoneUtilsProvider);
    }

    /**
     * The arguments go to the view model constructor in the same order. The app state manager
     * comes before product settings here, unlike most other factories in this package.
     */
    public static FlowDecisionViewModel newInstance(Application application,
                                                    UserInfoProvider userInfoProvider,
                                                    AppStateManager appStateManager,
                                                    ProductSettings productSettings,
                                                    CommonPhoneUtils commonPhoneUtils) {
        return new FlowDecisionViewModel(application, userInfoProvider, appStateManager, productSettings, commonPhoneUtils);
    }

    @Override
    public FlowDecisionViewModel get() {
        // Arguments are evaluated left to right. If one provider throws, the later ones are not
        // resolved and no view model is returned.
        return newInstance(applicationProvider.get(), userInfoProvider.get(), appStateManagerProvider.get(), productSettingsProvider.get(), commonPhoneUtilsProvider.get());
    }
}
