/*
 * Sets the InitializeManager field on an ActionInitialize that already exists. injectMembers asks
 * the stored provider for a manager and passes it to the static setter, which assigns the field
 * directly.
 */
package com.android.mcafee.activation.initialize.actions;

import com.android.mcafee.activation.initialize.InitializeManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionInitialize_MembersInjector implements MembersInjector<ActionInitialize> {
  /**
   * This provider is queried once per injectMembers call, so the manager is resolved at injection
   * time rather than when the injector is created.
   */
  private final Provider<InitializeManager> initializeManagerProvider;

  public ActionInitialize_MembersInjector(Provider<InitializeManager> initializeManagerProvider) {
    this.initializeManagerProvider = initializeManagerProvider;
  }

  public static MembersInjector<ActionInitialize> create(
      Provider<InitializeManager> initializeManagerProvider) {
    return new ActionInitialize_MembersInjector(initializeManagerProvider);
  }

  @Override
  public void injectMembers(ActionInitialize instance) {
    injectMInitializeManager(instance, initializeManagerProvider.get());
  }

  @InjectedFieldSignature(
      "com.android.mcafee.activation.initialize.actions.ActionInitialize.mInitializeManager")
  public static void injectMInitializeManager(ActionInitialize instance,
      InitializeManager mInitializeManager) {
    // This is a plain field write, so the field cannot be private in ActionInitialize, and any
    // value already there is replaced.
    instance.mInitializeManager = mInitializeManager;
  }
}
