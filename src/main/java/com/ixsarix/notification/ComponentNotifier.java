package com.ixsarix.notification;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.logging.Logger;

/**
 * Tells the app's own receivers that a module component finished its initialization (broadcast
 * within the app's package, with the component's name).
 */
public final class ComponentNotifier {

    /** The broadcast's action, after the package name. */
    public static final String ACTION_SUFFIX = ".COMPONENT_INITIALIZED";
    public static final String EXTRA_COMPONENT = "component";

    private ComponentNotifier() {
    }

    public static void init(Context context, String componentName) {
        Logger.debug("ComponentNotifier", componentName + " initialized");
        Intent intent = new Intent(context.getPackageName() + ACTION_SUFFIX);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_COMPONENT, componentName);
        context.sendBroadcast(intent);
    }
}
