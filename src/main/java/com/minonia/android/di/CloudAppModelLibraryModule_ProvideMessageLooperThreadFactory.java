/*
 * Produces the MessageLooperThread binding from a CloudAppMessageLooperThread. Control runs from
 * get() to the provider's get() and then to the static provideMessageLooperThread. That method
 * wraps the module call in Preconditions.checkNotNullFromProvides, so a null from the module
 * throws a NullPointerException instead of being injected.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.CloudAppMessageLooperThread;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideMessageLooperThreadFactory implements Factory<MessageLooperThread> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppMessageLooperThread> cloudAppMessageLooperThreadProvider;

  public CloudAppModelLibraryModule_ProvideMessageLooperThreadFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppMessageLooperThread> cloudAppMessageLooperThreadProvider) {
    this.module = module;
    this.cloudAppMessageLooperThreadProvider = cloudAppMessageLooperThreadProvider;
  }

  /**
   * Resolves the dependency again on every call, so the provider alone decides whether the same
   * thread object comes back each time; nothing is cached here.
   */
  @Override
  public MessageLooperThread get() {
    return provideMessageLooperThread(module, cloudAppMessageLooperThreadProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideMessageLooperThreadFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppMessageLooperThread> cloudAppMessageLooperThreadProvider) {
    return new CloudAppModelLibraryModule_ProvideMessageLooperThreadFactory(module, cloudAppMessageLooperThreadProvider);
  }

  /**
   * Static so a caller that already holds a CloudAppMessageLooperThread can apply the module
   * method without first building a factory or provider.
   */
  public static MessageLooperThread provideMessageLooperThread(CloudAppModelLibraryModule module,
      CloudAppMessageLooperThread cloudAppMessageLooperThread) {
    return Preconditions.checkNotNullFromProvides(module.provideMessageLooperThread(cloudAppMessageLooperThread));
  }
}
