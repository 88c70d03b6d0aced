package com.zenrivio.vsm.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.utils.AppIconLoader;

/**
 * What the threat screens show of a threat: its icon and its description line.
 */
public final class ThreatViewHelper {

    private ThreatViewHelper() {
    }

    /** The icon of the infected app for an app threat; null for other threats or an app that is gone. */
    public static Drawable getIcon(Context context, Threat threat) {
        if (context == null || threat == null
                || !ContentType.APP.getTypeString().equals(threat.getContentType())) {
            return null;
        }
        return AppIconLoader.loadIcon(context, threat.getInfectedObjID());
    }

    /** The threat's description, or the infected object's ID when it has none. */
    public static String getDescription(Threat threat) {
        if (threat == null) {
            return "";
        }
        String description = threat.getDescription();
        if (description == null || description.length() == 0) {
            description = threat.getInfectedObjID();
        }
        return description != null ? description : "";
    }
}
