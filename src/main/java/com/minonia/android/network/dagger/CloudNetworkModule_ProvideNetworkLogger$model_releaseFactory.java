/*
 * Supplies a NetworkLogger to Dagger by passing a LogImpl to CloudNetworkModule. get() pulls the
 * LogImpl from its provider and calls the static provideNetworkLogger$model_release. That method
 * delegates to the module method of the same name and checks its return for null. create builds
 * the factory from the module and the log provider.
 */
package com.minonia.android.network.dagger;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.network.utils.NetworkLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * get() calls the module on every invocation; the recorded Singleton scope is for the component,
 * which is where the logger would be reused.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudNetworkModule_ProvideNetworkLogger$model_releaseFactory
        implements Factory<NetworkLogger> {
  private final CloudNetworkModule module;

  private final Provider<LogImpl> logProvider;

  public CloudNetworkModule_ProvideNetworkLogger$model_releaseFactory(CloudNetworkModule module,
      Provider<LogImpl> logProvider) {
    this.module = module;
    this.logProvider = logProvider;
  }

  @Override
  public NetworkLogger get() {
    return provideNetworkLogger$model_release(module, logProvider.get());
  }

  public static CloudNetworkModule_ProvideNetworkLogger$model_releaseFactory create(
      CloudNetworkModule module, Provider<LogImpl> logProvider) {
    return new CloudNetworkModule_ProvideNetworkLogger$model_releaseFactory(module, logProvider);
  }

  public static NetworkLogger provideNetworkLogger$model_release(CloudNetworkModule instance,
      LogImpl log) {
    // A null logger from the module causes checkNotNullFromProvides to throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkLogger$model_release(log));
  }
}
