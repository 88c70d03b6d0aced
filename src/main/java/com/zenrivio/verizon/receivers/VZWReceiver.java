/*
 * Forwards a fixed set of system and app broadcasts to VZWService. handleBroadcast maps the intent
 * action to a QuaveVexIntents value and ignores the broadcast when that value is null. For boot
 * completed, SIM state change, connectivity change, EULA accept or reject, post-trial expiry,
 * remind-me-later and OOBE retry, it builds a service intent from that value and starts VZWService
 * with it; any other value is dropped.
 */
package com.zenrivio.verizon.receivers;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.BaseReceiver;
import com.zenrivio.verizon.services.VZWService;
import com.ixsarix.utils.QuaveVexIntents;

public class VZWReceiver extends BaseReceiver
{
    private static final String TAG = VZWReceiver.class.getSimpleName();

    @Override
    protected void handleBroadcast(Context context, Intent intent)
    {
        // The application context is used both to build the service intent and to start the
        // service.
        Context mContext = context.getApplicationContext();
        QuaveVexIntents wsintent = QuaveVexIntents.fromString(intent.getAction());

        if (wsintent != null)
        {
            if(Tracer.isLoggable(TAG, 3))
            {
                Tracer.debug(TAG, "Intent: " + QuaveVexIntents.fromString(intent.getAction()));
            }

            switch (wsintent)
            {
                case SYS_BOOT_COMPLETED:
                case ACTION_SIM_STATE_CHANGED:
                case CONNECTIVITY_CHANGE:
                case EULA_REJECT_NOTIFICATION:
                case POST_TRIAL_EXPIRY_NOTIFICATION:
                case EULA_ACCEPT_NOTIFICATION:
                case REMIND_ME_LATER_NOTIFICATION:
                case OOBE_RETRY_BROADCAST:
                    // createIntent builds the intent from the matched value, and setClass then
                    // aims it explicitly at VZWService.
                    final Intent intntSrvc = wsintent.createIntent(mContext);

                    intntSrvc.setClass(mContext, VZWService.class);

                    mContext.startService(intntSrvc);
                    break;
                default:
                    break;
            }

        }
    }
}
