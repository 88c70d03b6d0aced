/*
 * Builds, on each call, a new list of the storages and providers the SDK registers:
 * preference-backed settings, configuration storages, the product and user providers, further
 * preference stores and the state manager, then whatever Capabilities supplies. Several stores
 * share the SettingsEncryptor singleton, whose encode and decode throw until initKey has set a
 * key.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.sdk.internal.Capabilities;
import com.zenrivio.stp.storage.SdkStateManager;
import com.zenrivio.stp.storage.Storage;
import com.zenrivio.stp.storage.StorageAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class SdkStorageAgent implements StorageAgent {

    @NonNull
    @Override
    public final Collection<Storage> getStorage(@NonNull Context context) {
        List<Storage> storages = new ArrayList<>();
        // One encryptor instance serves the subscription and onboarding preferences and the
        // SdkStateManager, while ActivationEncSettings uses PrefsEncryptor instead.
        SettingsEncryptor encryptor = SettingsEncryptor.getInstance();
        storages.add(new SubscriptionPreferences(context, encryptor));
        storages.add(new OnboardingPreferences(context, encryptor));
        storages.add(new DeviceIdSettings(context));
        storages.add(new ActivationEncSettings(context, PrefsEncryptor.getInstance()));
        storages.add(new ActivationSettings(context));
        storages.add(new InstanceIdStorage(context));
//      Inserting PP storages
        storages.add(TokenConfig.INSTANCE);
        storages.add(OnboardingConfig.INSTANCE);
        storages.add(new HubConfig());
        storages.add(new AnalyticsConfig());
        storages.add(new SubscriptionConfig());
        storages.add(new ActivationConfig());
        storages.add(new PolicyConfig());
        storages.add(new CspConfig());

        // Providers |
        storages.add(new ProductNameProvider(context));
        storages.add(new UserProvider(context));

        storages.add(new HubPreferences(context));
        storages.add(new ActivationPreferences(context));
        storages.add(new AnalyticsPreferences(context));
        storages.add(new PolicyPreferences(context));
        storages.add(new SdkStateManager(context, encryptor));

        // | For capabilities
        Storage[] capsStores = Capabilities.Companion.getStorages(context);
        for (Storage store : capsStores) {
            storages.add(store);
        }

        return storages;
    }
}
