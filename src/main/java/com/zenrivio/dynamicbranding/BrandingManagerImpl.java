package com.zenrivio.dynamicbranding;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * BrandingManager over the dynamic branding engine: each listener is joined to the engine
 * through an observer that forwards the engine's start and finish.
 */
public class BrandingManagerImpl implements BrandingManager {

    private static final Map<BrandingListener, DynamicBrandingObserver> observers = new HashMap<>();

    private final Context context;
    private final DynamicBrandingManager engine;

    public BrandingManagerImpl(Context context) {
        this.context = context.getApplicationContext();
        this.engine = new DynamicBrandingManagerDelegate(this.context);
    }

    /** The branding id the referrer of the install gave; null or empty when none was given. */
    public String getBrandingId() {
        return DynamicBrandingReferrerSettings.Companion.getString(context,
                DynamicBrandingConstants.Referrer.PROPERTY_BRANDING_ID, "");
    }

    @Override
    public int getBrandingStatus() {
        return engine.getDynamicBrandingState();
    }

    @Override
    public void start(final BrandingListener listener) {
        DynamicBrandingObserver observer = new DynamicBrandingObserver() {
            @Override
            public void onDynamicBrandingStart() {
                listener.onStart(DynamicBrandingConstants.Result.SUCCEEDED);
            }

            @Override
            public void onDynamicBrandingFinish(int result) {
                listener.onComplete(result);
            }

            @Override
            public void onPrimaryDynamicBrandingFinish(int result) {
                listener.onProgress(result);
            }

            @Override
            public void onSecondaryDynamicBrandingFinish(int result) {
                listener.onProgress(result);
            }
        };
        synchronized (observers) {
            observers.put(listener, observer);
        }
        engine.registerDynamicBrandingObserver(observer);
        String url = DynamicBrandingConfigSettings.Companion.getString(context,
                DynamicBrandingConstants.Config.PROPERTY_BRANDING_URL, "");
        engine.startDynamicBranding(observer, url);
    }

    @Override
    public void removeListener(BrandingListener listener) {
        DynamicBrandingObserver observer;
        synchronized (observers) {
            observer = observers.remove(listener);
        }
        if (observer != null) {
            engine.unregisterDynamicBrandingObserver(observer);
        }
    }
}
