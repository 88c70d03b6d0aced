/*
 * Adds an AndroidInjector factory for CustomLocalyticsInboxFragment to Dagger's class-keyed
 * injector map. An injection request for that fragment then finds this subcomponent's Factory by
 * the fragment's class.
 */
package com.minonia.android.analytics.service.localytics;

import com.minonia.android.analytics.service.localytics.appInbox.CustomLocalyticsInboxFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Lists the subcomponent for CustomLocalyticsInboxFragment so its Factory can be bound below.
 */
@dagger.Module(subcomponents = LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment.CustomLocalyticsInboxFragmentSubcomponent.class)
public abstract class LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment {
  /**
   * The private constructor keeps the module from being instantiated, since Dagger only reads its
   * abstract binding.
   */
  private LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment() {}

  /**
   * The factory goes into the map under CustomLocalyticsInboxFragment.class. Dagger rejects a
   * build in which a second binding uses the same key in that map.
   */
  @Binds
  @IntoMap
  @ClassKey(CustomLocalyticsInboxFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CustomLocalyticsInboxFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CustomLocalyticsInboxFragmentSubcomponent extends AndroidInjector<CustomLocalyticsInboxFragment> {
    /**
     * Dagger generates this factory, and it creates one subcomponent per fragment instance being
     * injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CustomLocalyticsInboxFragment> {}
  }
}
