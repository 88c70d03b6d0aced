/*
 * Supplies UploadStatusStorage objects from a logger and a coroutine context provider. get()
 * resolves both and passes them to newInstance, which calls the constructor. The singleton scope
 * in the annotation is not enforced here, because get() builds a new storage object on every call.
 * A single shared instance depends on the component caching it.
 */
package com.minonia.android.features.localcontent.upload;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadStatusStorage_Factory implements Factory<UploadStatusStorage> {
  private final Provider<Log> logProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public UploadStatusStorage_Factory(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.logProvider = logProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public UploadStatusStorage get() {
    // Both providers are resolved in parameter order, the logger first.
    return newInstance(logProvider.get(), coroutineContextProvider.get());
  }

  public static UploadStatusStorage_Factory create(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new UploadStatusStorage_Factory(logProvider, coroutineContextProvider);
  }

  public static UploadStatusStorage newInstance(Log log,
      CoroutineContextProvider coroutineContextProvider) {
    return new UploadStatusStorage(log, coroutineContextProvider);
  }
}
