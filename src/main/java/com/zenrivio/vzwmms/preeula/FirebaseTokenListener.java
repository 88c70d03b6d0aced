/*
 * Callback that receives the non-null token from FirebaseTokenHelper.getToken.
 */
package com.zenrivio.vzwmms.preeula;

public interface FirebaseTokenListener {
    void onTokenReceived(String token);
}
