/*
 * Forwards each handled broadcast to the LocaleChangedManager singleton, which notifies the
 * registered locale observers.
 */
package com.zenrivio.utils;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.framework.PostponableReceiver;

public final class LocaleChangedReceiver extends PostponableReceiver {
    @Override
    public final void handleBroadcast(Context ctx, Intent intent) {
        LocaleChangedManager.getInstance(ctx).onLocaleChanged(intent);
    }
}
