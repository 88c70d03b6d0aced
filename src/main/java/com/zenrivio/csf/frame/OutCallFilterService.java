package com.zenrivio.csf.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.zenrivio.utils.feature.FeatureSwitches;

/** Cancels outgoing calls to blocked numbers while its feature switch is on. */
public final class OutCallFilterService implements CallFilter, NumberFilter {

    private FirewallFrame frame;
    private BroadcastReceiver receiver;

    @Override
    public void open(FirewallFrame frame) {
        this.frame = frame;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String number = getResultData();
                if (number == null) {
                    number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                }
                if (isBlocked(number)) {
                    setResultData(null);
                    FilterRules.log(OutCallFilterService.this.frame, number, CallLogList.TYPE_OUT_CALL);
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
        // a system broadcast, received from outside the app
        ContextCompat.registerReceiver(frame.getContext(), receiver, filter, null, new Handler(),
                ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    public void close() {
        if (receiver != null) {
            frame.getContext().unregisterReceiver(receiver);
        }
        receiver = null;
        frame = null;
    }

    @Override
    public boolean isBlocked(String number) {
        return frame != null && number != null && number.length() > 0
                && FeatureSwitches.getInstance().isEnabled(FirewallFrame.Service.OutCallFilter.getUri())
                && FilterRules.isBlocked(frame, number, null);
    }
}
