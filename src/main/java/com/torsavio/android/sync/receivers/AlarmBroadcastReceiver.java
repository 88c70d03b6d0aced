/*
 * Turns the custom alarm broadcast and the system boot-completed broadcast into one
 * "sp/broadcast/alarm" event for the injected sync manager. When the intent carries an accountName
 * extra, that value is passed along in the event parameters.
 */
package com.torsavio.android.sync.receivers;

import android.content.Context;
import android.content.Intent;

import com.torsavio.android.sync.rpc.ISyncManager;
import com.torsavio.android.wsg.Params;
import com.minonia.android.common.injection.InjectedBroadcastReceiver;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AlarmBroadcastReceiver extends InjectedBroadcastReceiver implements Params {

    @Inject
    ISyncManager syncManager;

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // Injection must succeed before syncManager is used. If it fails, the broadcast is
        // dropped.
        if(injectApp(ctx) == false){
            return;
        }
        if ("com.minonia.android.sync.service.impl.handler.ALARM_RECEIVED".equals(intent.getAction()) || Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Map map = new HashMap();
            // Without an accountName extra the map stays empty, not null, so the event goes to the
            // general queue.
            if(intent.getExtras() != null && intent.getExtras().containsKey("accountName")) {
                map.put("accountName", intent.getExtras().getString("accountName"));
            }

            this.syncManager.processEvent("sp/broadcast/alarm", map);
        }

    }
}
