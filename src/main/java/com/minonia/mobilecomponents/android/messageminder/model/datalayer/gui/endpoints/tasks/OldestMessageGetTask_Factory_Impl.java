package com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks;

import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.callback.MmCallback;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OldestMessageGetTask_Factory_Impl implements OldestMessageGetTask.Factory {
  private final OldestMessageGetTask_Factory delegateFactory;

  public OldestMessageGetTask_Factory_Impl(OldestMessageGetTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OldestMessageGetTask create(MmCallback<Message> mmCallbackProxy,
      MessageManager messageManager) {
    return delegateFactory.get(mmCallbackProxy, messageManager);
  }

  public static Provider<OldestMessageGetTask.Factory> create(
      OldestMessageGetTask_Factory delegateFactory) {
    return InstanceFactory.create(new OldestMessageGetTask_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<OldestMessageGetTask.Factory> createFactoryProvider(
      OldestMessageGetTask_Factory delegateFactory) {
    return InstanceFactory.create(new OldestMessageGetTask_Factory_Impl(delegateFactory));
  }
}
