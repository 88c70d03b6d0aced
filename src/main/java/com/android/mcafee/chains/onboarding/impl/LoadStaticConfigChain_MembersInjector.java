/*
 * Gives a LoadStaticConfigChain its mConfigManager from a javax.inject provider. injectMembers
 * fetches one ConfigManager per call and hands it to the static injectMConfigManager, which writes
 * the field directly and can be called alone.
 */
package com.android.mcafee.chains.onboarding.impl;

import com.android.mcafee.providers.ConfigManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoadStaticConfigChain_MembersInjector implements MembersInjector<LoadStaticConfigChain> {
  private final Provider<ConfigManager> configManagerProvider;

  public LoadStaticConfigChain_MembersInjector(Provider<ConfigManager> configManagerProvider) {
    // Only keeps the provider; no ConfigManager is obtained until injectMembers runs.
    this.configManagerProvider = configManagerProvider;
  }

  public static MembersInjector<LoadStaticConfigChain> create(
      Provider<ConfigManager> configManagerProvider) {
    return new LoadStaticConfigChain_MembersInjector(configManagerProvider);
  }

  @Override
  public void injectMembers(LoadStaticConfigChain instance) {
    injectMConfigManager(instance, configManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.chains.onboarding.impl.LoadStaticConfigChain.mConfigManager")
  public static void injectMConfigManager(LoadStaticConfigChain instance,
      ConfigManager mConfigManager) {
    // The value is assigned unchecked, so a null from the provider lands in the field.
    instance.mConfigManager = mConfigManager;
  }
}
