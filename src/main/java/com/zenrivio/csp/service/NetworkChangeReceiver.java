/*
 * Reacts to connectivity broadcasts by starting a worker thread that initializes the CSP SDK and,
 * when a client service instance is available, tells it the network changed. A null intent, any
 * other action or a missing ConnectivityManager ends the call early without starting the thread.
 */
package com.zenrivio.csp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zenrivio.csp.common.logging.CommonLogger;
import com.zenrivio.csp.sdk.CspInitTimeoutException;
import com.zenrivio.csp.sdk.CspSdk;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        CommonLogger.debug("NetworkChangeReceiver", "onReceive()");

        ConnectivityManager connectivity = null;

        if(intent == null){
            return;
        }
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
            connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        else{
            return;
        }
        if (connectivity == null){
            return;
        }
        try {
            // SDK initialization runs on its own thread because onReceive executes on the main
            // thread; a failure to start the thread is ignored.
            NetworkChangeThread nct = new NetworkChangeThread(context);
            nct.start();
        } catch (Exception e) {

        }
    }

    class NetworkChangeThread extends Thread{

        Context context;
        public NetworkChangeThread(Context context)
        {
            this.context = context;
        }

        @Override
        public void run()
        {
            try {
                CspSdk.initialize(context.getApplicationContext(), "csp");
                CSPClientService clientService = CSPClientService.getInstance();
                // A null instance means nothing is notified; init timeouts and any other
                // exceptions are swallowed, so the thread simply ends.
                if(clientService != null)
                    clientService.onNetworkChange();
            } catch (CspInitTimeoutException e) {
            } catch (Exception e) {
            }
        }
    }

}
