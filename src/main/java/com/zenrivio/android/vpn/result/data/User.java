/*
 * Holds a subscriber and an access token, read from JSON by Gson; the subscriber field uses its
 * own name as the JSON key.
 */
package com.zenrivio.android.vpn.result.data;

import com.google.gson.annotations.SerializedName;

/**
 * Class that defines a User Object
 */
public class User {

    private Subscriber subscriber;
    /**
     * Without this annotation, Gson would look for the key accessToken, and the field would stay
     * null.
     */
    @SerializedName(value = "access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public Subscriber getSubscriber() {
        return subscriber;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSubscriber(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public String toString() {
        return "User{" +
                "subscriber=" + subscriber +
                ", accessToken='" + accessToken + '\'' +
                '}';
    }
}
