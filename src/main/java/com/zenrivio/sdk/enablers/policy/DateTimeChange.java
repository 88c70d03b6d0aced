/*
 * Passes a date or time change on to registered observers. Callers register observers, then
 * dateTimeChanged calls each observer's onDateTimeChanged in turn. One shared instance is
 * available through getInstance.
 */
package com.zenrivio.sdk.enablers.policy;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zenrivio.stp.concurrent.SnapshotArrayList;
import com.zenrivio.stp.concurrent.SnapshotList;

import java.util.Iterator;

public final class DateTimeChange {

    @SuppressLint("StaticFieldLeak")
    private static volatile DateTimeChange sInstance = null;
    private final SnapshotList<DateTimeChangeObserver> mDateTimeChangeObservers;

    public DateTimeChange(Context context) {
        context.getApplicationContext();
        mDateTimeChangeObservers = new SnapshotArrayList<>();
    }

    public static DateTimeChange getInstance(Context context) {
        // Double-checked locking: the volatile field plus the second null check inside the lock
        // stop two threads from both building an instance. The context from the first call is
        // used, and contexts passed later are ignored.
        if (sInstance == null) {
            synchronized (DateTimeChange.class) {
                if (sInstance == null) {
                    sInstance = new DateTimeChange(context);
                }
            }
        }
        return sInstance;
    }

    public final void dateTimeChanged() {
        // Walks the list's snapshot rather than the live list.
        final Iterator iterator = mDateTimeChangeObservers.getSnapshot().iterator();
        while(iterator.hasNext()) {
            DateTimeChangeObserver observer = (DateTimeChangeObserver)iterator.next();
            observer.onDateTimeChanged();
        }
    }

    public final void registerInitializationObserver(DateTimeChangeObserver observer) {
        mDateTimeChangeObservers.add(observer);
    }


    public interface DateTimeChangeObserver {
        void onDateTimeChanged();
    }
}
