package com.lorberia.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.wearable.PutDataMapRequest;
import com.zenrivio.android.logging.Tracer;
import com.zenrivio.wsstorage.SettingsStorage;

/**
 * Sends data items (a path and its values, e.g. "/notification/" with an "action") to the paired
 * watch. Like {@link WearableMessenger}, an item goes out as an app-internal broadcast
 * (ACTION_DATA_ITEM) that the watch connection forwards; nothing is sent while no watch is paired.
 */
public final class WearMessenger {
    private static final String TAG = "WearMessenger";
    public static final String ACTION_DATA_ITEM = "com.lorberia.wear.DATA_ITEM";
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_DATA = "data";

    private static final WearMessenger INSTANCE = new WearMessenger();

    private WearMessenger() {
    }

    public static WearMessenger getInstance() {
        return INSTANCE;
    }

    public void send(Context context, PutDataMapRequest request) {
        if (context == null || request == null) {
            return;
        }
        if (TextUtils.isEmpty(SettingsStorage.getInstance(context).getWearDeviceName())) {
            Tracer.debug(TAG, "no watch paired");
            return;
        }
        Intent item = new Intent(ACTION_DATA_ITEM);
        item.setPackage(context.getPackageName());
        item.putExtra(EXTRA_PATH, request.getUri().toString());
        item.putExtra(EXTRA_DATA, request.getDataMap().toBundle());
        context.sendBroadcast(item);
    }
}
