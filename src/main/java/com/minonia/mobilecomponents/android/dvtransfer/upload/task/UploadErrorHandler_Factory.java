/*
 * Builds UploadErrorHandler objects for a specific UploadManager supplied by the caller, while the
 * DvtConfigurable and the log come from injected providers that are resolved anew on each get
 * call. Because get needs that argument, the class does not implement Dagger's Factory interface
 * and is reached through UploadErrorHandler_Factory_Impl.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.task;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;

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
public final class UploadErrorHandler_Factory {
  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<Log> logProvider;

  public UploadErrorHandler_Factory(Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<Log> logProvider) {
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.logProvider = logProvider;
  }

  public static UploadErrorHandler_Factory create(
      Provider<DvtConfigurable> dvtConfigurableProvider, Provider<Log> logProvider) {
    return new UploadErrorHandler_Factory(dvtConfigurableProvider, logProvider);
  }

  public static UploadErrorHandler newInstance(UploadManager uploadManager,
      DvtConfigurable dvtConfigurable, Log log) {
    return new UploadErrorHandler(uploadManager, dvtConfigurable, log);
  }

  // uploadManager is not checked here; whatever the caller passes, including null, goes straight
  // to the handler constructor.
  public UploadErrorHandler get(UploadManager uploadManager) {
    return newInstance(uploadManager, dvtConfigurableProvider.get(), logProvider.get());
  }
}
