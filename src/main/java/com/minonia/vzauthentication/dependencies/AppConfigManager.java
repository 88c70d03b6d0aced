/*
 * Singleton AppConfigManagerService whose protected context and log are visible to subclasses.
 */
package com.minonia.vzauthentication.dependencies;

import android.content.Context;

import com.torsavio.android.appconfigs.AppConfigManagerService;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppConfigManager implements AppConfigManagerService
{

    protected final Context context;

    protected final Log log;

    @Inject
    public AppConfigManager(final Context context, final Log log)
    {
        this.context = context;
        this.log = log;
    }

    @Override
    public String getAppConfigValue(String configKey)
    {
        // Returns null for every key, so callers get no configuration value from this class.
        return null;
    }

}
