/*
 * Supplies MessageUtils objects to Dagger. create() always yields the same factory from
 * InstanceHolder, and each get() call builds a fresh MessageUtils through newInstance().
 */
package com.minonia.mockable.android.os;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MessageUtils_Factory implements Factory<MessageUtils> {
  /**
   * Each call allocates a new object; the Singleton scope recorded above is not applied inside
   * this method.
   */
  @Override
  public MessageUtils get() {
    return newInstance();
  }

  public static MessageUtils_Factory create() {
    return InstanceHolder.getMessageUtilsFactoryInstance();
  }

  public static MessageUtils newInstance() {
    return new MessageUtils();
  }

  public static final class InstanceHolder {
    private static final MessageUtils_Factory INSTANCE = new MessageUtils_Factory();

    private InstanceHolder() {
    }

    public static MessageUtils_Factory getMessageUtilsFactoryInstance() {
      return INSTANCE;
    }
  }
}
