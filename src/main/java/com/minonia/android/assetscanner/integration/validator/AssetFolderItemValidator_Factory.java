/*
 * Builds AssetFolderItemValidator objects that need one value known only at call time, the
 * ignoreFolder flag, alongside three injected dependencies: a logger, an exclude-paths helper and
 * an API config manager. Because get takes that flag, the class does not implement Dagger's
 * Factory interface. AssetFolderItemValidator_Factory_Impl wraps it and forwards each
 * create(ignoreFolder) call here.
 */
package com.minonia.android.assetscanner.integration.validator;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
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
public final class AssetFolderItemValidator_Factory {
  private final Provider<Log> logProvider;

  private final Provider<ExcludePathsHelper> excludePathsHelperProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public AssetFolderItemValidator_Factory(Provider<Log> logProvider,
      Provider<ExcludePathsHelper> excludePathsHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.logProvider = logProvider;
    this.excludePathsHelperProvider = excludePathsHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  // Resolves the three providers on every call and adds the caller's flag last, so each call
  // yields a new validator. Validators built with true and with false differ only in that flag.
  public AssetFolderItemValidator get(boolean ignoreFolder) {
    return newInstance(logProvider.get(), excludePathsHelperProvider.get(), apiConfigManagerProvider.get(), ignoreFolder);
  }

  public static AssetFolderItemValidator_Factory create(Provider<Log> logProvider,
      Provider<ExcludePathsHelper> excludePathsHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new AssetFolderItemValidator_Factory(logProvider, excludePathsHelperProvider, apiConfigManagerProvider);
  }

  public static AssetFolderItemValidator newInstance(Log logger,
      ExcludePathsHelper excludePathsHelper, ApiConfigManager apiConfigManager,
      boolean ignoreFolder) {
    return new AssetFolderItemValidator(logger, excludePathsHelper, apiConfigManager, ignoreFolder);
  }
}
