/*
 * Dagger factory for UserValidationManagerImpl, built through its no-argument constructor, with
 * one shared factory object kept in a lazily loaded holder class.
 */
package com.minonia.android.uservalidation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserValidationManagerImpl_Factory implements Factory<UserValidationManagerImpl> {
  @Override
  public UserValidationManagerImpl get() {
    // Each call creates a new manager; the Singleton scope metadata is enforced by the component
    // that caches the result, not by this method.
    return newInstance();
  }

  public static UserValidationManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserValidationManagerImpl newInstance() {
    return new UserValidationManagerImpl();
  }

  public static final class InstanceHolder {
    private static final UserValidationManagerImpl_Factory INSTANCE = new UserValidationManagerImpl_Factory();

    private InstanceHolder() {
    }
  }
}
