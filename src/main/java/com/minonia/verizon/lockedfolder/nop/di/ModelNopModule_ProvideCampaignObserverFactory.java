/*
 * Provides CampaignObserver to Dagger straight from ModelNopModule.provideCampaignObserver, which
 * takes no inputs, so the factory holds only the module. Each get call invokes the module again;
 * the Singleton scope is recorded as metadata and is not enforced here.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.android.analytics.api.CampaignObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideCampaignObserverFactory implements Factory<CampaignObserver> {
  private final ModelNopModule module;

  public ModelNopModule_ProvideCampaignObserverFactory(ModelNopModule module) {
    this.module = module;
  }

  @Override
  public CampaignObserver get() {
    return provideCampaignObserver(module);
  }

  public static ModelNopModule_ProvideCampaignObserverFactory create(ModelNopModule module) {
    return new ModelNopModule_ProvideCampaignObserverFactory(module);
  }

  public static CampaignObserver provideCampaignObserver(ModelNopModule instance) {
    // A null from the module raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCampaignObserver());
  }
}
