/*
 * Dagger factory for DescriptionItemUtils that holds one provider per constructor dependency. Each
 * get() pulls a value from every provider and passes them to the constructor in the same order, so
 * it creates a new instance on every call; the singleton scope is only recorded here as metadata.
 * create() just wraps the providers, and newInstance() builds directly from ready dependencies.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.bridato.syncdrive.android.model.util.ScreenUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DescriptionItemUtils_Factory implements Factory<DescriptionItemUtils> {
  /**
   * Each provider field matches one constructor parameter of DescriptionItemUtils and is read only
   * in get().
   */
  private final Provider<ScreenUtils> screenUtilsProvider;

  private final Provider<CloudAppConverter> converterProvider;

  private final Provider<UriUtils> uriUtilsProvider;

  private final Provider<LinkItemUtils> linkItemUtilsProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public DescriptionItemUtils_Factory(Provider<ScreenUtils> screenUtilsProvider,
      Provider<CloudAppConverter> converterProvider, Provider<UriUtils> uriUtilsProvider,
      Provider<LinkItemUtils> linkItemUtilsProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.screenUtilsProvider = screenUtilsProvider;
    this.converterProvider = converterProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.linkItemUtilsProvider = linkItemUtilsProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  /**
   * Providers are queried in constructor order: screen, converter, uri, link item, then
   * configuration.
   */
  @Override
  public DescriptionItemUtils get() {
    return newInstance(screenUtilsProvider.get(), converterProvider.get(), uriUtilsProvider.get(), linkItemUtilsProvider.get(), apiConfigManagerProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static DescriptionItemUtils_Factory create(Provider<ScreenUtils> screenUtilsProvider,
      Provider<CloudAppConverter> converterProvider, Provider<UriUtils> uriUtilsProvider,
      Provider<LinkItemUtils> linkItemUtilsProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new DescriptionItemUtils_Factory(screenUtilsProvider, converterProvider, uriUtilsProvider, linkItemUtilsProvider, apiConfigManagerProvider);
  }

  /**
   * Plain constructor call without providers, for callers that already hold the dependencies.
   */
  public static DescriptionItemUtils newInstance(ScreenUtils screenUtils,
      CloudAppConverter converter, UriUtils uriUtils, LinkItemUtils linkItemUtils,
      ApiConfigManager apiConfigManager) {
    return new DescriptionItemUtils(screenUtils, converter, uriUtils, linkItemUtils, apiConfigManager);
  }
}
