package com.zenrivio.android.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The application's framework configuration: the composites (services, builders, observers) that
 * Framework.initialize() is given, and the agent-to-service name aliases they register.
 * Subclasses add their composites in onCreateComposites.
 */
public abstract class FrameworkConfig implements FrameworkBuilder {

    protected final Context mContext;

    public FrameworkConfig(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public Collection<Object> getComposites() {
        final List<Object> composites = new ArrayList<Object>();
        onCreateComposites(composites);
        return composites;
    }

    @Override
    public String getServiceName(String agentName) {
        return null;
    }

    /**
     * Adds this configuration's composites to the list.
     */
    protected abstract void onCreateComposites(List<Object> composites);
}
