package com.zenrivio.dsf.threat.actions;

import android.content.Context;

import com.zenrivio.dsf.threat.Action;

/**
 * An action on a threat that has a name to show to the user.
 */
public abstract class ThreatAction extends Action {

    public ThreatAction(Context context) {
        super(context);
    }

    /** The name of the action as shown to the user. */
    public abstract String getDisplayName();
}
