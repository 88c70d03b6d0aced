/*
 * Builds BatchFileCreateExecutor instances that need a FileBatch supplied at call time alongside
 * three injected dependencies. The three providers are fixed when the factory is constructed or
 * built through create. Each get(fileBatch) call then pulls one value from each provider and
 * passes them, with the batch, to newInstance. The class does not implement Dagger's Factory
 * interface, because producing an executor needs that extra runtime argument.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils;

import com.minonia.mobilecomponents.android.dvapi.apis.DvApiBrowser;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data.FileBatch;
import com.minonia.mobilecomponents.android.dvtransfer.upload.data.FileCreateModelMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BatchFileCreateExecutor_Factory {
  /**
   * Each provider is queried again on every get call, so how long its value lives depends on how
   * it was bound.
   */
  private final Provider<FileCreateModelMapper> fileCreateModelMapperProvider;

  private final Provider<DvApiBrowser> dvApiBrowserProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  public BatchFileCreateExecutor_Factory(
      Provider<FileCreateModelMapper> fileCreateModelMapperProvider,
      Provider<DvApiBrowser> dvApiBrowserProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider) {
    this.fileCreateModelMapperProvider = fileCreateModelMapperProvider;
    this.dvApiBrowserProvider = dvApiBrowserProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
  }

  public static BatchFileCreateExecutor_Factory create(
      Provider<FileCreateModelMapper> fileCreateModelMapperProvider,
      Provider<DvApiBrowser> dvApiBrowserProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider) {
    return new BatchFileCreateExecutor_Factory(fileCreateModelMapperProvider, dvApiBrowserProvider, dvtConfigurableProvider);
  }

  /**
   * Always constructs a new executor, so two calls with the same batch yield two separate
   * executors.
   */
  public static BatchFileCreateExecutor newInstance(FileBatch fileBatch,
      FileCreateModelMapper fileCreateModelMapper, DvApiBrowser dvApiBrowser,
      DvtConfigurable dvtConfigurable) {
    return new BatchFileCreateExecutor(fileBatch, fileCreateModelMapper, dvApiBrowser, dvtConfigurable);
  }

  /**
   * The argument order must match the executor constructor: batch first, then mapper, API browser
   * and configuration.
   */
  public BatchFileCreateExecutor get(FileBatch fileBatch) {
    return newInstance(fileBatch, fileCreateModelMapperProvider.get(), dvApiBrowserProvider.get(), dvtConfigurableProvider.get());
  }
}
