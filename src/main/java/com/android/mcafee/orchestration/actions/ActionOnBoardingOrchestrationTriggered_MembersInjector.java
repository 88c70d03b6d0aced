/*
 * Fills the mOrchestrationFactory field of an ActionOnBoardingOrchestrationTriggered object that
 * already exists. On each injectMembers call it resolves an OrchestrationFactory from the provider
 * and assigns it through the static injectMOrchestrationFactory, so injection has to come after
 * construction and before the field is used.
 */
package com.android.mcafee.orchestration.actions;

import com.android.mcafee.orchestration.OrchestrationFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionOnBoardingOrchestrationTriggered_MembersInjector implements MembersInjector<ActionOnBoardingOrchestrationTriggered> {
  private final Provider<OrchestrationFactory> orchestrationFactoryProvider;

  public ActionOnBoardingOrchestrationTriggered_MembersInjector(
      Provider<OrchestrationFactory> orchestrationFactoryProvider) {
    this.orchestrationFactoryProvider = orchestrationFactoryProvider;
  }

  public static MembersInjector<ActionOnBoardingOrchestrationTriggered> create(
      Provider<OrchestrationFactory> orchestrationFactoryProvider) {
    return new ActionOnBoardingOrchestrationTriggered_MembersInjector(orchestrationFactoryProvider);
  }

  @Override
  public void injectMembers(ActionOnBoardingOrchestrationTriggered instance) {
    injectMOrchestrationFactory(instance, orchestrationFactoryProvider.get());
  }

  /**
   * Writes straight into the field, which is why the field cannot be private; the annotation names
   * the target field.
   */
  @InjectedFieldSignature("com.android.mcafee.orchestration.actions.ActionOnBoardingOrchestrationTriggered.mOrchestrationFactory")
  public static void injectMOrchestrationFactory(
      ActionOnBoardingOrchestrationTriggered instance,
      OrchestrationFactory mOrchestrationFactory) {
    instance.mOrchestrationFactory = mOrchestrationFactory;
  }
}
