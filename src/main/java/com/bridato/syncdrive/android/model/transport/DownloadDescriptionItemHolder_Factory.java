/*
 * Builds DownloadDescriptionItemHolder objects for Dagger from log, converter and preference
 * manager providers. The providers are stored at construction or through create, resolved afresh
 * in every get call and passed to newInstance, which calls the holder's constructor. Nothing is
 * cached here, so each get returns a new holder, and the singleton scope exists only as
 * ScopeMetadata.
 */
package com.bridato.syncdrive.android.model.transport;

import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DownloadDescriptionItemHolder_Factory implements Factory<DownloadDescriptionItemHolder> {
  private final Provider<Log> logProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public DownloadDescriptionItemHolder_Factory(Provider<Log> logProvider,
      Provider<Converter> converterProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public DownloadDescriptionItemHolder get() {
    // Resolves the three providers in order; a throwing provider stops the holder from being
    // built.
    return newInstance(logProvider.get(), converterProvider.get(), preferenceManagerProvider.get());
  }

  public static DownloadDescriptionItemHolder_Factory create(Provider<Log> logProvider,
      Provider<Converter> converterProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new DownloadDescriptionItemHolder_Factory(logProvider, converterProvider, preferenceManagerProvider);
  }

  /**
   * Constructs the holder straight from resolved dependencies, without any providers.
   */
  public static DownloadDescriptionItemHolder newInstance(Log log, Converter converter,
      PreferenceManager preferenceManager) {
    return new DownloadDescriptionItemHolder(log, converter, preferenceManager);
  }
}
