/*
 * Builds FileCreateRequest objects whose path, data list and error-handling parameters are known
 * only at call time, while the configuration and body factory come from injected providers. The
 * companion Impl class holds one instance of this class and routes each
 * FileCreateRequest.Factory.create call into get. get resolves both providers and passes all five
 * values to newInstance. Nothing is cached, so every get call produces a new request.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create;

import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.FileCreateBody;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data.FileCreateModel;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.parameters.ErrorHandlingParameters;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FileCreateRequest_Factory {
  private final Provider<DvConfigurable> configurationProvider;

  private final Provider<FileCreateBody.Factory> fileCreateBodyFactoryProvider;

  public FileCreateRequest_Factory(Provider<DvConfigurable> configurationProvider,
      Provider<FileCreateBody.Factory> fileCreateBodyFactoryProvider) {
    this.configurationProvider = configurationProvider;
    this.fileCreateBodyFactoryProvider = fileCreateBodyFactoryProvider;
  }

  public static FileCreateRequest_Factory create(
      Provider<DvConfigurable> configurationProvider,
      Provider<FileCreateBody.Factory> fileCreateBodyFactoryProvider) {
    return new FileCreateRequest_Factory(configurationProvider, fileCreateBodyFactoryProvider);
  }

  public static FileCreateRequest newInstance(String path, List<FileCreateModel> data,
      ErrorHandlingParameters errorParams, DvConfigurable configuration,
      FileCreateBody.Factory fileCreateBodyFactory) {
    return new FileCreateRequest(path, data, errorParams, configuration, fileCreateBodyFactory);
  }

  /**
   * Both providers are queried on every call, so whether successive requests share one
   * configuration or body factory depends on how those providers are scoped, not on this class.
   */
  public FileCreateRequest get(String path, List<FileCreateModel> data,
      ErrorHandlingParameters errorParams) {
    return newInstance(path, data, errorParams, configurationProvider.get(), fileCreateBodyFactoryProvider.get());
  }
}
