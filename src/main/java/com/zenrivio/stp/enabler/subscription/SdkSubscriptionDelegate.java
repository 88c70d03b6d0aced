/*
 * Wraps the subscription service the framework registers under "mfe:SUBMngrV2", fetched once at
 * construction and kept only if it implements SdkSubscription. Each call forwards to that service
 * when it is present. Without it, queries return null or false, and listener registration,
 * listener removal and reset do nothing. Component and inflater hooks forward only when the
 * service also implements SdkComponent or Inflater.Parent, and isAvailable checks the "enablers"
 * license feature before asking the service.
 */
package com.zenrivio.stp.enabler.subscription;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.sdk.enablers.subscription.SdkSubscription;
import com.zenrivio.sdk.enablers.subscription.SdkSubscriptionInfo;
import com.zenrivio.sdk.request.OperationRequest;
import com.zenrivio.stp.component.SdkComponent;
import com.zenrivio.stp.enabler.Enabler;
import com.zenrivio.stp.framework.Delegable;
import com.zenrivio.stp.framework.Framework;
import com.zenrivio.stp.inflater.Inflater;
import com.zenrivio.stp.license.LicenseManagerDelegate;
import com.zenrivio.stp.prop.SDKProperty;

import java.util.List;

public final class SdkSubscriptionDelegate
    implements SdkSubscription, SdkComponent, Enabler, Inflater.Parent<Object> {
  private final Context mContext;
  /**
   * Null for the delegate's whole life when no matching service was found; the field is final and
   * set only in the constructor, so it is never looked up again.
   */
  private final SdkSubscription mImpl;

  public SdkSubscriptionDelegate(@NonNull Context context) {
    mContext = context.getApplicationContext();

    final Framework framework = Framework.getInstance(context);
    final Delegable delegable = framework.getService("mfe:SUBMngrV2");
    // A null or mismatched lookup result becomes null here instead of raising a
    // ClassCastException.
    mImpl = (delegable instanceof SdkSubscription) ? ((SdkSubscription) delegable) : null;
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
  public final void addSubscriptionChangeListener(SdkSubscriptionChangeListener listener) {
    if (mImpl != null) {
      // With no service the listener is dropped without error, and nothing tells the caller it was
      // not registered.
      mImpl.addSubscriptionChangeListener(listener);
    }
  }

  @Override
  public final boolean execute(OperationRequest request, OperationListener listener) {
    if (mImpl != null) {
      return mImpl.execute(request, listener);
    } else {
      // false here means no service existed, and the listener is not invoked.
      return false;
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

  public final SdkSubscription getInstance() {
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
  public final SDKProperty getProperty(String name) {
    if (mImpl != null) {
      return mImpl.getProperty(name);
    } else {
      return null;
    }
  }

  @Override
  public final SdkSubscriptionInfo getSubscriptionInfo(String id) {
    if (mImpl != null) {
      return mImpl.getSubscriptionInfo(id);
    } else {
      return null;
    }
  }

  @Override
  public final List<SdkSubscriptionInfo> getSubscriptionInfos() {
    if (mImpl != null) {
      return mImpl.getSubscriptionInfos();
    } else {
      // Returns null rather than an empty list when there is no service, so callers must
      // null-check before iterating.
      return null;
    }
  }

  @Override
  public final boolean isAvailable() {
    // The license is checked first: with "enablers" off the answer is false whatever the service
    // would report, and a null service fails the instanceof below.
    final boolean enabled = new LicenseManagerDelegate(mContext).isFeatureEnabled("enablers");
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
  public final void removeSubscriptionChangeListener(SdkSubscriptionChangeListener listener) {
    if (mImpl != null) {
      mImpl.removeSubscriptionChangeListener(listener);
    }
  }

  @Override
  public final void reset(String trigger) {
    if (mImpl != null) {
      // Ignored when no service exists.
      mImpl.reset(trigger);
    }
  }
}
