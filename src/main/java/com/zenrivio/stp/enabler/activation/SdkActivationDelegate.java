/*
 * Forwards activation calls to an implementation looked up from the Framework service registry
 * under "mfe:QAMMngr". When the lookup returns nothing usable, mImpl stays null and every method
 * falls back: activate returns STATUS.FAILED, getters return null or false, and void methods do
 * nothing. The optional roles SdkComponent, Inflater.Parent and Enabler are forwarded only when
 * the implementation also has them, checked with instanceof on each call.
 */
package com.zenrivio.stp.enabler.activation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.sdk.enablers.STATUS;
import com.zenrivio.sdk.enablers.activation.SdkActivation;
import com.zenrivio.stp.component.SdkComponent;
import com.zenrivio.stp.enabler.Enabler;
import com.zenrivio.stp.framework.Delegable;
import com.zenrivio.stp.framework.Framework;
import com.zenrivio.stp.inflater.Inflater;
import com.zenrivio.stp.license.LicenseManagerDelegate;

public final class SdkActivationDelegate implements SdkActivation, SdkComponent, Enabler, Inflater.Parent<Object> {

    private final Context mContext;

    @Nullable
    private final SdkActivation mImpl;

    public SdkActivationDelegate(@NonNull Context context) {
        // The application context is kept and used later to build a LicenseManagerDelegate in
        // isAvailable.
        mContext = context.getApplicationContext();
        Delegable impl = Framework.getInstance(context).getService("mfe:QAMMngr");
        // instanceof is false for null, so a missing service and one of the wrong type both leave
        // mImpl null.
        mImpl = (impl instanceof SdkActivation) ? (SdkActivation) impl : null;
    }

    @Override
    public final STATUS activate(QuickActivationRequest request) {
        return mImpl != null ? mImpl.activate(request) : STATUS.FAILED;
    }

    @Override
    public final void addComponent(@NonNull Delegable component) {
        if (mImpl != null && mImpl instanceof SdkComponent) {
            ((SdkComponent) mImpl).addComponent(component);
        }
    }

    @Override
    public final void addItem(@NonNull Object item) {
        // No explicit null check is needed because instanceof already rejects null.
        if (mImpl instanceof Inflater.Parent) {
            ((Inflater.Parent) mImpl).addItem(item);
        }
    }

    @Override
    public final void addListener(QuickActivationListener listener) {
        // Null listeners are dropped here instead of being passed to the implementation.
        if (mImpl != null && listener != null) {
            mImpl.addListener(listener);
        }
    }

    @Override
    public final QuickActivationRequest getActivationDetails() {
        return mImpl != null ? mImpl.getActivationDetails() : null;
    }

    @Override
    public final Delegable getComponent(@NonNull String id) {
        if (mImpl != null && mImpl instanceof SdkComponent) {
            return ((SdkComponent) mImpl).getComponent(id);
        }
        return null;
    }

    /**
     * Exposes the raw implementation, which may be null.
     */
    @Nullable
    public final SdkActivation getInstance() {
        return mImpl;
    }

    @Override
    public final boolean isActivated() {
        return mImpl != null && mImpl.isActivated();
    }

    @Override
    public final boolean isAvailable() {
        LicenseManagerDelegate delegate = new LicenseManagerDelegate(mContext);
        // All three must hold: the "enablers" license feature is on, the implementation is an
        // Enabler, and it reports itself available. A new LicenseManagerDelegate is built on every
        // call, and the implementation is not asked when the feature is off.
        return delegate.isFeatureEnabled("enablers") && (mImpl instanceof Enabler) && ((Enabler) mImpl).isAvailable();
    }

    @Override
    public final void onFinishInflate() {
        if (mImpl instanceof Inflater.Parent) {
            ((Inflater.Parent) mImpl).onFinishInflate();
        }
    }

    @Override
    public final void removeListener(@Nullable QuickActivationListener listener) {
        // The guard mirrors addListener, so null listeners never reach the implementation.
        if (mImpl != null && listener != null) {
            mImpl.removeListener(listener);
        }
    }

}
