/*
 * Fills three fields of a UserAttributeTokenSuccessAction: appStateManager, featureManager and
 * userInfoProvide. Each field has its own static setter. injectMembers calls them in a fixed
 * order, app state, then feature, then user info, taking one value from each provider per call.
 * Because the setters are separate, a caller can assign any single field without touching the
 * other two.
 */
package com.android.mcafee.app;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UserAttributeTokenSuccessAction_MembersInjector implements MembersInjector<UserAttributeTokenSuccessAction> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public UserAttributeTokenSuccessAction_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  public static MembersInjector<UserAttributeTokenSuccessAction> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new UserAttributeTokenSuccessAction_MembersInjector(appStateManagerProvider, featureManagerProvider, userInfoProviderProvider);
  }

  @Override
  public void injectMembers(UserAttributeTokenSuccessAction instance) {
    // Each provider is read just before its own field is set. If a later provider throws, the
    // fields set before it keep their new values and the rest stay as they were.
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectUserInfoProvide(instance, userInfoProviderProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.app.UserAttributeTokenSuccessAction.appStateManager")
  public static void injectAppStateManager(UserAttributeTokenSuccessAction instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.app.UserAttributeTokenSuccessAction.featureManager")
  public static void injectFeatureManager(UserAttributeTokenSuccessAction instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  /**
   * The string must match the field's fully qualified name in UserAttributeTokenSuccessAction, so
   * renaming userInfoProvide there means updating this annotation and the setter together.
   */
  @InjectedFieldSignature("com.android.mcafee.app.UserAttributeTokenSuccessAction.userInfoProvide")
  public static void injectUserInfoProvide(UserAttributeTokenSuccessAction instance,
      UserInfoProvider userInfoProvide) {
    instance.userInfoProvide = userInfoProvide;
  }
}
