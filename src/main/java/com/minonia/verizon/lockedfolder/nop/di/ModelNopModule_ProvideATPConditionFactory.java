/*
 * Adapts ModelNopModule.provideATPCondition into a Dagger Factory for AtpCondition. get pulls a
 * NopAtpCondition from the injected provider, hands it to the module method and rejects a null
 * result. The Singleton scope is only recorded as metadata, and this class caches nothing, so each
 * get call asks both the provider and the module again.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.android.authentication.atp.AtpCondition;
import com.minonia.android.authentication.atp.NopAtpCondition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideATPConditionFactory implements Factory<AtpCondition> {
  private final ModelNopModule module;

  private final Provider<NopAtpCondition> nopAtpConditionProvider;

  public ModelNopModule_ProvideATPConditionFactory(ModelNopModule module,
      Provider<NopAtpCondition> nopAtpConditionProvider) {
    this.module = module;
    this.nopAtpConditionProvider = nopAtpConditionProvider;
  }

  @Override
  public AtpCondition get() {
    return provideATPCondition(module, nopAtpConditionProvider.get());
  }

  public static ModelNopModule_ProvideATPConditionFactory create(ModelNopModule module,
      Provider<NopAtpCondition> nopAtpConditionProvider) {
    return new ModelNopModule_ProvideATPConditionFactory(module, nopAtpConditionProvider);
  }

  public static AtpCondition provideATPCondition(ModelNopModule instance,
      NopAtpCondition nopAtpCondition) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null AtpCondition.
    return Preconditions.checkNotNullFromProvides(instance.provideATPCondition(nopAtpCondition));
  }
}
