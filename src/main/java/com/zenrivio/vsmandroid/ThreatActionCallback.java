package com.zenrivio.vsmandroid;

import android.content.Context;

import com.zenrivio.dsf.scan.core.Threat;

/**
 * A threat action listener whose screens answer in onActionComplete: the end of the action is
 * handed there, and the base handling of ThreatActionListener runs from its super call.
 */
public class ThreatActionCallback extends ThreatActionListener {

    public ThreatActionCallback(Context context, Threat threat) {
        super(context, threat);
    }

    /** A callback shared by a batch of actions; each action names its threat with setTarget. */
    public ThreatActionCallback() {
        super(null, null);
    }

    @Override
    public void onFinish(String op, boolean success) {
        onActionComplete(op, success);
    }

    /** The action ended; subclasses call this through super. */
    public void onActionComplete(String action, boolean success) {
        super.onFinish(action, success);
    }
}
