/*
 * Base receiver whose onReceive can be driven through dispatch instead of by the system. The
 * intent source is held only for the duration of that call and cleared afterwards.
 */
package com.zenrivio.sequentialevent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SequentialBroadcastReceiver extends BroadcastReceiver {

    final void dispatch(Context context, IntentSource source) {
        this.source = source;
        onReceive(context, source.getIntent());
        this.source = null;
    }

    interface IntentSource {
        public Intent getIntent();
    }

    private IntentSource source = null;

}
