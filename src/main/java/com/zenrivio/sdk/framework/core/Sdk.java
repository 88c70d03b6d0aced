/*
 * Process-wide entry point that starts the framework with the base builder followed by any
 * caller-supplied providers, and looks up services by name. merge flattens the provider arguments
 * so the framework receives one array with BaseSDKFrameworkBuilder first.
 */
package com.zenrivio.sdk.framework.core;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.zenrivio.android.framework.Delegable;
import com.zenrivio.android.framework.Framework;

import java.util.ArrayList;
import java.util.Arrays;

public class Sdk {

    private Context context;

    public interface Observer extends Framework.InitializationObserver {
    }

    private static final Sdk ourInstance = new Sdk();

    public static Sdk getInstance() {
        return ourInstance;
    }

    private Sdk() {
    }

    /**
     * Flattens only one level, so merge(b, p1, new Object[]{p2, p3}) yields [b, p1, p2, p3];
     * deeper nested arrays stay as single elements.
     */
    private Object[] merge(Object arg1, Object... providers) {
        ArrayList<Object> builders = new ArrayList<>();
        builders.add(arg1);
        for (Object object : providers) {
            if (object instanceof Object[]) {
                builders.addAll(Arrays.asList((Object[]) object));
            } else {
                builders.add(object);
            }
        }
        return builders.toArray();
    }

    public  Delegable getService(Context context, String serviceName){

        return  Framework.getInstance(context).getService(serviceName);
    }

    /**
     * Marked for a worker thread, so callers should keep framework initialization off the main
     * thread.
     */
    @WorkerThread
    public void initialize(Context context, Object... providers) {
        this.context = context.getApplicationContext();
        // The base builder is always first in the array, ahead of every provider.
        Framework.getInstance(context).initialize(merge(new BaseSDKFrameworkBuilder(context), providers));
    }
}
