/*
 * A task step that may start a foreground service for the persistent notification and then calls
 * notifyFinished, whether or not the service was started.
 */
package com.quavevex.suite.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.mms.resources.R;
import com.zenrivio.notificationtray.NotificationTrayHelper;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.CommonPhoneUtils;

public class StickyNotificationTaskFragment extends TaskFragment {

    private void startStickyService() {
        // getActivity() is used without a null check here and below, so execute must run while the
        // fragment is attached.
        boolean isShowManageNotificationsInSettings = StorageSettings.getInstance(getActivity().getApplicationContext())
                .isShowManageNotificationsInSettings();

        // All five conditions must hold: Android O or newer (startForegroundService exists only
        // from API 26), the "sticky" channel enabled, no notification with id stcky_ntf_id already
        // showing, the storage setting true, and a device that is not excluded. If any one is
        // false, no service is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && isStickyNotificationActive()
                && !NotificationTrayHelper.isNotificationActive(getActivity(), getResources().getInteger(R.integer.stcky_ntf_id))
                && isShowManageNotificationsInSettings
                && (!CommonPhoneUtils.isExcludedDevice())) {
            Intent intent = IntentFactory.createIntent(getActivity(), "com.zenrivio.system.broadcast.listener");
            getActivity().startForegroundService(intent);
        }
    }

    private boolean isStickyNotificationActive() {
        return NotificationTrayHelper.isChannelEnabled(getActivity(), "sticky");
    }

    @Override
    public void execute() {
        startStickyService();
        notifyFinished();
    }
}
