package com.zenrivio.verizonoobe;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenrivio.android.logging.Logger;

/**
 * A Service class which creates a binder for registration request from verizon oobe
 * 
 */
public class VerizonOOBEService extends Service {
    private static final String TAG = VerizonOOBEService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "onBind");
        }
        // Each bind gets a new binder wrapping this service.
        return new OOBEBinder(this);
    }
}
