/*
 * Adapts FileCreateRequest_Factory to the FileCreateRequest.Factory interface, forwarding each
 * create call's arguments unchanged to the delegate's get. The two static methods differ only in
 * which Provider type they return.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create;

import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data.FileCreateModel;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.parameters.ErrorHandlingParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
public final class FileCreateRequest_Factory_Impl implements FileCreateRequest.Factory {
  private final FileCreateRequest_Factory delegateFactory;

  public FileCreateRequest_Factory_Impl(FileCreateRequest_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FileCreateRequest create(String path, List<FileCreateModel> data,
      ErrorHandlingParameters errorParams) {
    return delegateFactory.get(path, data, errorParams);
  }

  /**
   * Each call wraps a new adapter in an InstanceFactory, whose get then returns that same adapter
   * every time, so one provider yields a single shared FileCreateRequest.Factory.
   */
  public static Provider<FileCreateRequest.Factory> create(
      FileCreateRequest_Factory delegateFactory) {
    return InstanceFactory.create(new FileCreateRequest_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FileCreateRequest.Factory> createFactoryProvider(
      FileCreateRequest_Factory delegateFactory) {
    return InstanceFactory.create(new FileCreateRequest_Factory_Impl(delegateFactory));
  }
}
