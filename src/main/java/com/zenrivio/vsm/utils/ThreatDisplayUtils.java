package com.zenrivio.vsm.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.vsm.core.util.AppInfoUtils;

/**
 * Texts the threat screens show for a threat.
 */
public final class ThreatDisplayUtils {

    private ThreatDisplayUtils() {
    }

    /** The app's label for an app threat, else the infected object's name. */
    public static String getDisplayName(Context context, Threat threat) {
        if (threat == null) {
            return "";
        }
        if (ContentType.APP.getTypeString().equals(threat.getContentType())) {
            return AppInfoUtils.getAppName(context, threat.getInfectedObjID());
        }
        return threat.getInfectedObjName();
    }

    /**
     * The text of an infected text message (read from the SMS store by the message's id), or the
     * object's name when it can't be read.
     */
    public static String getMessageText(Context context, Threat threat) {
        if (threat == null) {
            return "";
        }
        String id = threat.getInfectedObjID();
        if (ContentType.SMS.getTypeString().equals(threat.getContentType()) && id != null) {
            String messageId = id.substring(id.lastIndexOf('/') + 1);
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(Uri.parse("content://sms"),
                        new String[]{"body"}, "_id = ?", new String[]{messageId}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String body = cursor.getString(0);
                    if (body != null) {
                        return body;
                    }
                }
            } catch (RuntimeException e) {
                // no access to the messages
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return threat.getInfectedObjName();
    }
}
