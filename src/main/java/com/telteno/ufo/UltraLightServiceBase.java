/*
 * Service base that records whether it asked to be in the foreground. A flag can skip the real
 * startForeground and stopForeground calls, and the recorded state still changes. Subclasses
 * provide stopInactiveSelf, which runs after each stop request.
 */
package com.telteno.ufo;

import android.app.Notification;
import android.app.Service;

import com.telteno.ufo.notification.ServiceController;

/**
 * The basic UFO service.
 */
public abstract class UltraLightServiceBase extends Service implements ServiceController {

    @Override
    public void callStartForeground(int id, Notification notification) {
        if (!FsAccessibilityService.foregroundDisabled)
            super.startForeground(id, notification);
        // This is set even when the platform call was skipped, so isForeground shows the request
        // and not the platform state.
        mIsForeground = true;
    }

    @Override
    public void callStopForeground(boolean removeNotification) {
        if (!FsAccessibilityService.foregroundDisabled)
            super.stopForeground(removeNotification);
        mIsForeground = false;
        stopInactiveSelf();
    }

    public boolean isForeground() {
        return mIsForeground;
    }

    public abstract void stopInactiveSelf();

    @Override
    public void forceStop() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private boolean mIsForeground;
}
