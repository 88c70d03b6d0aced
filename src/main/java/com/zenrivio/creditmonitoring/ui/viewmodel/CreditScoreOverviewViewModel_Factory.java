/*
 * Builds CreditScoreOverviewViewModel objects for Dagger from six providers: the application,
 * feature manager, app state manager, product settings, user info and phone utilities. The
 * constructor stores the providers without resolving them. Each get() call resolves all six, left
 * to right, and passes them to newInstance, which constructs a new view model on every call.
 * create is a static wrapper around the constructor, and newInstance builds the view model from
 * values already in hand.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CreditScoreOverviewViewModel_Factory implements Factory<CreditScoreOverviewViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    private final Provider<ProductSettings> productSettingsProvider;

    private final Provider<UserInfoProvider> userInfoProvider;

    private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

    /**
     * The constructor only assigns fields. Each provider is first called inside get(), so a
     * missing binding or a null provider surfaces there.
     */
    public CreditScoreOverviewViewModel_Factory(Provider<Application> applicationProvider,
                                                Provider<FeatureManager> featureManagerProvider,
                                                Provider<AppStateManager> appStateManagerProvider,
                                                Provider<ProductSettings> productSettingsProvider,
                                                Provider<UserInfoProvider> userInfoProvider,
                                                Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
        this.applicationProvider = applicationProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.appStateManagerProvider = appStateManagerProvider;
        this.productSettingsProvider = productSettingsProvider;
        this.userInfoProvider = userInfoProvider;
        this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    }

    public static CreditScoreOverviewViewModel_Factory create(Provider<Application> applicationProvider,
                                                              Provider<FeatureManager> featureManagerProvider,
                                                              Provider<AppStateManager> appStateManagerProvider,
                                                              Provider<ProductSettings> productSettingsProvider,
                                                              Provider<UserInfoProvider> userInfoProvider,
                                                              Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
        return new CreditScoreOverviewViewModel_Factory(applicationProvider, featureManagerProvider, appStateManagerProvider, productSettingsProvider, userInfoProvider, commonPhoneUtilsProvider);
    }

    /**
     * The order here is application, feature manager, app state manager, product settings, user
     * info, phone utilities. It must match this view model's constructor, and since the six types
     * are distinct, the compiler enforces it.
     */
    public static CreditScoreOverviewViewModel newInstance(Application application,
                                                           FeatureManager featureManager,
                                                           AppStateManager appStateManager,
                                                           ProductSettings productSettings,
                                                           UserInfoProvider userInfoProvider,
                                                           CommonPhoneUtils commonPhoneUtils) {
        return new CreditScoreOverviewViewModel(application, featureManager, appStateManager, productSettings, userInfoProvider, commonPhoneUtils);
    }

    @Override
    public CreditScoreOverviewViewModel get() {
        // Each call yields a separate view model. Whether the dependencies inside it are shared
        // depends on what the providers return.
        return newInstance(applicationProvider.get(), featureManagerProvider.get(), appStateManagerProvider.get(), productSettingsProvider.get(), userInfoProvider.get(), commonPhoneUtilsProvider.get());
    }
}
