package com.zenrivio.messaging.google;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.zenrivio.android.logging.Logger;

public class GoogleFCMInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = GoogleFCMInstanceIDService.class.getSimpleName();
    private String token;

    /**
     * Called if the InstanceID token is updated. Note that this is also called when the InstanceID token
     * is initially generated.
     */
    @Override
    public void onTokenRefresh() {
        // The token may be null until it has been generated; this callback runs again once it
        // exists.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.d(TAG, "refresh token: " + refreshedToken);
        // The value is only held in this instance field and is not persisted or sent anywhere from
        // here.
        token = refreshedToken;
    }
}
