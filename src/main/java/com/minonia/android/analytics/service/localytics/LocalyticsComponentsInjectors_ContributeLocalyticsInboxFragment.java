/*
 * Registers under LocalyticsInboxFragment.class the factory for a subcomponent that injects that
 * fragment's thumbnailService and stringToDateConverter fields.
 */
package com.minonia.android.analytics.service.localytics;


import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Lists the subcomponent for LocalyticsInboxFragment so its Factory can be bound below.
 */
@dagger.Module(subcomponents = LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment.LocalyticsInboxFragmentSubcomponent.class)
public abstract class LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment {
  /**
   * The private constructor prevents instances, since only the abstract binding matters to Dagger.
   */
  private LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LocalyticsInboxFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LocalyticsInboxFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LocalyticsInboxFragmentSubcomponent extends AndroidInjector<LocalyticsInboxFragment> {
    /**
     * Dagger generates the factory, and each call creates a subcomponent for one fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocalyticsInboxFragment> {}
  }
}
