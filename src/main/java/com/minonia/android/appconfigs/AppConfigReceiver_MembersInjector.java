/*
 * Fills the three injected fields of AppConfigReceiver: config manager, optional config handler
 * and log. injectMembers resolves each provider once and assigns the result through a static
 * helper per field. The helpers are public and static, so a receiver can also be filled field by
 * field without building this injector. They write the receiver's package-private fields directly,
 * which requires this class to stay in the same package as the receiver.
 */
package com.minonia.android.appconfigs;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.appconfigs.api.AppConfigHandler;
import com.minonia.android.util.Log;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AppConfigReceiver_MembersInjector implements MembersInjector<AppConfigReceiver> {
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<AppConfigHandler> appConfigHandlerProvider;

  private final Provider<Log> logProvider;

  public AppConfigReceiver_MembersInjector(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AppConfigHandler> appConfigHandlerProvider, Provider<Log> logProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.appConfigHandlerProvider = appConfigHandlerProvider;
    this.logProvider = logProvider;
  }

  public static MembersInjector<AppConfigReceiver> create(
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AppConfigHandler> appConfigHandlerProvider, Provider<Log> logProvider) {
    return new AppConfigReceiver_MembersInjector(apiConfigManagerProvider, appConfigHandlerProvider, logProvider);
  }

  @Override
  public void injectMembers(AppConfigReceiver instance) {
    // The fields are assigned in declaration order. The receiver reads them only after its own
    // injection check succeeds, so this order has no effect on behaviour.
    injectApiConfigManager(instance, apiConfigManagerProvider.get());
    injectAppConfigHandler(instance, appConfigHandlerProvider.get());
    injectLog(instance, logProvider.get());
  }

  @InjectedFieldSignature("com.minonia.android.appconfigs.AppConfigReceiver.apiConfigManager")
  public static void injectApiConfigManager(AppConfigReceiver instance,
      ApiConfigManager apiConfigManager) {
    instance.apiConfigManager = apiConfigManager;
  }

  @InjectedFieldSignature("com.minonia.android.appconfigs.AppConfigReceiver.appConfigHandler")
  public static void injectAppConfigHandler(AppConfigReceiver instance,
      AppConfigHandler appConfigHandler) {
    // The value is assigned as given; a null handler is accepted, which matches the field's
    // nullable annotation and the null check in onReceive.
    instance.appConfigHandler = appConfigHandler;
  }

  @InjectedFieldSignature("com.minonia.android.appconfigs.AppConfigReceiver.log")
  public static void injectLog(AppConfigReceiver instance, Log log) {
    instance.log = log;
  }
}
