package com.zenrivio.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zenrivio.android.logging.Logger;

/**
 * Creates the action bar extension that an activity names in its manifest meta-data
 * "com.zenrivio.app.ActionBarPlugin" (the class name of an {@link ActionBarPlugin} with a public
 * no-argument constructor). An activity that names none gets no extension.
 */
public class ActionBarPluginFactory {
    private final Context context;

    public ActionBarPluginFactory(Context context) {
        this.context = context;
    }

    public ActionBarPlugin create(Activity activity) {
        try {
            ActivityInfo info = context.getPackageManager().getActivityInfo(
                    activity.getComponentName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String className = (metaData != null) ? metaData.getString("com.zenrivio.app.ActionBarPlugin") : null;
            if (className != null) {
                return (ActionBarPlugin) activity.getClassLoader().loadClass(className).newInstance();
            }
        } catch (Exception e) {
            Logger.debug("ActionBarPluginFactory", "create()", e);
        }
        return null;
    }
}
