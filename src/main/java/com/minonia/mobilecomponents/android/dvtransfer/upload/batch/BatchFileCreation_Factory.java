/*
 * Creates BatchFileCreation objects that need one value known only at call time, the
 * BatchFileCreationDelegate, alongside five injected dependencies. Unlike the other factories
 * here, it implements no Factory interface: its get() takes the delegate as an argument, and
 * BatchFileCreation_Factory_Impl exposes it through BatchFileCreation.Factory. Every get()
 * resolves all five providers afresh and passes the results, with the caller's delegate, to
 * newInstance(), which calls the BatchFileCreation constructor. Nothing is cached between calls.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.BatchFileCreateExecutor;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.FileCreateDvExceptionConverter;
import com.minonia.mobilecomponents.android.dvtransfer.upload.job.BatchFileJobMonitor;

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
public final class BatchFileCreation_Factory {
  // This field is a Provider of CoroutineContextProvider, resolved to a single
  // CoroutineContextProvider on each get().
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Yields a BatchFileJobMonitor.Factory rather than a monitor, and that factory object is what
  // BatchFileCreation receives.
  private final Provider<BatchFileJobMonitor.Factory> batchFileJobMonitorFactoryProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<FileCreateDvExceptionConverter> dvExceptionConverterProvider;

  private final Provider<BatchFileCreateExecutor.Factory> batchFileCreateExecutorFactoryProvider;

  public BatchFileCreation_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BatchFileJobMonitor.Factory> batchFileJobMonitorFactoryProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FileCreateDvExceptionConverter> dvExceptionConverterProvider,
      Provider<BatchFileCreateExecutor.Factory> batchFileCreateExecutorFactoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.batchFileJobMonitorFactoryProvider = batchFileJobMonitorFactoryProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.dvExceptionConverterProvider = dvExceptionConverterProvider;
    this.batchFileCreateExecutorFactoryProvider = batchFileCreateExecutorFactoryProvider;
  }

  public BatchFileCreation get(BatchFileCreationDelegate storageDelegate) {
    // The delegate is passed through unchanged. Two calls with the same delegate still yield two
    // separate BatchFileCreation objects, each holding whatever the five providers return at that
    // call.
    return newInstance(storageDelegate, coroutineContextProvider.get(), batchFileJobMonitorFactoryProvider.get(), dvtConfigurableProvider.get(), dvExceptionConverterProvider.get(), batchFileCreateExecutorFactoryProvider.get());
  }

  public static BatchFileCreation_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BatchFileJobMonitor.Factory> batchFileJobMonitorFactoryProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FileCreateDvExceptionConverter> dvExceptionConverterProvider,
      Provider<BatchFileCreateExecutor.Factory> batchFileCreateExecutorFactoryProvider) {
    return new BatchFileCreation_Factory(coroutineContextProvider, batchFileJobMonitorFactoryProvider, dvtConfigurableProvider, dvExceptionConverterProvider, batchFileCreateExecutorFactoryProvider);
  }

  // Argument order must match the BatchFileCreation constructor: delegate first, then coroutine
  // context provider, monitor factory, configuration, exception converter and executor factory.
  public static BatchFileCreation newInstance(BatchFileCreationDelegate storageDelegate,
      CoroutineContextProvider coroutineContextProvider,
      BatchFileJobMonitor.Factory batchFileJobMonitorFactory, DvtConfigurable dvtConfigurable,
      FileCreateDvExceptionConverter dvExceptionConverter,
      BatchFileCreateExecutor.Factory batchFileCreateExecutorFactory) {
    return new BatchFileCreation(storageDelegate, coroutineContextProvider, batchFileJobMonitorFactory, dvtConfigurable, dvExceptionConverter, batchFileCreateExecutorFactory);
  }
}
