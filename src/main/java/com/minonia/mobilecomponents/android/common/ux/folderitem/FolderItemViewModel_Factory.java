/*
 * Builds FolderItemViewModel instances from a caller-supplied FolderItemModel plus a decorator,
 * Converter, Log and StringToDateConverter fetched from providers. get(folderItemModel) pulls the
 * four services and forwards everything to newInstance, which calls the constructor with the model
 * first. FolderItemViewModel_Factory_Impl wraps this class to expose it as
 * FolderItemViewModel.Factory.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderItemViewModel_Factory {
  private final Provider<FolderItemDecorator> folderItemDecoratorProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<Log> logProvider;

  private final Provider<StringToDateConverter> stringToDateConverterProvider;

  public FolderItemViewModel_Factory(Provider<FolderItemDecorator> folderItemDecoratorProvider,
      Provider<Converter> converterProvider, Provider<Log> logProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider) {
    this.folderItemDecoratorProvider = folderItemDecoratorProvider;
    this.converterProvider = converterProvider;
    this.logProvider = logProvider;
    this.stringToDateConverterProvider = stringToDateConverterProvider;
  }

  /**
   * Two calls with the same model still produce two separate view models; only the injected
   * services may be shared, depending on how their providers are scoped.
   */
  public FolderItemViewModel get(FolderItemModel folderItemModel) {
    return newInstance(folderItemModel, folderItemDecoratorProvider.get(), converterProvider.get(), logProvider.get(), stringToDateConverterProvider.get());
  }

  public static FolderItemViewModel_Factory create(
      Provider<FolderItemDecorator> folderItemDecoratorProvider,
      Provider<Converter> converterProvider, Provider<Log> logProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider) {
    return new FolderItemViewModel_Factory(folderItemDecoratorProvider, converterProvider, logProvider, stringToDateConverterProvider);
  }

  /**
   * Static so callers with every dependency in hand can construct a view model directly.
   */
  public static FolderItemViewModel newInstance(FolderItemModel folderItemModel,
      FolderItemDecorator folderItemDecorator, Converter converter, Log log,
      StringToDateConverter stringToDateConverter) {
    return new FolderItemViewModel(folderItemModel, folderItemDecorator, converter, log, stringToDateConverter);
  }
}
