/*
 * Reacts to a broadcast by refreshing the shared NetworkStatusMonitor and, if the network is
 * usable and setting "ULSETT_a21" is true, starting UltralightService when the scan data store
 * holds rows and reports no active job. The monitor's enabled flag gates all of this, so
 * broadcasts are ignored until the monitor's start has set it.
 */
package com.telteno.ufo.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.telteno.ufo.SettingsStore;
import com.telteno.ufo.UltralightService;
import com.telteno.ufo.contentprovider.ScanDataStore;
import com.telteno.ufo.util.ForegroundServiceHelper;

public class NetworkStateChangeReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "NetworkStateChangeReceiver";


    @Override
    public void onReceive(final Context context, Intent intent) {
        NetworkStatusMonitor monitor = NetworkStatusMonitor.getInstance();

        // Returning before updateStatus leaves the monitor's stored status untouched while it is
        // disabled.
        if (!monitor.isEnabled()) {
            // not waiting for status changes, exit now
            return;
        }

        monitor.updateStatus(context);

        if (monitor.isUsable(context))
        {
            if (SettingsStore.getInstance().getBoolean("ULSETT_a21")) {
                notifyScannerAboutNetworkAvailable(context);
            }
        }
    }

    private static void notifyScannerAboutNetworkAvailable(Context context)
    {
        try
        {
            Cursor cursor = ScanDataStore.getInstance(context).queryAll();
            if (cursor != null)
            {
                // Only the row count is needed, so the cursor is closed at once; a null cursor
                // skips the rest and starts nothing.
                int alertCount = cursor.getCount();
                cursor.close();
                if (alertCount == 0)
                {
                    return;
                }
                long count = ScanDataStore.getInstance(context).findActiveJobId();
                // Any non-negative job id returns early, so the service is started only when the
                // store reports a negative id.
                if (count >= 0)
                {
                    return;
                }

                // There are pending entries; start the service.
                Intent i = new Intent(context, UltralightService.class);
                i.putExtra("extra_data_starttype", -11);
                ForegroundServiceHelper.startForegroundServiceSafely(context, i);
            }
        }
        catch (UnsupportedOperationException e)
        {
            e.getMessage();
        }
    }
}
