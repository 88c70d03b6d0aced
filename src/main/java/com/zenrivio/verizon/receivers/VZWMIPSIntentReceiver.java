/*
 * Forwards only the SUW_COMPLETED action to startHandling, passing the receiver's context as given
 * rather than the application context.
 */
package com.zenrivio.verizon.receivers;

import android.content.Context;

import com.ixsarix.utils.QuaveVexIntents;

public class VZWMIPSIntentReceiver extends VZWBaseReceiver {

    @Override
    protected void onHandleIntent(Context context, QuaveVexIntents quaveVexIntent) {

        switch (quaveVexIntent) {

            case SUW_COMPLETED:
                startHandling(quaveVexIntent, context);
                break;

            default:
                break;
        }
    }

}
