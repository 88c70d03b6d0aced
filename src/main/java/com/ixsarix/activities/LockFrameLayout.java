/*
 * FrameLayout used as a lock view root that reacts to losing window focus. Whenever another window
 * such as a dialog takes focus, it logs this and broadcasts ACTION_CLOSE_SYSTEM_DIALOGS to close
 * it.
 */
package com.ixsarix.activities;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenrivio.android.logging.Logger;

public class LockFrameLayout extends FrameLayout {
    
    private static final String TAG = LockFrameLayout.class.getSimpleName();
    
    public LockFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public LockFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public LockFrameLayout(Context context) {
        super(context);
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only a loss of focus sends the broadcast; regaining focus gets just the superclass
        // handling.
        if (!hasWindowFocus) {
            Logger.debug(TAG, "Dialog shown in lock view. Closing it immediately.");
            Intent intent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            getContext().sendBroadcast(intent); 
        }
    }
}
