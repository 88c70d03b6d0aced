package com.telteno.ucf.services.push.fcm;

import android.os.Bundle;

/** What {@link FcmService} tells the SDK: a data message arrived, or the FCM token changed. */
public interface FcmCallback {
    void onMessageReceived(Bundle data);

    /** The token changed; the receiver fetches the new one itself. */
    void onTokenRefreshed();
}
