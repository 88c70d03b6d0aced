/*
 * Obtains the UploadQueueDao from an UploadQueueDatabase through the module. Each get() pulls the
 * database from its Provider and hands it to the static provideUploadResumeQueueDao, which asks
 * the module for the DAO and rejects null.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.UploadQueueDatabase;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded for the DAO, but the database binding it depends on has no scope
 * recorded in its own factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DvtDaggerModule_ProvideUploadResumeQueueDaoFactory implements Factory<UploadQueueDao> {
  private final DvtDaggerModule module;

  private final Provider<UploadQueueDatabase> databaseProvider;

  public DvtDaggerModule_ProvideUploadResumeQueueDaoFactory(DvtDaggerModule module,
      Provider<UploadQueueDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UploadQueueDao get() {
    // The database is requested before the module runs, so the module always receives an already
    // resolved database.
    return provideUploadResumeQueueDao(module, databaseProvider.get());
  }

  public static DvtDaggerModule_ProvideUploadResumeQueueDaoFactory create(DvtDaggerModule module,
      Provider<UploadQueueDatabase> databaseProvider) {
    return new DvtDaggerModule_ProvideUploadResumeQueueDaoFactory(module, databaseProvider);
  }

  public static UploadQueueDao provideUploadResumeQueueDao(DvtDaggerModule instance,
      UploadQueueDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideUploadResumeQueueDao(database));
  }
}
