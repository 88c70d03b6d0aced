/*
 * Fills the mOrchestrationFactory field of an ActionOnBoardingOrchestrationRequested object that
 * already exists; it does not create the object. injectMembers takes an OrchestrationFactory from
 * the stored provider and assigns it through the static injectMOrchestrationFactory. The object
 * must therefore be created first and injected before any of its code reads that field.
 */
package com.android.mcafee.orchestration.actions;

import com.android.mcafee.orchestration.OrchestrationFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionOnBoardingOrchestrationRequested_MembersInjector implements MembersInjector<ActionOnBoardingOrchestrationRequested> {
  private final Provider<OrchestrationFactory> orchestrationFactoryProvider;

  public ActionOnBoardingOrchestrationRequested_MembersInjector(
      Provider<OrchestrationFactory> orchestrationFactoryProvider) {
    this.orchestrationFactoryProvider = orchestrationFactoryProvider;
  }

  public static MembersInjector<ActionOnBoardingOrchestrationRequested> create(
      Provider<OrchestrationFactory> orchestrationFactoryProvider) {
    return new ActionOnBoardingOrchestrationRequested_MembersInjector(orchestrationFactoryProvider);
  }

  @Override
  public void injectMembers(ActionOnBoardingOrchestrationRequested instance) {
    injectMOrchestrationFactory(instance, orchestrationFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible to this package; the annotation
   * records which field is written.
   */
  @InjectedFieldSignature("com.android.mcafee.orchestration.actions.ActionOnBoardingOrchestrationRequested.mOrchestrationFactory")
  public static void injectMOrchestrationFactory(
      ActionOnBoardingOrchestrationRequested instance, OrchestrationFactory mOrchestrationFactory) {
    instance.mOrchestrationFactory = mOrchestrationFactory;
  }
}
