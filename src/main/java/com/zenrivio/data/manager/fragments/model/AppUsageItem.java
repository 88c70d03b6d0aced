package com.zenrivio.data.manager.fragments.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenrivio.data.sdk.AppUsageInfo;
import com.zenrivio.utils.AppIconLoader;

/**
 * One row of the data usage list: an app's usage with its label and icon.
 */
public class AppUsageItem {
    public final AppUsageInfo usageInfo;
    public final String appName;
    public final Drawable icon;

    public AppUsageItem(Context context, AppUsageInfo usageInfo) {
        this.usageInfo = usageInfo;
        this.appName = AppIconLoader.getAppName(context, usageInfo.pkgName);
        this.icon = AppIconLoader.loadIcon(context, usageInfo.pkgName);
    }
}
