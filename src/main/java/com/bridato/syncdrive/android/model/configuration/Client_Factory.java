/*
 * Creates Client instances for dependency injection from five providers, one per constructor
 * argument. get() resolves all five at once and passes the plain values to newInstance(), the only
 * place here that calls the Client constructor; create() builds the factory itself. The factory
 * holds no Client, so each get() makes a new one and repeats the identifier and user-agent setup.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.content.Context;
import android.content.pm.PackageManager;

import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Client_Factory implements Factory<Client> {
  private final Provider<Context> contextProvider;

  private final Provider<Build> buildProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<PackageManager> packageManagerProvider;

  // Supplies the language-region string that the Client constructor receives under its Named
  // qualifier and stores as its locale.
  private final Provider<String> languageRegionProvider;

  public Client_Factory(Provider<Context> contextProvider, Provider<Build> buildProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<String> languageRegionProvider) {
    this.contextProvider = contextProvider;
    this.buildProvider = buildProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.languageRegionProvider = languageRegionProvider;
  }

  @Override
  public Client get() {
    // Arguments are evaluated left to right, so a provider that throws stops the remaining ones
    // from being called, and no Client is built.
    return newInstance(contextProvider.get(), buildProvider.get(), apiConfigManagerProvider.get(), packageManagerProvider.get(), languageRegionProvider.get());
  }

  public static Client_Factory create(Provider<Context> contextProvider,
      Provider<Build> buildProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<String> languageRegionProvider) {
    return new Client_Factory(contextProvider, buildProvider, apiConfigManagerProvider, packageManagerProvider, languageRegionProvider);
  }

  // Lets callers build a Client from plain values, bypassing the providers, with the same argument
  // order as the constructor.
  public static Client newInstance(Context context, Build build, ApiConfigManager apiConfigManager,
      PackageManager packageManager, String languageRegion) {
    return new Client(context, build, apiConfigManager, packageManager, languageRegion);
  }
}
