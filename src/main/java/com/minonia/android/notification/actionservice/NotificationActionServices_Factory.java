/*
 * Supplies NotificationActionServices maps to Dagger. get does no caching and builds a new empty
 * map on every call; the Singleton scope appears only as metadata on this class. create always
 * hands back one shared factory object kept in InstanceHolder.
 */
package com.minonia.android.notification.actionservice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class NotificationActionServices_Factory implements Factory<NotificationActionServices> {
  @Override
  public NotificationActionServices get() {
    return newInstance();
  }

  public static NotificationActionServices_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NotificationActionServices newInstance() {
    return new NotificationActionServices();
  }

  /**
   * The JVM initialises this nested class the first time getInstance is called, so INSTANCE is
   * created lazily and only once.
   */
  public static final class InstanceHolder {
    private static final NotificationActionServices_Factory INSTANCE = new NotificationActionServices_Factory();

    private InstanceHolder() {
    }

    public static NotificationActionServices_Factory getInstance() {
      return INSTANCE;
    }
  }
}
