/*
 * Handles the push token: getToken asks Firebase Messaging for the current registration token and
 * delivers it to a FirebaseTokenListener asynchronously. refreshTokenAtMoengage logs a token and
 * passes it on to MsgPushUtils.refreshPushToken.
 */
package com.zenrivio.vzwmms.preeula;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.bp.messaging.push.MsgPushUtils;

public class FirebaseTokenHelper {

    public void getToken(FirebaseTokenListener firebaseTokenListener) {

        // Returns at once. Only a success callback is registered, so the listener is never called
        // if the task fails or yields a null token.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {
                if (token != null) {
                    McLog.INSTANCE.d("Firebase", "getToken()-" + token);
                    firebaseTokenListener.onTokenReceived(token);
                } else {
                    McLog.INSTANCE.e("Firebase", "FirebaseTokenListener cannot be null");
                }
            }

        });

    }

    public void refreshTokenAtMoengage(Context context, String token) {
        McLog.INSTANCE.d("Firebase", "Trying to refresh token at MoEngage - " + token);
        MsgPushUtils.refreshPushToken(context, token);
    }

}
