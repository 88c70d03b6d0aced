/*
 * Builds ContactSupportBottomSheetViewModel objects for Dagger from six providers: the
 * application, user info, product settings, feature manager, app state manager and phone
 * utilities. The constructor only stores the providers. Each get() call resolves all six, left to
 * right, and passes them to newInstance, which constructs a new view model on every call. create
 * is a static wrapper around the constructor, and newInstance lets other code build the view model
 * from values it already holds.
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
public final class ContactSupportBottomSheetViewModel_Factory implements Factory<ContactSupportBottomSheetViewModel> {
    /**
     * Field declaration order has no effect. What matters is the argument order in get() and
     * newInstance, which has to match the view model constructor.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<UserInfoProvider> userInfoProvider;

    private final Provider<ProductSettings> productSettingsProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

    /**
     * Providers are not checked for null. A null one fails with a NullPointerException only when
     * get() dereferences it, not here.
     */
    public ContactSupportBottomSheetViewModel_Factory(Provider<Application> applicationProvider,
                                                      Provider<UserInfoProvider> userInfoProvider,
                                                      Provider<ProductSettings> productSettingsProvider,
                                                      Provider<FeatureManager> featureManagerProvider,
                                                      Provider<AppStateManager> appStateManagerProvider,
                                                      Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
        this.applicationProvider = applicationProvider;
        this.userInfoProvider = userInfoProvider;
        this.productSettingsProvider = productSettingsProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.appStateManagerProvider = appStateManagerProvider;
        this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    }

    @Override
    public ContactSupportBottomSheetViewModel get() {
        // Each call returns a distinct view model. Whether the dependencies inside it are shared
        // across calls depends on what the providers return, not on this factory.
        return newInstance(applicationProvider.get(), userInfoProvider.get(), productSettingsProvider.get(), featureManagerProvider.get(), appStateManagerProvider.get(), commonPhoneUtilsProvider.get());
    }

    public static ContactSupportBottomSheetViewModel_Factory create(Provider<Application> applicationProvider,
                                                                    Provider<UserInfoProvider> userInfoProvider,
                                                                    Provider<ProductSettings> productSettingsProvider,
                                                                    Provider<FeatureManager> featureManagerProvider,
                                                                    Provider<AppStateManager> appStateManagerProvider,
                                                                    Provider<CommonPhoneUtils> commonPhoneUtilsProvider) {
        return new ContactSupportBottomSheetViewModel_Factory(applicationProvider, userInfoProvider, productSettingsProvider, featureManagerProvider, appStateManagerProvider, commonPhoneUtilsProvider);
    }

    /**
     * The parameter order mirrors the view model constructor. All six types differ, so a
     * reordering fails to compile instead of silently swapping values.
     */
    public static ContactSupportBottomSheetViewModel newInstance(Application application,
                                                                 UserInfoProvider userInfoProvider,
                                                                 ProductSettings productSettings,
                                                                 FeatureManager featureManager,
                                                                 AppStateManager appStateManager,
                                                                 CommonPhoneUtils commonPhoneUtils) {
        return new ContactSupportBottomSheetViewModel(application, userInfoProvider, productSettings, featureManager, appStateManager, commonPhoneUtils);
    }
}
