/*
 * Gives a BackgroundUpgradeFlowChain its mOrchestrationFactory from a javax.inject provider. The
 * injector is built once with create or the constructor, and then injectMembers is called on each
 * chain instance that already exists. A caller that already holds a factory can skip the provider
 * and call the static injectMOrchestrationFactory directly.
 */
package com.android.mcafee.chains.onboarding.impl;

import com.android.mcafee.orchestration.OrchestrationFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackgroundUpgradeFlowChain_MembersInjector implements MembersInjector<BackgroundUpgradeFlowChain> {
  private final Provider<OrchestrationFactory> orchestrationFactoryProvider;

  public BackgroundUpgradeFlowChain_MembersInjector(
      Provider<OrchestrationFactory> orchestrationFactoryProvider) {
    this.orchestrationFactoryProvider = orchestrationFactoryProvider;
  }

  public static MembersInjector<BackgroundUpgradeFlowChain> create(
      Provider<OrchestrationFactory> orchestrationFactoryProvider) {
    return new BackgroundUpgradeFlowChain_MembersInjector(orchestrationFactoryProvider);
  }

  @Override
  public void injectMembers(BackgroundUpgradeFlowChain instance) {
    // One get() per call; the provider's scope decides whether successive chains share a factory.
    injectMOrchestrationFactory(instance, orchestrationFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.chains.onboarding.impl.BackgroundUpgradeFlowChain.mOrchestrationFactory")
  public static void injectMOrchestrationFactory(BackgroundUpgradeFlowChain instance,
      OrchestrationFactory mOrchestrationFactory) {
    // No null check: a null factory is stored as is, and a null instance throws
    // NullPointerException.
    instance.mOrchestrationFactory = mOrchestrationFactory;
  }
}
