/*
 * Supplies DeepLinkPolicies objects to Dagger: get() delegates to newInstance(), which calls the
 * no-argument constructor, and create() returns one shared factory instance.
 */
package com.minonia.mobilecomponents.android.common.ux.applicationentry.deeplink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DeepLinkPolicies_Factory implements Factory<DeepLinkPolicies> {
  @Override
  public DeepLinkPolicies get() {
    return newInstance();
  }

  /**
   * Returns the same factory on every call, which works because the factory holds no fields and
   * InstanceHolder keeps exactly one.
   */
  public static DeepLinkPolicies_Factory create() {
    return InstanceHolder.instance();
  }

  public static DeepLinkPolicies newInstance() {
    return new DeepLinkPolicies();
  }

  public static final class InstanceHolder {
    private static final DeepLinkPolicies_Factory INSTANCE = new DeepLinkPolicies_Factory();

    private InstanceHolder() {}

    public static DeepLinkPolicies_Factory instance() {
      return INSTANCE;
    }
  }
}
