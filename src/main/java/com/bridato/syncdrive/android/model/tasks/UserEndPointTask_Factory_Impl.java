/*
 * Exposes UserEndPointTask_Factory through the UserEndPointTask.Factory interface, forwarding each
 * create call to the delegate's get. The static methods wrap one adapter in Dagger's
 * InstanceFactory, so every lookup through the returned provider yields that same adapter.
 */
package com.bridato.syncdrive.android.model.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.minonia.android.snc.SncConfigRequest;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class UserEndPointTask_Factory_Impl implements UserEndPointTask.Factory {
  private final UserEndPointTask_Factory delegateFactory;

  public UserEndPointTask_Factory_Impl(UserEndPointTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Passes all four arguments to get in the same positions. Because the two booleans are
   * positional, an implementation that swapped them would compile and silently invert the meaning
   * of skipAuthentication and fromGooglePlay.
   */
  @Override
  public UserEndPointTask create(GuiCallback<SnsAuthToken> guiCallback,
      SncConfigRequest sncConfigRequest, boolean skipAuthentication, boolean fromGooglePlay) {
    return delegateFactory.get(guiCallback, sncConfigRequest, skipAuthentication, fromGooglePlay);
  }

  public static Provider<UserEndPointTask.Factory> create(UserEndPointTask_Factory delegateFactory) {
    return InstanceFactory.create(new UserEndPointTask_Factory_Impl(delegateFactory));
  }

  /**
   * Identical to create except for its dagger.internal.Provider return type.
   */
  public static dagger.internal.Provider<UserEndPointTask.Factory> createFactoryProvider(
      UserEndPointTask_Factory delegateFactory) {
    return InstanceFactory.create(new UserEndPointTask_Factory_Impl(delegateFactory));
  }
}
