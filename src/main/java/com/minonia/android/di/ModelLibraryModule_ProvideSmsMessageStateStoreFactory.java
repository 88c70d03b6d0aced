/*
 * Supplies the SMS MessageStateStore, Named and recorded as Singleton-scoped, by combining a
 * logger, the SMS message state database helper and an MmConfigurable in the module's
 * provideSmsMessageStateStore. get() resolves those three to instances, while ContentValues is
 * passed on as a Provider, so the module can obtain ContentValues objects when and as often as it
 * needs them. A null result from the module raises an exception instead of being injected.
 */
package com.minonia.android.di;

import android.content.ContentValues;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelLibraryModule_ProvideSmsMessageStateStoreFactory
    implements Factory<MessageStateStore> {
  private final ModelLibraryModule module;

  /**
   * This Log is com.minonia.android.util.Log, a different type from the salt library Log supplied
   * elsewhere in this package.
   */
  private final Provider<Log> logProvider;

  private final Provider<MessageStateDatabaseHelper> smsMessageStateDatabaseHelperProvider;

  private final Provider<MmConfigurable> mmConfigurableProvider;

  /**
   * Kept as a Provider and never resolved in this class; the module receives the provider itself.
   */
  private final Provider<ContentValues> contentValuesProvider;

  public ModelLibraryModule_ProvideSmsMessageStateStoreFactory(
      ModelLibraryModule module,
      Provider<Log> logProvider,
      Provider<MessageStateDatabaseHelper> smsMessageStateDatabaseHelperProvider,
      Provider<MmConfigurable> mmConfigurableProvider,
      Provider<ContentValues> contentValuesProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.smsMessageStateDatabaseHelperProvider = smsMessageStateDatabaseHelperProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.contentValuesProvider = contentValuesProvider;
  }

  @Override
  public MessageStateStore get() {
    // Arguments follow the module method's order: log, database helper, configurable, then the
    // ContentValues provider. The first three are resolved at this point, each time get() runs.
    return Preconditions.checkNotNullFromProvides(
        module.provideSmsMessageStateStore(
            logProvider.get(),
            smsMessageStateDatabaseHelperProvider.get(),
            mmConfigurableProvider.get(),
            contentValuesProvider));
  }

  public static ModelLibraryModule_ProvideSmsMessageStateStoreFactory create(
      ModelLibraryModule module,
      Provider<Log> logProvider,
      Provider<MessageStateDatabaseHelper> smsMessageStateDatabaseHelperProvider,
      Provider<MmConfigurable> mmConfigurableProvider,
      Provider<ContentValues> contentValuesProvider) {
    return new ModelLibraryModule_ProvideSmsMessageStateStoreFactory(
        module,
        logProvider,
        smsMessageStateDatabaseHelperProvider,
        mmConfigurableProvider,
        contentValuesProvider);
  }

  /**
   * Takes the first three dependencies as ready instances but still needs the ContentValues
   * provider, matching what get() passes.
   */
  public static MessageStateStore provideSmsMessageStateStore(
      ModelLibraryModule module,
      Log log,
      MessageStateDatabaseHelper smsMessageStateDatabaseHelper,
      MmConfigurable mmConfigurable,
      Provider<ContentValues> contentValuesProvider) {
    return Preconditions.checkNotNullFromProvides(
        module.provideSmsMessageStateStore(
            log, smsMessageStateDatabaseHelper, mmConfigurable, contentValuesProvider));
  }
}
