/*
 * Converts ignored-file records both ways between the IgnoreManager callback form, which has five
 * public string fields, and the VSM form, which wraps a Threat in a VSMThreatImpl. The threat type
 * travels as a string in one form and as a typed value in the other, mapped by Threat.Type.getType
 * going in and by ScanRequestUtils.toThreatType coming back.
 */
package com.zenrivio.sdk.ignore;

import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.sdk.devicescan.ScanRequestUtils;
import com.zenrivio.sdk.vsm.manager.VSMIgnoreFileManager;
import com.zenrivio.vsm.impl.scan.VSMThreatImpl;

import app.callback.IgnoreManager;

public abstract class IgnoreFileConverter {

    public static VSMIgnoreFileManager.VSMIgnoredFile toIgnoredFile(IgnoreManager.IgnoredFileInfo ignoredFileInfo) {
        // Null in gives null out, so the adapter can forward a missing record without a check of
        // its own.
        if (ignoredFileInfo == null) {
            return null;
        }
        final String infectionId = ignoredFileInfo.infectionId;
        final String name = ignoredFileInfo.threatName;
        final String path = ignoredFileInfo.path;
        final String threatType = ignoredFileInfo.threatType;
        final String threatVariant = ignoredFileInfo.threatVariant;
        // The threat is built as file content. The infection id fills two argument positions and
        // the remaining arguments are fixed values, so only the five record fields carry
        // information.
        final Threat threat = Threat.create(ContentType.FILE.getTypeString(),
                infectionId,
                Threat.Type.getType(threatType),
                name,
                threatVariant,
                path,
                0,
                infectionId,
                "",
                "",
                "");
        return new VSMIgnoreFileManager.VSMIgnoredFile(new VSMThreatImpl(threat));
    }

    /**
     * Convert VSM IgnoreFile into sdk IgnoreFileRecord.
     */
    public static IgnoreManager.IgnoredFileInfo toIgnoreFileRecord(VSMIgnoreFileManager.VSMIgnoredFile ignoredFile) {
        // There is no null check here, so ignoredFile must be non-null.
        IgnoreManager.IgnoredFileInfo ignoredFileInfo = new IgnoreManager.IgnoredFileInfo();
        ignoredFileInfo.infectionId = ignoredFile.getInfectedObjectId();
        ignoredFileInfo.threatName = ignoredFile.getInfectedObjectName();
        ignoredFileInfo.path = ignoredFile.getInfectedObjectPath();
        ignoredFileInfo.threatType = ScanRequestUtils.toThreatType(ignoredFile.getInfectedObjectType())
                .getTypeString();
        ignoredFileInfo.threatVariant = ignoredFile.getInfectedObjectVariant();

        return ignoredFileInfo;
    }

}
