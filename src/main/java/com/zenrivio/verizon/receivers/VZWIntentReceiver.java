/*
 * Forwards five notification and retry actions to startHandling with the application context and
 * ignores every other recognized action. The five cases share one branch through fall-through.
 */
package com.zenrivio.verizon.receivers;

import android.content.Context;

import com.ixsarix.utils.QuaveVexIntents;

public class VZWIntentReceiver extends VZWBaseReceiver {

    @Override
    protected void onHandleIntent(Context context, QuaveVexIntents quaveVexIntent) {
        final Context appContext = context.getApplicationContext();

        switch (quaveVexIntent) {

            case EULA_REJECT_NOTIFICATION:

            case POST_TRIAL_EXPIRY_NOTIFICATION:

            case EULA_ACCEPT_NOTIFICATION:

            case REMIND_ME_LATER_NOTIFICATION:

            case OOBE_RETRY_BROADCAST:
                startHandling(quaveVexIntent, appContext);
                break;

            default:
                break;
        }
    }

}
