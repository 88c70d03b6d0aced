/*
 * Builds the MMS MessageStateStore by delegating to
 * ModelLibraryModule.provideMmsMessageStateStore. The constructor and create() only store their
 * arguments, so no provider is touched until get() runs. get() pulls a Log, a
 * MessageStateDatabaseHelper and an MmConfigurable from their providers. It hands the
 * ContentValues provider through unresolved, so the module method decides when and how often
 * ContentValues are obtained. The static provideMmsMessageStateStore turns a null result from the
 * module into an exception instead of returning it.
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

/**
 * The Singleton scope recorded here is not enforced by this class. get() calls the module method
 * anew on every call, so any single-instance behaviour depends on how the caller wraps this
 * factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModelLibraryModule_ProvideMmsMessageStateStoreFactory implements Factory<MessageStateStore> {
  private final ModelLibraryModule module;

  private final Provider<Log> logProvider;

  private final Provider<MessageStateDatabaseHelper> mmsMessageStateDatabaseHelperProvider;

  private final Provider<MmConfigurable> mmConfigurableProvider;

  // Kept as a Provider and never resolved here, so each ContentValues the store needs comes from
  // the module's own calls to it.
  private final Provider<ContentValues> contentValuesProvider;

  public ModelLibraryModule_ProvideMmsMessageStateStoreFactory(ModelLibraryModule module,
      Provider<Log> logProvider,
      Provider<MessageStateDatabaseHelper> mmsMessageStateDatabaseHelperProvider,
      Provider<MmConfigurable> mmConfigurableProvider,
      Provider<ContentValues> contentValuesProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.mmsMessageStateDatabaseHelperProvider = mmsMessageStateDatabaseHelperProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.contentValuesProvider = contentValuesProvider;
  }

  @Override
  public MessageStateStore get() {
    // Arguments are evaluated left to right, so the log provider is queried first, then the helper
    // and MmConfigurable providers. contentValuesProvider goes in as the provider object itself.
    return provideMmsMessageStateStore(module, logProvider.get(), mmsMessageStateDatabaseHelperProvider.get(), mmConfigurableProvider.get(), contentValuesProvider);
  }

  public static ModelLibraryModule_ProvideMmsMessageStateStoreFactory create(ModelLibraryModule module,
      Provider<Log> logProvider,
      Provider<MessageStateDatabaseHelper> mmsMessageStateDatabaseHelperProvider,
      Provider<MmConfigurable> mmConfigurableProvider,
      Provider<ContentValues> contentValuesProvider) {
    return new ModelLibraryModule_ProvideMmsMessageStateStoreFactory(module, logProvider, mmsMessageStateDatabaseHelperProvider, mmConfigurableProvider, contentValuesProvider);
  }

  public static MessageStateStore provideMmsMessageStateStore(ModelLibraryModule instance,
      Log log, MessageStateDatabaseHelper mmsMessageStateDatabaseHelper,
      MmConfigurable mmConfigurable, Provider<ContentValues> contentValues) {
    return Preconditions.checkNotNullFromProvides(instance.provideMmsMessageStateStore(log, mmsMessageStateDatabaseHelper, mmConfigurable, contentValues));
  }
}
