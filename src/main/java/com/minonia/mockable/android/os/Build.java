/*
 * Wraps the static android.os.Build fields in instance methods, so callers read device identity
 * and platform version through an injectable object. Each compatibility check compares an API
 * level constant with getVersionSdkInt().
 */
package com.minonia.mockable.android.os;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A delegate for {@link android.os.Build} class.
 */
@Singleton
public class Build {

    @Inject
    public Build() {
    }

    public String getDevice() {
        return android.os.Build.DEVICE;
    }

    public String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    public String getModel() {
        return android.os.Build.MODEL;
    }

    public String getProduct() {
        return android.os.Build.PRODUCT;
    }

    public String getVersionRelease() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Every isDeviceCompatibleWith check goes through this method, so a subclass or mock that
     * overrides it changes all of them at once.
     */
    public int getVersionSdkInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * True when the running API level is at or above the named release. For example, on SDK_INT 30
     * this returns true, while the S check (level 31) returns false.
     */
    public boolean isDeviceCompatibleWithAndroidP() {
        return android.os.Build.VERSION_CODES.P <= getVersionSdkInt();
    }

    public boolean isDeviceCompatibleWithAndroidQ() {
        return android.os.Build.VERSION_CODES.Q <= getVersionSdkInt();
    }

    public boolean isDeviceCompatibleWithAndroidR() {
        return android.os.Build.VERSION_CODES.R <= getVersionSdkInt();
    }

    public boolean isDeviceCompatibleWithAndroidS() {
        return android.os.Build.VERSION_CODES.S <= getVersionSdkInt();
    }

    public boolean isDeviceCompatibleWithAndroidS_V2() {
        return android.os.Build.VERSION_CODES.S_V2 <= getVersionSdkInt();
    }

    public boolean isDeviceCompatibleWithAndroidTiramisu() {
        return android.os.Build.VERSION_CODES.TIRAMISU <= getVersionSdkInt();
    }

    /**
     * @deprecated use {@link Build#isDeviceCompatibleWithAndroidTiramisu()}
     */
    @Deprecated
    public boolean isDeviceCompatibleWithAndroidT() {
        // Gives the same result as the Tiramisu check, including any override of getVersionSdkInt.
        return isDeviceCompatibleWithAndroidTiramisu();
    }

    public boolean isDeviceCompatibleWithAndroidUpsideDownCake() {
        return android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE <= getVersionSdkInt();
    }

    public boolean isDeviceCompatibleWithAndroidVanillaIceCream() {
        return android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM <= getVersionSdkInt();
    }
}
