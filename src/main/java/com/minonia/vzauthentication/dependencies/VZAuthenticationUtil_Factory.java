/*
 * Dagger factory that assembles a VZAuthenticationUtil from six dependencies: context, bundle
 * factory, configuration, system info, package manager and the mockable Build wrapper. create
 * stores one provider per dependency. get resolves all of them and hands them to newInstance,
 * which passes them to the constructor in the same order. No scope or qualifier is recorded, so
 * the factory keeps no instance between calls.
 */
package com.minonia.vzauthentication.dependencies;

import android.content.Context;
import android.content.pm.PackageManager;

import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.os.BundleFactory;
import com.minonia.vzauthentication.VZAuthenticationConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("nullness")
public final class VZAuthenticationUtil_Factory implements Factory<VZAuthenticationUtil> {
  /**
   * Providers are kept in constructor-argument order; get and newInstance must keep that order
   * when a dependency is added or removed.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BundleFactory> bundleFactoryProvider;

  private final Provider<VZAuthenticationConfiguration> vzAuthenticationConfigurationProvider;

  private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<Build> buildProvider;

  public VZAuthenticationUtil_Factory(
      Provider<Context> contextProvider,
      Provider<BundleFactory> bundleFactoryProvider,
      Provider<VZAuthenticationConfiguration> vzAuthenticationConfigurationProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<Build> buildProvider) {
    this.contextProvider = contextProvider;
    this.bundleFactoryProvider = bundleFactoryProvider;
    this.vzAuthenticationConfigurationProvider = vzAuthenticationConfigurationProvider;
    this.androidSystemInfoProvider = androidSystemInfoProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public VZAuthenticationUtil get() {
    // Resolves every provider on each call and builds a new util; if a provider throws, the
    // constructor never runs.
    return newInstance(
        contextProvider.get(),
        bundleFactoryProvider.get(),
        vzAuthenticationConfigurationProvider.get(),
        androidSystemInfoProvider.get(),
        packageManagerProvider.get(),
        buildProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get is called.
   */
  public static VZAuthenticationUtil_Factory create(
      Provider<Context> contextProvider,
      Provider<BundleFactory> bundleFactoryProvider,
      Provider<VZAuthenticationConfiguration> vzAuthenticationConfigurationProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<Build> buildProvider) {
    return new VZAuthenticationUtil_Factory(
        contextProvider,
        bundleFactoryProvider,
        vzAuthenticationConfigurationProvider,
        androidSystemInfoProvider,
        packageManagerProvider,
        buildProvider);
  }

  /**
   * Bypasses the providers entirely, building the util from dependencies already in hand, in the
   * constructor's parameter order.
   */
  public static VZAuthenticationUtil newInstance(
      Context context,
      BundleFactory bundleFactory,
      VZAuthenticationConfiguration vzAuthenticationConfiguration,
      AndroidSystemInfo androidSystemInfo,
      PackageManager packageManager,
      Build build) {
    return new VZAuthenticationUtil(context, bundleFactory, vzAuthenticationConfiguration, androidSystemInfo, packageManager, build);
  }
}
