package com.zenrivio.sdk.threatadapter;

import android.text.TextUtils;

import com.zenrivio.dsf.common.ActionType;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.threat.common.VSMActionType;

import unnamed.ComposeUtils;

public abstract class ThreatTypeConverter
{
    /**
     * Maps to the same-named ContentType and returns its type string. A null input, or a constant
     * with no case, gives null.
     */
    public static String toContentTypeString(VSMContentType contentType)
    {
        if (contentType == null)
            return null;

        ContentType type = null;
        switch(contentType)
        {
            case APP:
                type = ContentType.APP;
                break;
            case DATA:
                type = ContentType.DATA;
                break;
            case SMS:
                type = ContentType.SMS;
                break;
            case MMS:
                type = ContentType.MMS;
                break;
            case FILE:
                type = ContentType.FILE;
                break;
        }
        return type == null ? null : type.getTypeString();
    }

    /**
     * Same-named mapping that returns null for a null input or any constant not listed.
     */
    public static ActionType toActionType(VSMActionType actionType)
    {
        if (actionType == null)
            return null;

        ActionType type = null;
        switch(actionType) {
            case CLEAN:
                type = ActionType.Clean;
                break;
            case ASYNCDELETE:
                type = ActionType.AsyncDelete;
                break;
            case CHECKVANISHED:
                type = ActionType.CheckVanished;
                break;
            case DELETE:
                type = ActionType.Delete;
                break;
            case QUARANTINE:
                type = ActionType.Quarantine;
                break;
            case REPAIR:
                type = ActionType.Repair;
                break;
            case RESTORE:
                type = ActionType.Restore;
                break;
            case TRUST:
                type = ActionType.Trust;
                break;
        }
        return type;
    }

    public static String toContentUri(String vsmUri)
    {
        if (TextUtils.isEmpty(vsmUri))
            return null;

        String result = vsmUri;
        String[] parts = vsmUri.split("://");
        if (parts.length > 1)
        {
            String schemeType = parts[0];
            VSMContentType vtype = null;
            for(VSMContentType elem : VSMContentType.values())
            {
                // The scheme is matched case-insensitively against each VSMContentType type
                // string. No match leaves vtype null, toContentTypeString then gives null, and the
                // URI is kept.
                if (elem.getTypeString().equalsIgnoreCase(schemeType))
                {
                    vtype = elem;
                    break;
                }
            }

            schemeType = ThreatTypeConverter.toContentTypeString(vtype);
            if(!TextUtils.isEmpty(schemeType))
                result = ComposeUtils.buildTwoStrings(schemeType, "://")
                        .append(parts[1]).toString();
        }
        return result;
    }

    /**
     * Reverse of toContentUri: the scheme is matched against ContentType strings and replaced with
     * the same-named VSMContentType string.
     */
    public static String toVsmUri(String contentUri)
    {
        if (TextUtils.isEmpty(contentUri))
            return null;

        String result = contentUri;
        String[] parts = contentUri.split("://");
        if (parts.length > 1)
        {
            String schemeType = parts[0];
            ContentType ctype = null;
            for(ContentType elem : ContentType.values())
            {
                if (elem.getTypeString().equalsIgnoreCase(schemeType))
                {
                    ctype = elem;
                    break;
                }
            }

            // The default case covers ContentType constants with no SDK counterpart; a null
            // scheme, like no match at all, leaves the input unchanged.
            if (ctype != null)
            {
                switch (ctype)
                {
                    case APP:
                        schemeType = VSMContentType.APP.getTypeString();
                        break;
                    case DATA:
                        schemeType = VSMContentType.DATA.getTypeString();
                        break;
                    case SMS:
                        schemeType = VSMContentType.SMS.getTypeString();
                        break;
                    case MMS:
                        schemeType = VSMContentType.MMS.getTypeString();
                        break;
                    case FILE:
                        schemeType = VSMContentType.FILE.getTypeString();
                        break;
                    default:
                        schemeType = null;
                        break;
                }
            }
            else
                schemeType = null;

            // The URI is rebuilt only when a replacement scheme was found, joining it to the part
            // after "://".
            if(!TextUtils.isEmpty(schemeType))
                result = ComposeUtils.buildTwoStrings(schemeType, "://")
                .append(parts[1]).toString();
        }
        return result;
    }
}
