/*
 * Supplies NotificationBuildServices maps to Dagger. get creates a new empty map on every call;
 * the Singleton scope is recorded only as metadata here. create returns the one factory object
 * held by InstanceHolder.
 */
package com.minonia.android.notification.buildservice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class NotificationBuildServices_Factory implements Factory<NotificationBuildServices> {
  @Override
  public NotificationBuildServices get() {
    return newInstance();
  }

  public static NotificationBuildServices_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NotificationBuildServices newInstance() {
    return new NotificationBuildServices();
  }

  /**
   * Loaded on the first getInstance call, which makes the shared factory lazy and single per class
   * loader.
   */
  public static final class InstanceHolder {
    private static final NotificationBuildServices_Factory INSTANCE = new NotificationBuildServices_Factory();

    private InstanceHolder() {
    }

    public static NotificationBuildServices_Factory getInstance() {
      return INSTANCE;
    }
  }
}
