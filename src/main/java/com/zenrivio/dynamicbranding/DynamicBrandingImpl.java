package com.zenrivio.dynamicbranding;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * DynamicBranding over the dynamic branding engine, in the way of {@link BrandingManagerImpl}:
 * each listener is joined to the engine through an observer that forwards its start, progress
 * and finish; removeListener unhooks it.
 */
public class DynamicBrandingImpl implements DynamicBranding {

    private static final Map<DynamicBrandingListener, DynamicBrandingObserver> observers = new HashMap<>();

    private final Context context;
    private final DynamicBrandingManager engine;

    public DynamicBrandingImpl(Context context) {
        this.context = context.getApplicationContext();
        this.engine = new DynamicBrandingManagerDelegate(this.context);
    }

    private String getBrandingUrl() {
        return DynamicBrandingConfigSettings.Companion.getString(context,
                DynamicBrandingConstants.Config.PROPERTY_BRANDING_URL, "");
    }

    @Override
    public int getUpgradeStatus() {
        return TextUtils.isEmpty(getBrandingUrl()) ? UPGRADE_STATUS_NONE : UPGRADE_STATUS_AVAILABLE;
    }

    @Override
    public void requestUpgradeCheck(final DynamicBrandingListener listener) {
        DynamicBrandingObserver observer = new DynamicBrandingObserver() {
            @Override
            public void onDynamicBrandingStart() {
                listener.onStateChanged(DynamicBrandingManagerImpl.STATE_IN_PROGRESS);
            }

            @Override
            public void onDynamicBrandingFinish(int result) {
                listener.onComplete(result);
            }

            @Override
            public void onPrimaryDynamicBrandingFinish(int result) {
                listener.onProgress(50);
            }

            @Override
            public void onSecondaryDynamicBrandingFinish(int result) {
                listener.onProgress(100);
            }
        };
        synchronized (observers) {
            observers.put(listener, observer);
        }
        // Passed as the request's one-shot observer only, so each event reaches the listener once.
        engine.startDynamicBranding(observer, getBrandingUrl());
    }

    /** The phone number the next branding request is made for. */
    public void setPhoneNumber(String phoneNumber) {
        DynamicBrandingConfigSettings.Companion.setString(context, "phone_number", phoneNumber);
    }

    public void removeListener(DynamicBrandingListener listener) {
        DynamicBrandingObserver observer;
        synchronized (observers) {
            observer = observers.remove(listener);
        }
        if (observer != null) {
            engine.unregisterDynamicBrandingObserver(observer);
        }
    }
}
