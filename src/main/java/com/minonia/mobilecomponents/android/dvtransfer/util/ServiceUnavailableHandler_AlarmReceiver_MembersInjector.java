/*
 * Fills the two injected fields of ServiceUnavailableHandler.AlarmReceiver, the logger and the
 * upload manager factory. It is called when the receiver injects itself, with injectMembers
 * resolving each provider once and writing the result directly into the matching field. The static
 * inject methods exist so a component can set each field on its own; they write package-visible
 * fields, which is why this class lives in the same package.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ServiceUnavailableHandler_AlarmReceiver_MembersInjector implements MembersInjector<ServiceUnavailableHandler.AlarmReceiver> {
  private final Provider<Log> mLogProvider;

  private final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

  /**
   * Holds providers only; fields get their values at injectMembers time, not at construction.
   */
  public ServiceUnavailableHandler_AlarmReceiver_MembersInjector(Provider<Log> mLogProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider) {
    this.mLogProvider = mLogProvider;
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
  }

  public static MembersInjector<ServiceUnavailableHandler.AlarmReceiver> create(Provider<Log> mLogProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider) {
    return new ServiceUnavailableHandler_AlarmReceiver_MembersInjector(mLogProvider, uploadManagerFactoryProvider);
  }

  /**
   * Resolves the providers anew on every call, so each receiver instance gets whatever the
   * bindings return at that moment.
   */
  @Override
  public void injectMembers(ServiceUnavailableHandler.AlarmReceiver instance) {
    injectMLog(instance, mLogProvider.get());
    injectUploadManagerFactory(instance, uploadManagerFactoryProvider.get());
  }

  /**
   * Direct field write; the signature annotation ties this method to the AlarmReceiver.mLog field.
   */
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler.AlarmReceiver.mLog")
  public static void injectMLog(ServiceUnavailableHandler.AlarmReceiver instance, Log mLog) {
    instance.mLog = mLog;
  }

  /**
   * Same direct write for the factory that AlarmReceiver.onReceive asks for an UploadManager.
   */
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler.AlarmReceiver.uploadManagerFactory")
  public static void injectUploadManagerFactory(ServiceUnavailableHandler.AlarmReceiver instance,
      UploadManagerFactory uploadManagerFactory) {
    instance.uploadManagerFactory = uploadManagerFactory;
  }
}
