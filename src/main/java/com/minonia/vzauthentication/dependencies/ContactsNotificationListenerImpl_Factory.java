/*
 * Supplies ContactsNotificationListenerImpl objects without any providers. get and newInstance
 * each build a new listener, while create returns one shared factory.
 */
package com.minonia.vzauthentication.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings("unused")
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ContactsNotificationListenerImpl_Factory
  implements Factory<ContactsNotificationListenerImpl> {
  @Override
  public ContactsNotificationListenerImpl get() {
    return newInstance();
  }

  public static ContactsNotificationListenerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactsNotificationListenerImpl newInstance() {
    return new ContactsNotificationListenerImpl();
  }

  /**
   * The holder class is initialised on first access, so the JVM creates the shared factory lazily
   * and only once.
   */
  private static final class InstanceHolder {
    private static final ContactsNotificationListenerImpl_Factory INSTANCE = new ContactsNotificationListenerImpl_Factory();
  }
}
