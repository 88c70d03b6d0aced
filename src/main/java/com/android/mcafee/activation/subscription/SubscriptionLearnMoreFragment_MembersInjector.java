/*
 * Injects a SubscriptionLearnMoreFragment with a ViewModelProvider.Factory and a ProductSettings.
 * injectMembers obtains one value from each provider and assigns them to the viewModelFactory and
 * mProductSettings fields. The static methods each set one field and can be used independently,
 * while create builds the injector from the two providers. Unlike the two SubscriptionIntro
 * injectors, the second field here holds ProductSettings rather than AppStateManager.
 */
package com.android.mcafee.activation.subscription;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.productsettings.ProductSettings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SubscriptionLearnMoreFragment_MembersInjector implements MembersInjector<SubscriptionLearnMoreFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<ProductSettings> productSettingsProvider;

    public SubscriptionLearnMoreFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<ProductSettings> productSettingsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.productSettingsProvider = productSettingsProvider;
    }

    public static MembersInjector<SubscriptionLearnMoreFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<ProductSettings> productSettingsProvider) {
        return new SubscriptionLearnMoreFragment_MembersInjector(viewModelFactoryProvider, productSettingsProvider);
    }

    @Override
    public void injectMembers(SubscriptionLearnMoreFragment instance) {
        // The view-model factory is injected before the product settings. Both providers are
        // queried anew each time injectMembers runs, so a second call replaces both fields.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectMProductSettings(instance, productSettingsProvider.get());
    }

    @InjectedFieldSignature("com.android.mcafee.activation.subscription.SubscriptionLearnMoreFragment.viewModelFactory")
    public static void injectViewModelFactory(SubscriptionLearnMoreFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        // Direct field assignment requires viewModelFactory to be visible from this package rather
        // than private.
        instance.viewModelFactory = viewModelFactory;
    }

    @InjectedFieldSignature("com.android.mcafee.activation.subscription.SubscriptionLearnMoreFragment.mProductSettings")
    public static void injectMProductSettings(SubscriptionLearnMoreFragment instance,
            ProductSettings mProductSettings) {
        // No null check is made, so a null ProductSettings from the provider is written to the
        // field unchanged.
        instance.mProductSettings = mProductSettings;
    }
}
