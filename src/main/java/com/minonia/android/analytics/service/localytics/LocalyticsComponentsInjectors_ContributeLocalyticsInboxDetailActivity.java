/*
 * Puts a factory for LocalyticsInboxDetailActivity into Dagger's class-keyed injector map. The
 * subcomponent that factory builds fills the activity's @Inject field, which deleteCampaign relies
 * on.
 */
package com.minonia.android.analytics.service.localytics;


import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Lists the subcomponent for LocalyticsInboxDetailActivity so its Factory can be bound below.
 */
@dagger.Module(subcomponents = LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity.LocalyticsInboxDetailActivitySubcomponent.class)
public abstract class LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity {
  /**
   * Private so that nothing instantiates the module, because Dagger needs only the abstract
   * binding.
   */
  private LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LocalyticsInboxDetailActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LocalyticsInboxDetailActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface LocalyticsInboxDetailActivitySubcomponent extends AndroidInjector<LocalyticsInboxDetailActivity> {
    /**
     * One subcomponent is created for each activity instance passed to injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocalyticsInboxDetailActivity> {}
  }
}
