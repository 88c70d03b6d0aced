/*
 * Provides a ModuleStateManager by reading an EncryptedPreferencesSettings and a UserInfoProvider
 * from their providers and passing both to the module's getModuleStateManager method. get performs
 * the lookups on each call. The static getModuleStateManager wraps the module call in a null
 * check, so the binding throws rather than yielding null.
 */
package com.android.mcafee.activation.storage.dagger;

import com.android.mcafee.activation.storage.ModuleStateManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.zenrivio.android.storage.EncryptedPreferencesSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ModuleStateManagerModule_GetModuleStateManagerFactory implements Factory<ModuleStateManager> {
    private final ModuleStateManagerModule module;

    private final Provider<EncryptedPreferencesSettings> settingsProvider;

    private final Provider<UserInfoProvider> userInfoProvider;

    public ModuleStateManagerModule_GetModuleStateManagerFactory(
            ModuleStateManagerModule module, Provider<EncryptedPreferencesSettings> settingsProvider,
            Provider<UserInfoProvider> userInfoProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.userInfoProvider = userInfoProvider;
    }

    @Override
    public ModuleStateManager get() {
        // Settings are fetched before the user info provider. No value is kept between calls, so
        // every get invokes the module method anew.
        return getModuleStateManager(module, settingsProvider.get(), userInfoProvider.get());
    }

    public static ModuleStateManagerModule_GetModuleStateManagerFactory create(
            ModuleStateManagerModule module, Provider<EncryptedPreferencesSettings> settingsProvider,
            Provider<UserInfoProvider> userInfoProvider) {
        return new ModuleStateManagerModule_GetModuleStateManagerFactory(module, settingsProvider, userInfoProvider);
    }

    public static ModuleStateManager getModuleStateManager(ModuleStateManagerModule instance,
            EncryptedPreferencesSettings settings, UserInfoProvider userInfoProvider) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException
        // instead of returning it.
        return Preconditions.checkNotNullFromProvides(instance.getModuleStateManager(settings, userInfoProvider));
    }
}
