package com.zenrivio.csf.frame;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.utils.feature.FeatureSwitches;

/**
 * Ends incoming calls from blocked numbers while its feature switch is on, and logs them. It
 * listens on the frame's thread, where it is opened.
 */
public final class InCallFilterService implements CallFilter {

    private FirewallFrame frame;
    private TelephonyManager telephony;
    private PhoneStateListener listener;

    @Override
    public void open(FirewallFrame frame) {
        this.frame = frame;
        telephony = (TelephonyManager) frame.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        listener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    onIncomingCall(phoneNumber);
                }
            }
        };
        if (telephony != null) {
            telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public void close() {
        if (telephony != null && listener != null) {
            telephony.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        listener = null;
        frame = null;
    }

    private void onIncomingCall(String number) {
        if (frame == null || number == null || number.length() == 0
                || !FeatureSwitches.getInstance().isEnabled(FirewallFrame.Service.InCallFilter.getUri())
                || !FilterRules.isBlocked(frame, number, null)) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TelecomManager telecom = (TelecomManager) frame.getContext().getSystemService(Context.TELECOM_SERVICE);
                if (telecom != null) {
                    telecom.endCall();
                }
            }
        } catch (SecurityException e) {
            Logger.warn("InCallFilterService", "endCall not allowed", e);
        }
        FilterRules.log(frame, number, CallLogList.TYPE_CALL);
    }
}
