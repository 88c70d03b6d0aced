package com.zenrivio.vsm.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.utils.AppIconLoader;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.ui.ThreatViewHelper;

import java.io.File;

/**
 * What the threat lists and the guide dialog need to know of a threat: its risk level (4 high, 3
 * medium), icon, detection time and whether the app can remove it.
 */
public final class ThreatUtils {

    private ThreatUtils() {
    }

    /**
     * The cloud rating when it is 3 or 4; otherwise 3 for potentially unwanted programs and
     * suspicious objects, 4 for everything else.
     */
    public static int getRiskLevel(Threat threat) {
        if (threat == null) {
            return 4;
        }
        String rating = threat.getMeta("ThreatMeta.MCRepRating");
        if (rating != null) {
            try {
                int value = Integer.parseInt(rating);
                if (value == 3 || value == 4) {
                    return value;
                }
            } catch (NumberFormatException e) {
                // not a rating: fall back to the type
            }
        }
        return getRiskLevel(threat.getType());
    }

    /** 3 for potentially unwanted programs and suspicious objects, 4 for the other types. */
    public static int getRiskLevel(Threat.Type type) {
        return (type == Threat.Type.PUP || type == Threat.Type.Suspicious) ? 3 : 4;
    }

    /** The string of the threat's infection type, or defaultResId for other types. */
    public static int getTypeStringId(Threat.Type type, int defaultResId) {
        if (type == null) {
            return defaultResId;
        }
        switch (type) {
            case Malware:
                return R.string.vsm_infection_type_malware;
            case Spam:
                return R.string.vsm_infection_type_spam;
            case PUP:
                return R.string.vsm_infection_type_pup;
            case Phishing:
                return R.string.vsm_infection_type_phishing;
            case Virus:
                return R.string.vsm_infection_type_virus;
            case Trojan:
                return R.string.vsm_infection_type_trojan;
            case Exploit:
                return R.string.vsm_infection_type_exploit;
            case Suspicious:
                return R.string.vsm_infection_type_suspicious;
            default:
                return defaultResId;
        }
    }

    public static String getDescription(Threat threat) {
        return ThreatViewHelper.getDescription(threat);
    }

    public static Drawable getIcon(Context context, Threat threat) {
        return ThreatViewHelper.getIcon(context, threat);
    }

    public static Drawable getThreatIcon(Context context, Threat threat) {
        return ThreatViewHelper.getIcon(context, threat);
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        return AppIconLoader.loadIcon(context, packageName);
    }

    /**
     * Whether the app can remove the infected object itself: an app that is not a built-in system
     * app, or a file in a writable folder. Messages belong to the SMS app and are removed by hand.
     */
    public static boolean isDeletable(Context context, Threat threat) {
        if (threat == null || threat.getContentType() == null) {
            return false;
        }
        String type = threat.getContentType();
        if (ContentType.APP.getTypeString().equals(type)) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(threat.getInfectedObjID(), 0);
                return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                        || (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
            } catch (Exception e) {
                return true;
            }
        }
        if (ContentType.FILE.getTypeString().equals(type)) {
            String path = threat.getPath();
            File parent = path != null ? new File(path).getParentFile() : null;
            return parent != null && parent.canWrite();
        }
        return false;
    }

    /** When the threat was recorded (ms), or 0 when unknown. */
    public static long getDetectionTime(Context context, Threat threat) {
        String time = threat != null ? threat.getMeta("ThreatMeta.RecordedTime") : null;
        if (time != null) {
            try {
                return Long.parseLong(time);
            } catch (NumberFormatException e) {
                // unknown
            }
        }
        return 0L;
    }

    /** Whether the user kept or trusted the threat, so it is no longer offered for removal. */
    public static boolean isKnownGood(Context context, Threat threat) {
        if (context == null || threat == null) {
            return false;
        }
        com.zenrivio.vsm.ThreatMarkStore store = com.zenrivio.vsm.ThreatMarkStore.getInstance(context);
        return store != null && store.isKept(threat.getId());
    }

    /** Whether the threat is of a kind the user may keep: potentially unwanted, not malware. */
    public static boolean isTrusted(Threat threat) {
        return threat != null && threat.getCategory() == Threat.Category.PUP;
    }

    /** Whether the app cannot act on the threat itself (a system app, for instance). */
    public static boolean isReadOnly(Context context, Threat threat) {
        return threat != null && !isDeletable(context, threat);
    }

    /** Whether the threat's type is of medium risk (potentially unwanted or suspicious). */
    public static boolean isMediumRisk(Threat threat) {
        return threat != null && getRiskLevel(threat.getType()) == 3;
    }
}
