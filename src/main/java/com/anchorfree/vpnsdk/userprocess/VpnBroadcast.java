/*
 * Announces VPN state to the rest of the app through broadcasts whose actions are the package name
 * plus a fixed suffix. The static getters let receivers build the same action strings to register
 * for. sendStopped sends a bare stopped intent, and sendStarting attaches a parcelable
 * SessionInfo, holding the session name, app policy, label and extras, under the key extra:extra.
 */
package com.anchorfree.vpnsdk.userprocess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.anchorfree.hydrasdk.vpnservice.credentials.AppPolicy;

public class VpnBroadcast {

    private final Context context;

    public VpnBroadcast(Context context) {
        this.context = context;
    }

    /**
     * Example: for package com.example.app this yields com.example.app.vpn.notifyUpdating.
     */
    public static String getUpdatingAction(Context context) {
        return String.format("%s.vpn.notifyUpdating", context.getPackageName());
    }

    public static String getStartingAction(Context context) {
        return String.format("%s.vpn.notifyStarting", context.getPackageName());
    }

    public static String getStoppedAction(Context context) {
        return String.format("%s.vpn.notifyStopped", context.getPackageName());
    }


    public void sendStopped() {
        Intent intent = new Intent();
        intent.setAction(getStoppedAction(context));
        context.sendBroadcast(intent);
    }

    public void sendStarting(String name, String label, AppPolicy appPolicy, Bundle extras) {
        Intent intent = new Intent();
        intent.setAction(getStartingAction(context));
        // The name argument becomes SessionInfo's sessionId.
        intent.putExtra("extra:extra", new SessionInfo(name, appPolicy, label, extras));
        context.sendBroadcast(intent);
    }

    public static class SessionInfo implements Parcelable {
        /**
         * Rebuilds instances through the Parcel constructor when a receiver reads the starting
         * intent's extra.
         */
        public static final Parcelable.Creator<SessionInfo> CREATOR = new Parcelable.Creator<SessionInfo>() {
            @Override
            public SessionInfo createFromParcel(Parcel in) {
                return new SessionInfo(in);
            }

            @Override
            public SessionInfo[] newArray(int size) {
                return new SessionInfo[size];
            }
        };
        String sessionId;
        AppPolicy appPolicy;
        String label;
        Bundle extras;

        /**
         * Reads fields in the same order that writeToParcel writes them: sessionId, appPolicy,
         * label, extras. Changing one order without the other corrupts every field after the
         * change.
         */
        protected SessionInfo(Parcel in) {
            sessionId = in.readString();
            // AppPolicy's class loader is passed so that the nested parcelable can be instantiated
            // while unparceling.
            appPolicy = in.readParcelable(AppPolicy.class.getClassLoader());
            label = in.readString();
            extras = in.readBundle();
        }

        public SessionInfo(String sessionId, AppPolicy appPolicy, String label, Bundle extras) {
            this.sessionId = sessionId;
            this.appPolicy = appPolicy;
            this.label = label;
            this.extras = extras;
        }

        public String getSessionId() {
            return sessionId;
        }

        public AppPolicy getAppPolicy() {
            return appPolicy;
        }

        public String getLabel() {
            return label;
        }

        public Bundle getExtras() {
            return extras;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sessionId);
            dest.writeParcelable(appPolicy, flags);
            dest.writeString(label);
            dest.writeBundle(extras);
        }
    }
}
