package com.zenrivio.vsm.endprotection;

import android.app.Activity;
import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;

/**
 * Keeps the app-blocked screen that is showing, and carries out the user's choice on it: allowing
 * the app trusts its threat, ignoring closes the screen and leaves the threat as it is.
 */
public final class EndProtectionManager {

    private static EndProtectionManager sInstance;

    private final Context context;
    private Activity activity;

    private EndProtectionManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized EndProtectionManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new EndProtectionManager(context);
        }
        return sInstance;
    }

    /** The app-blocked screen now showing, or null when it closed. */
    public synchronized void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Trusts the threat of the app, so it is no longer blocked. */
    public void allow(final String packageName) {
        if (packageName == null) {
            return;
        }
        final ThreatManager manager = (ThreatManager) SdkRegistry.from(context).getService("sdk:ThreatMgr");
        if (manager == null) {
            return;
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                manager.performAction(ActionType.Trust.getTypeString(),
                        Threat.buildObjUri(ContentType.APP.getTypeString(), packageName), context);
            }
        });
    }

    /** Closes the app-blocked screen for now; the app's threat stays. */
    public synchronized void ignore() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
