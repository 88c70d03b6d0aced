/*
 * Supplies the call MessageStateStore by taking a Log, the call MessageStateDatabaseHelper and an
 * MmConfigurable from their providers and passing them, with the ContentValues provider, to
 * ModelLibraryModule.provideCallMessageStateStore. get() resolves the first three providers at
 * once but forwards the ContentValues provider unresolved. The static provideCallMessageStateStore
 * can also be called directly with values that are already resolved.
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
 * The Singleton scope recorded here is metadata only: get() keeps no instance and asks the module
 * for a store on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelLibraryModule_ProvideCallMessageStateStoreFactory implements Factory<MessageStateStore> {
  private final ModelLibraryModule module;

  private final Provider<Log> logProvider;

  private final Provider<MessageStateDatabaseHelper> callMessageStateDatabaseHelperProvider;

  private final Provider<MmConfigurable> mmConfigurableProvider;

  /**
   * Held and forwarded as a Provider and never resolved in this class, so the store decides when,
   * and how often, to obtain ContentValues.
   */
  private final Provider<ContentValues> contentValuesProvider;

  public ModelLibraryModule_ProvideCallMessageStateStoreFactory(ModelLibraryModule module,
      Provider<Log> logProvider,
      Provider<MessageStateDatabaseHelper> callMessageStateDatabaseHelperProvider,
      Provider<MmConfigurable> mmConfigurableProvider,
      Provider<ContentValues> contentValuesProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.callMessageStateDatabaseHelperProvider = callMessageStateDatabaseHelperProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.contentValuesProvider = contentValuesProvider;
  }

  @Override
  public MessageStateStore get() {
    // The provider get() calls run left to right: the Log, then the database helper, then the
    // MmConfigurable. If any of them throws, the call stops before the module is reached.
    return provideCallMessageStateStore(module, logProvider.get(), callMessageStateDatabaseHelperProvider.get(), mmConfigurableProvider.get(), contentValuesProvider);
  }

  public static ModelLibraryModule_ProvideCallMessageStateStoreFactory create(
      ModelLibraryModule module, Provider<Log> logProvider,
      Provider<MessageStateDatabaseHelper> callMessageStateDatabaseHelperProvider,
      Provider<MmConfigurable> mmConfigurableProvider,
      Provider<ContentValues> contentValuesProvider) {
    return new ModelLibraryModule_ProvideCallMessageStateStoreFactory(module, logProvider, callMessageStateDatabaseHelperProvider, mmConfigurableProvider, contentValuesProvider);
  }

  public static MessageStateStore provideCallMessageStateStore(ModelLibraryModule instance, Log log,
      MessageStateDatabaseHelper callMessageStateDatabaseHelper,
      MmConfigurable mmConfigurable, Provider<ContentValues> contentValues) {
    // A null store from the module makes checkNotNullFromProvides throw NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideCallMessageStateStore(log, callMessageStateDatabaseHelper, mmConfigurable, contentValues));
  }
}
