package com.zenrivio.vsmandroid;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.vsm.ThreatMarker;

/**
 * Hears the end of an action (delete, quarantine, trust...) the user started on a threat. Once the
 * action succeeded the threat is handled, so its keep mark is dropped; subclasses add their own
 * answer on top.
 */
public class ThreatActionListener {

    private static final String TAG = "ThreatActionListener";

    protected Context context;
    protected Threat threat;

    public ThreatActionListener(Context context, Threat threat) {
        setTarget(context, threat);
    }

    /** Points the listener at the threat it hears the action of. */
    public void setTarget(Context context, Threat threat) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.threat = threat;
    }

    public Threat getThreat() {
        return threat;
    }

    /** The action op ended, successfully or not. */
    public void onFinish(String op, boolean success) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "action " + op + " finished: " + success);
        }
        if (success && context != null && threat != null && !ActionType.Trust.getTypeString().equals(op)) {
            ThreatMarker marker = ThreatMarker.getInstance(context);
            if (marker != null) {
                marker.remove(threat.getId());
            }
        }
    }
}
