/*
 * Gets or creates the Android messaging thread id for one recipient or for a set of recipients,
 * passing both calls to Telephony.Threads.getOrCreateThreadId with the single Context given at
 * construction.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.Context;
import android.provider.Telephony;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadIdGenerator {
    private final Context context;

    @Inject
    public ThreadIdGenerator(Context context) {
        this.context = context;
    }

    public long getOrCreateThreadId(String recipient) {
        return Telephony.Threads.getOrCreateThreadId(this.context, recipient);
    }

    public long getOrCreateThreadId(Set<String> set) {
        return Telephony.Threads.getOrCreateThreadId(this.context, set);
    }
}
