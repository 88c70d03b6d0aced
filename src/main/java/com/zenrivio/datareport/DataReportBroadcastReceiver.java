/*
 * Forwards each broadcast to the shared DataReportDispatcher for the receiving context, passing
 * the intent unchanged. The intent is written to the debug log only when level 3 logging is
 * enabled for this tag.
 */
package com.zenrivio.datareport;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.framework.PostponableReceiver;
import com.zenrivio.android.logging.Logger;

public class DataReportBroadcastReceiver extends PostponableReceiver {

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        if (Logger.isLoggable("DataReportBroadcastReceiver", 3)) {
            Logger.debug("DataReportBroadcastReceiver", "handleBroadcast " + intent.toString());
        }
        DataReportDispatcher dispatcher = DataReportDispatcher.getInstance(context);
        dispatcher.dispatch(context, intent);
    }
}
