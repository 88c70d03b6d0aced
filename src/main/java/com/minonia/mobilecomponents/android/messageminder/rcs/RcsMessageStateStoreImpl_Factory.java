/*
 * Builds RcsMessageStateStoreImpl for Dagger from four providers. Each get() creates a new store,
 * resolving the log, the database helper and the configuration at that moment. The ContentValues
 * provider itself is handed over because the store draws a fresh ContentValues on every operation.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentValues;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RcsMessageStateStoreImpl_Factory implements Factory<RcsMessageStateStoreImpl> {
  private final Provider<Log> logProvider;

  /**
   * The database helper provider is the one for the "rcs"-named binding, as the qualifier metadata
   * on the class records.
   */
  private final Provider<MessageStateDatabaseHelper> messageStateDatabaseHelperProvider;

  private final Provider<MmConfigurable> mmConfigurableProvider;

  private final Provider<ContentValues> contentValuesProvider;

  public RcsMessageStateStoreImpl_Factory(Provider<Log> logProvider,
      Provider<MessageStateDatabaseHelper> messageStateDatabaseHelperProvider,
      Provider<MmConfigurable> mmConfigurableProvider,
      Provider<ContentValues> contentValuesProvider) {
    this.logProvider = logProvider;
    this.messageStateDatabaseHelperProvider = messageStateDatabaseHelperProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.contentValuesProvider = contentValuesProvider;
  }

  @Override
  public RcsMessageStateStoreImpl get() {
    // The ContentValues provider is passed without calling get(), unlike the other three.
    return newInstance(logProvider.get(), messageStateDatabaseHelperProvider.get(), mmConfigurableProvider.get(), contentValuesProvider);
  }

  /**
   * Static entry point that generated components use to create the factory once and keep it.
   */
  public static RcsMessageStateStoreImpl_Factory create(
      Provider<Log> logProvider,
      Provider<MessageStateDatabaseHelper> messageStateDatabaseHelperProvider,
      Provider<MmConfigurable> mmConfigurableProvider,
      Provider<ContentValues> contentValuesProvider) {
    return new RcsMessageStateStoreImpl_Factory(logProvider, messageStateDatabaseHelperProvider, mmConfigurableProvider, contentValuesProvider);
  }

  /**
   * Plain constructor call, for code that already holds the resolved dependencies.
   */
  public static RcsMessageStateStoreImpl newInstance(Log log,
      MessageStateDatabaseHelper messageStateDatabaseHelper, MmConfigurable mmConfigurable,
      Provider<ContentValues> provider) {
    return new RcsMessageStateStoreImpl(log, messageStateDatabaseHelper, mmConfigurable, provider);
  }
}
