/*
 * Creates AppListViewModel instances in two stages. The application, app state manager and product
 * settings go into the constructor, and the app local state manager is then set as a field through
 * AppListViewModel_MembersInjector. The four providers are held for the factory's lifetime, and
 * each get call pulls one value from each. create and the constructor are two equivalent ways to
 * build the factory, while newInstance is the constructor-only step without field injection.
 */
package com.zenrivio.vpn.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppListViewModel_Factory implements Factory<AppListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public AppListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  // mAppLocalStateManager is still unset while the AppListViewModel constructor runs, so only code
  // that runs after construction can use it.
  @Override
  public AppListViewModel get() {
    AppListViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get(), productSettingsProvider.get());
    AppListViewModel_MembersInjector.injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    return instance;
  }

  public static AppListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new AppListViewModel_Factory(applicationProvider, appStateManagerProvider, productSettingsProvider, appLocalStateManagerProvider);
  }

  // Argument order follows the AppListViewModel constructor: application, app state manager, then
  // product settings.
  public static AppListViewModel newInstance(Application application,
      AppStateManager appStateManager, ProductSettings productSettings) {
    return new AppListViewModel(application, appStateManager, productSettings);
  }
}
