package com.zenrivio.batteryadvisor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenrivio.batteryadvisor.view.FloatWindowView;
import com.zenrivio.batteryadvisor.view.FloatingViewHelper;

/**
 * Shows the float window for an app the user just stopped (its name, battery time given back,
 * CPU and battery share); stopping the service takes the window away.
 */
public class FloatingViewService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            FloatWindowView window = FloatingViewHelper.createFloatWindow(this);
            if (window != null) {
                window.updateContent(intent.getStringExtra("appname"),
                        intent.getIntExtra("extend_time", 0),
                        intent.getStringExtra("cpu"),
                        intent.getStringExtra("Battery"),
                        intent.getDoubleExtra("rating", 0) * 100.0,
                        intent.getStringExtra("origin"));
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        FloatingViewHelper.removeFloatWindow(this);
        super.onDestroy();
    }
}
