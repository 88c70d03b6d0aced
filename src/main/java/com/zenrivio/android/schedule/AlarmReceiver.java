/*
 * Entry receiver for the "alarm" broadcast entry that answers true to keepAwake for every context
 * and intent.
 */
package com.zenrivio.android.schedule;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.broadcast.EntryReceiver;

@Deprecated
public class AlarmReceiver extends EntryReceiver {
    public static final String BROADCAST_ENTRY = "alarm";
    @Override
    public boolean keepAwake(Context context, Intent intent) {
        return true;
    }
}
