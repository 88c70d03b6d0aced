/*
 * Fills the five @Inject fields of an UploadQueueService (log, queue state, configuration, upload
 * manager factory and service helper) from Providers stored at construction. injectMembers
 * resolves each Provider once per call and assigns the result through a static inject method, one
 * per field. Those static methods can also be called on their own with ready values. The fields
 * have to be set before onStartCommand or onDestroy runs, since both use them without null checks.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class UploadQueueService_MembersInjector implements MembersInjector<UploadQueueService> {
  private final Provider<Log> logProvider;

  private final Provider<UploadQueueState> uploadQueueStateProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  public UploadQueueService_MembersInjector(Provider<Log> logProvider,
      Provider<UploadQueueState> uploadQueueStateProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    this.logProvider = logProvider;
    this.uploadQueueStateProvider = uploadQueueStateProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
    this.serviceHelperProvider = serviceHelperProvider;
  }

  /**
   * Static entry point that only wraps the five Providers and resolves none of them.
   */
  public static MembersInjector<UploadQueueService> create(Provider<Log> logProvider,
      Provider<UploadQueueState> uploadQueueStateProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    return new UploadQueueService_MembersInjector(logProvider, uploadQueueStateProvider, dvtConfigurableProvider, uploadManagerFactoryProvider, serviceHelperProvider);
  }

  @Override
  public void injectMembers(UploadQueueService instance) {
    // Providers are resolved in this fixed order, log first, so an exception from one leaves the
    // later fields unset. Injecting again overwrites every field with freshly resolved values.
    injectLog(instance, logProvider.get());
    injectUploadQueueState(instance, uploadQueueStateProvider.get());
    injectDvtConfigurable(instance, dvtConfigurableProvider.get());
    injectUploadManagerFactory(instance, uploadManagerFactoryProvider.get());
    injectServiceHelper(instance, serviceHelperProvider.get());
  }

  /**
   * Each static injector writes one protected field directly, which works because this class is in
   * the same package as UploadQueueService. The annotation records which field is targeted.
   */
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService.log")
  public static void injectLog(UploadQueueService instance, Log log) {
    instance.log = log;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService.uploadQueueState")
  public static void injectUploadQueueState(UploadQueueService instance,
      UploadQueueState uploadQueueState) {
    instance.uploadQueueState = uploadQueueState;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService.dvtConfigurable")
  public static void injectDvtConfigurable(UploadQueueService instance,
      DvtConfigurable dvtConfigurable) {
    instance.dvtConfigurable = dvtConfigurable;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService.uploadManagerFactory")
  public static void injectUploadManagerFactory(UploadQueueService instance,
      UploadManagerFactory uploadManagerFactory) {
    instance.uploadManagerFactory = uploadManagerFactory;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService.serviceHelper")
  public static void injectServiceHelper(UploadQueueService instance,
      ServiceHelper serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }
}
