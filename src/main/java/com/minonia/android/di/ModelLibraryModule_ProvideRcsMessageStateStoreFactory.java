/*
 * Builds the RCS MessageStateStore by delegating to
 * ModelLibraryModule.provideRcsMessageStateStore. The constructor and create() only store their
 * arguments, so no provider is touched until get() runs. get() pulls a Log, a
 * MessageStateDatabaseHelper and an MmConfigurable from their providers. It hands the
 * ContentValues provider through unresolved, so the module method decides when and how often
 * ContentValues are obtained. The static provideRcsMessageStateStore turns a null result from the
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
public final class ModelLibraryModule_ProvideRcsMessageStateStoreFactory implements Factory<MessageStateStore> {
  private final ModelLibraryModule module;

  private final Provider<Log> logProvider;

  private final Provider<MessageStateDatabaseHelper> rcsMessageStateDatabaseHelperProvider;

  private final Provider<MmConfigurable> mmConfigurableProvider;

  // Kept as a Provider and never resolved here, so each ContentValues the store needs comes from
  // the module's own calls to it.
  private final Provider<ContentValues> contentValuesProvider;

  public ModelLibraryModule_ProvideRcsMessageStateStoreFactory(ModelLibraryModule module,
      Provider<Log> logProvider,
      Provider<MessageStateDatabaseHelper> rcsMessageStateDatabaseHelperProvider,
      Provider<MmConfigurable> mmConfigurableProvider,
      Provider<ContentValues> contentValuesProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.rcsMessageStateDatabaseHelperProvider = rcsMessageStateDatabaseHelperProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.contentValuesProvider = contentValuesProvider;
  }

  @Override
  public MessageStateStore get() {
    // Arguments are evaluated left to right, so the log provider is queried first, then the helper
    // and MmConfigurable providers. contentValuesProvider goes in as the provider object itself.
    return provideRcsMessageStateStore(module, logProvider.get(), rcsMessageStateDatabaseHelperProvider.get(), mmConfigurableProvider.get(), contentValuesProvider);
  }

  public static ModelLibraryModule_ProvideRcsMessageStateStoreFactory create(
      ModelLibraryModule module, Provider<Log> logProvider,
      Provider<MessageStateDatabaseHelper> rcsMessageStateDatabaseHelperProvider,
      Provider<MmConfigurable> mmConfigurableProvider,
      Provider<ContentValues> contentValuesProvider) {
    return new ModelLibraryModule_ProvideRcsMessageStateStoreFactory(module, logProvider, rcsMessageStateDatabaseHelperProvider, mmConfigurableProvider, contentValuesProvider);
  }

  public static MessageStateStore provideRcsMessageStateStore(ModelLibraryModule instance, Log log,
      MessageStateDatabaseHelper rcsMessageStateDatabaseHelper, MmConfigurable mmConfigurable,
      Provider<ContentValues> contentValues) {
    return Preconditions.checkNotNullFromProvides(instance.provideRcsMessageStateStore(log, rcsMessageStateDatabaseHelper, mmConfigurable, contentValues));
  }
}
