/*
 * Dagger factory for UserInfo that is fed a CloudAppNabUtil provider. The Singleton scope appears
 * only in the metadata. get resolves the provider and builds a new UserInfo on every call, so any
 * caching is left to the component that holds this factory.
 */
package com.bridato.syncdrive.android.model.nab.model;

import com.bridato.syncdrive.android.model.nab.utils.CloudAppNabUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class UserInfo_Factory implements Factory<UserInfo> {
  private final Provider<CloudAppNabUtil> nabUtilProvider;

  public UserInfo_Factory(Provider<CloudAppNabUtil> nabUtilProvider) {
    this.nabUtilProvider = nabUtilProvider;
  }

  @Override
  public UserInfo get() {
    return newInstance(nabUtilProvider.get());
  }

  public static UserInfo_Factory create(Provider<CloudAppNabUtil> nabUtilProvider) {
    return new UserInfo_Factory(nabUtilProvider);
  }

  public static UserInfo newInstance(CloudAppNabUtil nabUtil) {
    return new UserInfo(nabUtil);
  }
}
