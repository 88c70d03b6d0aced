/*
 * Creates the UploadQueueDatabase from the Application through the module. get() resolves the
 * Application, then calls the static provideUploadResumeQueueDatabase, which invokes the module
 * and throws if the result is null.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import android.app.Application;

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.UploadQueueDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Both the scope and qualifier metadata are empty, and this class holds no instance, so every
 * get() runs the module method again. The DAO factory in this package consumes this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DvtDaggerModule_ProvideUploadResumeQueueDatabaseFactory implements Factory<UploadQueueDatabase> {
  private final DvtDaggerModule module;

  /**
   * The field is named for a context but typed as Application, so only the Application binding can
   * satisfy it.
   */
  private final Provider<Application> applicationContextProvider;

  public DvtDaggerModule_ProvideUploadResumeQueueDatabaseFactory(DvtDaggerModule module,
      Provider<Application> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UploadQueueDatabase get() {
    return provideUploadResumeQueueDatabase(module, applicationContextProvider.get());
  }

  public static DvtDaggerModule_ProvideUploadResumeQueueDatabaseFactory create(
      DvtDaggerModule module, Provider<Application> applicationContextProvider) {
    return new DvtDaggerModule_ProvideUploadResumeQueueDatabaseFactory(module, applicationContextProvider);
  }

  public static UploadQueueDatabase provideUploadResumeQueueDatabase(DvtDaggerModule instance,
      Application applicationContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideUploadResumeQueueDatabase(applicationContext));
  }
}
