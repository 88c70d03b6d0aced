/*
 * Wraps the registration service registered under "mfe:REGMngr", looked up once in the constructor
 * and kept only if it implements SdkRegistration. Calls forward to it when it is present. register
 * also requires isAvailable, so it runs only when the "enablers" license feature is on and the
 * service reports itself available.
 */
package com.zenrivio.stp.enabler.registration;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.sdk.enablers.registration.SdkRegistration;
import com.zenrivio.stp.component.SdkComponent;
import com.zenrivio.stp.enabler.Enabler;
import com.zenrivio.stp.framework.Delegable;
import com.zenrivio.stp.framework.Framework;
import com.zenrivio.stp.inflater.Inflater;
import com.zenrivio.stp.license.LicenseManagerDelegate;

public final class SdkRegistrationDelegate
    implements SdkRegistration, SdkComponent, Enabler, Inflater.Parent<Object> {
  private final Context mContext;
  private final SdkRegistration mImpl;

  public SdkRegistrationDelegate(@NonNull Context context) {
    // Keeps the application context, used only to build the license check in isAvailable.
    mContext = context.getApplicationContext();

    final Delegable delegable = Framework.getInstance(context).getService("mfe:REGMngr");
    mImpl = (delegable instanceof SdkRegistration) ? ((SdkRegistration) delegable) : null;
  }

  @Override
  public final void addComponent(@NonNull Delegable delegable) {
    if (mImpl != null && (mImpl instanceof SdkComponent)) {
      ((SdkComponent) mImpl).addComponent(delegable);
    }
  }

  @Override
  public final void addItem(@NonNull Object object) {
    if (mImpl instanceof Inflater.Parent) {
      ((Inflater.Parent) mImpl).addItem(object);
    }
  }

  @Override
  public final Delegable getComponent(@NonNull String name) {
    if (mImpl != null && (mImpl instanceof SdkComponent)) {
      return ((SdkComponent) mImpl).getComponent(name);
    } else {
      return null;
    }
  }

  /**
   * Returns the raw service with no license check; null when the lookup failed.
   */
  public final SdkRegistration getInstance() {
    return mImpl;
  }

  @Override
  public final boolean isAvailable() {
    final boolean enabled = new LicenseManagerDelegate(mContext).isFeatureEnabled("enablers");
    if (enabled && (mImpl instanceof Enabler)) {
      return ((Enabler) mImpl).isAvailable();
    } else {
      return false;
    }
  }

  @Override
  public final boolean isRegistered() {
    // Short-circuits, so a missing service yields false instead of a NullPointerException.
    return (mImpl != null) && mImpl.isRegistered();
  }

  @Override
  public final void onFinishInflate() {
    if (mImpl instanceof Inflater.Parent) {
      ((Inflater.Parent<?>) mImpl).onFinishInflate();
    }
  }

  @Override
  public final RegistrationResultCode register(
      RegistraitonRequest request, UserRegistrationStatusListener callback) {
    // isAvailable is true only when the service is an Enabler, which implies it is non-null, so
    // the next line cannot hit a null field. License off, a missing service or an unavailable
    // service all give ERROR_UNKNOWN without calling the listener.
    if (isAvailable()) {
      return mImpl.register(request, callback);
    } else {
      return RegistrationResultCode.ERROR_UNKNOWN;
    }
  }
}
