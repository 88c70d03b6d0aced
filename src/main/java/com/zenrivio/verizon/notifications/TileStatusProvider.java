package com.zenrivio.verizon.notifications;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's status tiles (installed on the device) to reload the subscription state, with a
 * broadcast inside the app.
 */
public class TileStatusProvider {

    public static final String ACTION_REFRESH_TILES = "com.zenrivio.verizon.action.REFRESH_TILE_STATUS";

    private final Context context;

    public TileStatusProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public void refresh() {
        Intent intent = new Intent(ACTION_REFRESH_TILES);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
