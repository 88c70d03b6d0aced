/*
 * Exposes FileCreateBody_Factory through the FileCreateBody.Factory interface, so a body can be
 * built from a data list alone; create forwards the list to the delegate's get.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create.body;

import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data.FileCreateModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
public final class FileCreateBody_Factory_Impl implements FileCreateBody.Factory {
  private final FileCreateBody_Factory delegateFactory;

  public FileCreateBody_Factory_Impl(FileCreateBody_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FileCreateBody create(List<FileCreateModel> data) {
    return delegateFactory.get(data);
  }

  /**
   * Wraps one new adapter in an InstanceFactory whose get returns that same adapter every time;
   * createFactoryProvider does the same but is typed as dagger.internal.Provider.
   */
  public static Provider<FileCreateBody.Factory> create(FileCreateBody_Factory delegateFactory) {
    return InstanceFactory.create(new FileCreateBody_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FileCreateBody.Factory> createFactoryProvider(
      FileCreateBody_Factory delegateFactory) {
    return InstanceFactory.create(new FileCreateBody_Factory_Impl(delegateFactory));
  }
}
