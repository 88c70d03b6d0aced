package com.zenrivio.sc.fileinfo;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * The storage cleaner's file-info services by key: "jfs" the junk-file scanner, "app" the
 * installed-apps usage list. A service is made and started on first open; observers of the map
 * are told (with the service as payload) when one is started.
 */
public class FileInfoMap extends Observable {
    public static final String KEY_JUNK_FILES = "jfs";
    public static final String KEY_APPS = "app";

    private final Context context;
    private final Map<String, BaseFileInfoService> services = new HashMap<String, BaseFileInfoService>();

    public FileInfoMap(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The started service of the key, or null when none is open. */
    public BaseFileInfoService get(String key) {
        synchronized (services) {
            return services.get(key);
        }
    }

    public BaseFileInfoService getFileInfo(String key) {
        return get(key);
    }

    /** The service of the key, opened (made and started when first asked for). */
    public BaseFileInfoService getService(Context ctx, String key) {
        return open(ctx, key);
    }

    /** Opens the key's service: the first open makes and starts it, a later one refreshes it. */
    public BaseFileInfoService open(Context ctx, String key) {
        BaseFileInfoService service;
        boolean created = false;
        synchronized (services) {
            service = services.get(key);
            if (service == null) {
                if (KEY_JUNK_FILES.equals(key)) {
                    service = new JunkFileInfo(context, key);
                } else if (KEY_APPS.equals(key)) {
                    service = new AppFileInfoService(context, key);
                } else {
                    return null;
                }
                services.put(key, service);
                created = true;
            }
        }
        service.open();
        if (created) {
            setChanged();
            notifyObservers(service);
        }
        return service;
    }
}
