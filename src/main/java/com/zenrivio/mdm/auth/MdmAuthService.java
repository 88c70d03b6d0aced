/*
 * Refreshes the blacklist from a raw resource when the service is created, then stops itself.
 */
package com.zenrivio.mdm.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseService;
import com.zenrivio.mdmconnectionmanager.resources.R;

public class MdmAuthService extends BaseService {

    @Override
    public void onCreate() {
        super.onCreate();
        // The update runs on the background executor so that onCreate returns without blocking the
        // main thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Refresh the VK blacklist
                    Logger.i("MdmAuthService", "MDM auth service start to update");

                    BlacklistUpdater.getInstance(MdmAuthService.this,
                            R.raw.vkblacklist).update();
                    Logger.i("MdmAuthService", "MDM auth service stop");
                    // This is reached only after update returns normally.
                    stopSelf();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed, which calls
        // onCreate and runs the update again.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it is used only in the started form.
        return null;
    }

}
