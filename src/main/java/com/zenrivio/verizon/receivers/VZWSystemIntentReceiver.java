/*
 * Forwards boot-completed and SIM-state-changed actions to startHandling with the application
 * context. The two cases share one branch, and any other recognized action is ignored.
 */
package com.zenrivio.verizon.receivers;

import android.content.Context;

import com.ixsarix.utils.QuaveVexIntents;

public class VZWSystemIntentReceiver extends VZWBaseReceiver {

    @Override
    protected void onHandleIntent(Context context, QuaveVexIntents quaveVexIntent) {
        final Context appContext = context.getApplicationContext();

        switch (quaveVexIntent) {

            case SYS_BOOT_COMPLETED:

            case ACTION_SIM_STATE_CHANGED:
                startHandling(quaveVexIntent, appContext);
                break;

            default:
                break;
        }
    }

}
