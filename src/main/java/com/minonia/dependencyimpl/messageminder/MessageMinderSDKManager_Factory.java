/*
 * Builds MessageMinderSDKManager objects for Dagger. Each get() call resolves a
 * MessagesService.Factory, a Log and an MmConfigurable from their providers and passes them to the
 * constructor in that order. No scope is recorded, and every call returns a new manager.
 */
package com.minonia.dependencyimpl.messageminder;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MessagesService;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageMinderSDKManager_Factory implements Factory<MessageMinderSDKManager> {
  // Provider of a factory rather than of a MessagesService itself, so the manager receives the
  // means to create services, not a ready-made service.
  private final Provider<MessagesService.Factory> messagesServiceFactoryProvider;

  private final Provider<Log> logProvider;

  private final Provider<MmConfigurable> mmConfigurableProvider;

  public MessageMinderSDKManager_Factory(
      Provider<MessagesService.Factory> messagesServiceFactoryProvider,
      Provider<Log> logProvider, Provider<MmConfigurable> mmConfigurableProvider) {
    this.messagesServiceFactoryProvider = messagesServiceFactoryProvider;
    this.logProvider = logProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
  }

  @Override
  public MessageMinderSDKManager get() {
    return newInstance(messagesServiceFactoryProvider.get(), logProvider.get(), mmConfigurableProvider.get());
  }

  public static MessageMinderSDKManager_Factory create(
      Provider<MessagesService.Factory> messagesServiceFactoryProvider,
      Provider<Log> logProvider, Provider<MmConfigurable> mmConfigurableProvider) {
    return new MessageMinderSDKManager_Factory(messagesServiceFactoryProvider, logProvider, mmConfigurableProvider);
  }

  // Bypasses the providers for callers that already hold all three dependencies. The argument
  // order must match the constructor's.
  public static MessageMinderSDKManager newInstance(
      MessagesService.Factory messagesServiceFactory, Log log,
      MmConfigurable mmConfigurable) {
    return new MessageMinderSDKManager(messagesServiceFactory, log, mmConfigurable);
  }
}
