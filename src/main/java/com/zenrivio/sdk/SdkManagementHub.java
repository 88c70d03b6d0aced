package com.zenrivio.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Keep;

import com.zenrivio.sdk.app.Helper;
import com.zenrivio.sdk.user.USER_MANAGEMENT_ENTITY;
import com.zenrivio.smh.fwmif.dispatcher.EnablerDispatcherDelegate;
import com.zenrivio.smh.fwmif.dispatcher.PpDispatcherDelegate;
import com.zenrivio.smh.sdkmngr.SdkManagerImpl;

/**
 * Gateway to all SDK capabilities / modules.
 * <p>
 * Gets SDKManager / Helper objects
 * Gets Feature objects {@link com.zenrivio.sdk.CAPABILITY}
 * Gets UserEntity objects {@link com.zenrivio.sdk.user.USER_MANAGEMENT_ENTITY}
 */
@Keep
public final class SdkManagementHub {
    /**
     * Lint is silenced because only the application context is stored, which lives as long as the
     * process.
     */
    @SuppressLint("StaticFieldLeak")
    private static SdkManagementHub sInstance;

    private final Context mContext;

    private SdkManagementHub(Context context){
        // Holding the application context keeps the singleton from pinning an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * The first caller's context wins; later calls ignore their argument and return the same
     * instance.
     */
    public synchronized static SdkManagementHub getInstance(Context context){
        if(sInstance == null){
            sInstance = new SdkManagementHub(context);
        }
        return sInstance;
    }

    /**
     * Returns capability instance {@link com.zenrivio.sdk.CAPABILITY}, or null if the SDK is not initialized.
     */
    public final Object getCapability(CAPABILITY capability){
        // A fresh dispatcher is created on each call, so the result is only as cached as the
        // dispatcher makes it.
        if(!isReady()) return null;
        return (new PpDispatcherDelegate(mContext)).getPointProductObj(capability.getValue());
    }

    /**
     * Returns helper dealing with SDK related tasks, or null if the SDK is not initialized.
     */
    public final Helper getAppHelper(){
        if(!isReady()) return null;
        return Helper.INSTANCE;
    }

    /**
     * Returns helper dealing with user related tasks, or null if the SDK is not initialized.
     */
    public final com.zenrivio.sdk.user.Helper getUserHelper(){
        if(!isReady()) return null;
        return com.zenrivio.sdk.user.Helper.INSTANCE;
    }

    /**
     * Returns user module components {@link USER_MANAGEMENT_ENTITY}, or null if the SDK is not initialized.
     */
    public final Object getUserManagementEntity(USER_MANAGEMENT_ENTITY entity){
        if(!isReady()) return null;
        // The entity is passed by ordinal, so reordering USER_MANAGEMENT_ENTITY constants changes
        // which enabler is returned.
        return new EnablerDispatcherDelegate(mContext).getEnabler(entity.ordinal());
    }

    /**
     * Returns SDK manager
     */
    public final SDKManager getSDKManager(){
        // Not gated by isReady, since this is how callers reach the initializer in the first
        // place.
        return SdkManagerImpl.getInstance(mContext);
    }

    /**
     * Returns false rather than throwing when the manager or initializer is not available yet.
     */
    private boolean isReady(){
        SDKManager sdkManager = getSDKManager();
        if(sdkManager == null) return false;

        SDKManager.SDKInitializer initializer = sdkManager.getInitializer();
        if(initializer == null) return false;

        return initializer.isInitialized();
    }
}
