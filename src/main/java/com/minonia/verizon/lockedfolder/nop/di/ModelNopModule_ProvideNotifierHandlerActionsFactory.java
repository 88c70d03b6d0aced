/*
 * Maps NopNotifierHandlerActions onto the NotifierHandlerActions interface by passing the
 * provider's instance to ModelNopModule.provideNotifierHandlerActions. The factory holds only the
 * module and provider, both set once in the constructor. Every get() repeats the provider lookup,
 * the module call and the null check.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.android.features.notifier.NotifierHandlerActions;
import com.minonia.verizon.lockedfolder.nop.NopNotifierHandlerActions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope and no qualifier are recorded, so each injection of NotifierHandlerActions goes through
 * get() rather than sharing one instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideNotifierHandlerActionsFactory implements Factory<NotifierHandlerActions> {
  private final ModelNopModule module;

  private final Provider<NopNotifierHandlerActions> nopNotifierHandlerActionsProvider;

  public ModelNopModule_ProvideNotifierHandlerActionsFactory(ModelNopModule module,
      Provider<NopNotifierHandlerActions> nopNotifierHandlerActionsProvider) {
    this.module = module;
    this.nopNotifierHandlerActionsProvider = nopNotifierHandlerActionsProvider;
  }

  @Override
  public NotifierHandlerActions get() {
    return provideNotifierHandlerActions(module, nopNotifierHandlerActionsProvider.get());
  }

  public static ModelNopModule_ProvideNotifierHandlerActionsFactory create(ModelNopModule module,
      Provider<NopNotifierHandlerActions> nopNotifierHandlerActionsProvider) {
    return new ModelNopModule_ProvideNotifierHandlerActionsFactory(module, nopNotifierHandlerActionsProvider);
  }

  public static NotifierHandlerActions provideNotifierHandlerActions(ModelNopModule instance,
      NopNotifierHandlerActions nopNotifierHandlerActions) {
    // The static form lets callers supply the NopNotifierHandlerActions themselves, and a null
    // module result still raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNotifierHandlerActions(nopNotifierHandlerActions));
  }
}
