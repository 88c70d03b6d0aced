/*
 * Produces the ExternalDependencyProvider by passing an AppStateManager, a dialing-code String and
 * a UserInfoProvider to ISPSDKModule.getISPSDKConfigProvider. get() resolves the three providers
 * in that order. The static helper then calls the module and throws NullPointerException on a null
 * result.
 */
package com.zenrivio.ispsdk.dagger;

import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.ispsdk.provider.ExternalDependencyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ISPSDKModule_GetISPSDKConfigProviderFactory implements Factory<ExternalDependencyProvider> {
  private final ISPSDKModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  // This is typed only as Provider<String>, so whatever String is wired here is passed as
  // dialingCode. The String produced by ISPSDKModule_GetDialingCodeFactory has the matching type.
  private final Provider<String> dialingCodeProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  public ISPSDKModule_GetISPSDKConfigProviderFactory(ISPSDKModule module,
      Provider<AppStateManager> appStateManagerProvider, Provider<String> dialingCodeProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.dialingCodeProvider = dialingCodeProvider;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public ExternalDependencyProvider get() {
    return getISPSDKConfigProvider(module, appStateManagerProvider.get(), dialingCodeProvider.get(), userInfoProvider.get());
  }

  public static ISPSDKModule_GetISPSDKConfigProviderFactory create(ISPSDKModule module,
      Provider<AppStateManager> appStateManagerProvider, Provider<String> dialingCodeProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    return new ISPSDKModule_GetISPSDKConfigProviderFactory(module, appStateManagerProvider, dialingCodeProvider, userInfoProvider);
  }

  // Its ExternalDependencyProvider result is the input type that
  // ISPSDKModule_GetISPConfigProviderFactory needs to build a Config.
  public static ExternalDependencyProvider getISPSDKConfigProvider(ISPSDKModule instance,
      AppStateManager appStateManager, String dialingCode, UserInfoProvider userInfoProvider) {
    return Preconditions.checkNotNullFromProvides(instance.getISPSDKConfigProvider(appStateManager, dialingCode, userInfoProvider));
  }
}
