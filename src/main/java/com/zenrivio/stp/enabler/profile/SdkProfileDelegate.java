/*
 * Wraps the user-profile service that the framework registers under "mfe:PROFMngr", so callers
 * hold one object that passes each call through to that service when it exists. The constructor
 * looks the service up once and keeps it only if it implements SdkUserProfile; otherwise the field
 * stays null for the object's whole life. Each profile operation then forwards to the service or
 * answers UP_STATUS.INVALID. The component and inflater hooks forward only when the service also
 * implements those interfaces, and availability also depends on the "enablers" license feature.
 */
package com.zenrivio.stp.enabler.profile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.sdk.enablers.profile.SdkUserProfile;
import com.zenrivio.sdk.request.OperationRequest;
import com.zenrivio.stp.component.SdkComponent;
import com.zenrivio.stp.enabler.Enabler;
import com.zenrivio.stp.framework.Delegable;
import com.zenrivio.stp.framework.Framework;
import com.zenrivio.stp.inflater.Inflater;
import com.zenrivio.stp.license.LicenseManagerDelegate;

public final class SdkProfileDelegate
    implements SdkUserProfile, SdkComponent, Enabler, Inflater.Parent<Object> {
  /**
   * Stored as passed in, not as the application context, and used only to build the license check
   * in isAvailable.
   */
  private final Context mContext;
  /**
   * Null when the framework has no service under that key or the service is of another type; each
   * method below checks for this before forwarding.
   */
  private final SdkUserProfile mImpl;

  public SdkProfileDelegate(@NonNull Context context) {
    mContext = context;

    Delegable delegable = Framework.getInstance(context).getService("mfe:PROFMngr");
    // A lookup that returns null or a mismatched type fails the instanceof and leaves null here,
    // so a missing service does not make construction throw a ClassCastException.
    mImpl = (delegable instanceof SdkUserProfile) ? ((SdkUserProfile) delegable) : null;
  }

  @Override
  public final void addComponent(@NonNull Delegable delegable) {
    if (mImpl != null && (mImpl instanceof SdkComponent)) {
      ((SdkComponent) mImpl).addComponent(delegable);
    }
  }

  @Override
  public final void addItem(@NonNull Object object) {
    // instanceof is false for null, so no separate null check is needed; the raw cast forwards the
    // item without checking it against the target's type parameter.
    if (mImpl instanceof Inflater.Parent) {
      ((Inflater.Parent) mImpl).addItem(object);
    }
  }

  @Override
  public final UP_STATUS executeOperation(
      OperationRequest request, UserProfileStatusListener callback) {
    if (mImpl != null) {
      return mImpl.executeOperation(request, callback);
    } else {
      // Each profile operation returns INVALID when no service was found, and the callback is not
      // called in that case.
      return UP_STATUS.INVALID;
    }
  }

  @Override
  public final Delegable getComponent(@NonNull String name) {
    if ((mImpl != null) && (mImpl instanceof SdkComponent)) {
      return ((SdkComponent) mImpl).getComponent(name);
    } else {
      return null;
    }
  }

  /**
   * Hands out the wrapped service directly, bypassing the null guards and the license check; null
   * when the lookup failed.
   */
  @Nullable
  public final SdkUserProfile getInstance() {
    return mImpl;
  }

  @Override
  public final String getName() {
    if (mImpl != null) {
      return mImpl.getName();
    } else {
      return null;
    }
  }

  @Override
  public final boolean isAvailable() {
    // The license is checked first: with "enablers" disabled the result is false even if the
    // service reports itself available.
    final boolean enabled = new LicenseManagerDelegate(mContext).isFeatureEnabled("enablers");
    // instanceof also covers a null service, so the license being on with no service still gives
    // false.
    if (enabled && (mImpl instanceof Enabler)) {
      return ((Enabler) mImpl).isAvailable();
    } else {
      return false;
    }
  }

  @Override
  public final void onFinishInflate() {
    if (mImpl instanceof Inflater.Parent) {
      ((Inflater.Parent<?>) mImpl).onFinishInflate();
    }
  }

  @Override
  public final UP_STATUS sendForgotPassword(
      OperationRequest request, UserProfileStatusListener callback) {
    if (mImpl != null) {
      return mImpl.sendForgotPassword(request, callback);
    } else {
      return UP_STATUS.INVALID;
    }
  }

  @Override
  public final UP_STATUS updateUserInfo(
      OperationRequest request, UserProfileStatusListener callback) {
    if (mImpl != null) {
      return mImpl.updateUserInfo(request, callback);
    } else {
      return UP_STATUS.INVALID;
    }
  }

  @Override
  public final UP_STATUS validateEmail(OperationRequest request, UserProfileStatusListener callback) {
    if (mImpl != null) {
      return mImpl.validateEmail(request, callback);
    } else {
      return UP_STATUS.INVALID;
    }
  }

  @Override
  public final UP_STATUS validatePIN(OperationRequest request) {
    if (mImpl != null) {
      return mImpl.validatePIN(request);
    } else {
      return UP_STATUS.INVALID;
    }
  }

  @Override
  public final UP_STATUS validateUser(OperationRequest request, UserProfileStatusListener callback) {
    if (mImpl != null) {
      return mImpl.validateUser(request, callback);
    } else {
      return UP_STATUS.INVALID;
    }
  }
}
