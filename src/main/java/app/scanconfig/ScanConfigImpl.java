/*
 * Holds the settings for one scan, collected through chained setters that return this: whether
 * apps or named packages are scanned, whether SMS and MMS are requested, which file index and
 * directories apply, and the cloud, local, download-only and cloud-cache flags. Message requests
 * are held as MsgRequest objects whose presence, not content, is what the isSmsRequested,
 * isMmsRequested and hasMsgRequest checks test. toString renders the flags for logging and
 * useCloudCache answers the ScanConfig interface.
 */
package app.scanconfig;

import com.zenrivio.dsf.scan.core.ScanPolicy;
import com.zenrivio.sdk.vsm.ScanConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ComposeUtils;

public class ScanConfigImpl implements ScanConfig {
    private boolean appScan;
    private ArrayList<String> pkgNames;
    private MsgRequest smsRequest;
    private MsgRequest mmsRequest;
    /**
     * Starts at 3 in the constructor and can be set to any value through setFileIndex.
     */
    private int fileIndex;
    private ArrayList<String> dirs;
    private boolean cloudScan;
    private boolean localScan;
    private boolean cloudScanAvailable;
    private ScanPolicy cloudPolicy;
    private ScanPolicy localPolicy;
    private boolean downloadOnly;
    private boolean cloudCacheEnabled;
    private boolean cloudScanSupported;

    /**
     * One message request of a given type, with optional id and box lists that start null.
     */
    public static final class MsgRequest {
        public enum MsgRequestType {
            NONE, ALL, SMS, MMS,
        }
        private List msgIds;
        private List msgBox;

        private final MsgRequestType type;

        public final List getMsgIds() {
            return this.msgIds;
        }

        public final List getMsgBox() {
            return this.msgBox;
        }

        /**
         * Takes a LinkedList though the getter returns it as a plain List.
         */
        public final void setMsgBox(LinkedList msgBox) {
            this.msgBox = msgBox;
        }

        public final void setMsgIds(List msgIds) {
            this.msgIds = msgIds;
        }

        public MsgRequest(MsgRequestType type) {
            this.type = type;
            this.msgIds = null;
            this.msgBox = null;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof MsgRequest)) {
                return false;
            }
            MsgRequest msgReq = (MsgRequest) obj;
            // Both lists are dereferenced directly, so this instance's msgIds and msgBox must be
            // set before equals is called, or a NullPointerException follows.
            return this.type == msgReq.type && this.msgIds.equals(msgReq.msgIds)
                    && this.msgBox.equals(msgReq.msgBox);
        }

        @Override
        public final String toString() {
            return "[MsgReq: " + this.type.toString() + "], msgId:" + this.msgIds + ",MsgBox:"
                    + this.msgBox;
        }
    }

    /**
     * Ends with cloudScan true, since the later assignment overrides the earlier false; local scan
     * and cloud cache are on, and both message requests start null.
     */
    public ScanConfigImpl(boolean downloadOnly) {
        this.appScan = false;
        this.downloadOnly = false;
        this.pkgNames = new ArrayList<>();
        this.fileIndex = 3;
        this.dirs = new ArrayList<>();
        this.cloudScan = false;
        this.localScan = true;
        this.cloudCacheEnabled = true;
        this.cloudScanSupported = true;
        this.cloudScan = true;
    }

    public final ScanConfigImpl setSmsRequest(boolean enable) {
        MsgRequest msgReq = null;
        // Enabling keeps an existing request, with its ids and box, instead of replacing it;
        // disabling sets the field to null.
        if (enable) {
            if (this.smsRequest != null) {
                return this;
            }
            msgReq = new MsgRequest(MsgRequest.MsgRequestType.SMS);
        }

        this.smsRequest = msgReq;
        return this;
    }

    public final ScanConfigImpl requestSmsAndMms(boolean zip) {
        // Each setter keeps a request that already exists, so repeated calls do not reset message
        // lists.
        setSmsRequest(true);
        setMmsRequest(true);
        return this;
    }

    public final ScanConfigImpl setMmsRequest(boolean enable) {
        MsgRequest msgReq = null;
        if (enable) {
            if (this.mmsRequest != null) {
                return this;
            }
            msgReq = new MsgRequest(MsgRequest.MsgRequestType.MMS);
        }

        this.mmsRequest = msgReq;
        return this;
    }

    public final ScanConfigImpl setFileIndex(int index) {
        this.fileIndex = index;
        return this;
    }

    public final ScanConfigImpl addDir(String dir) {
        // Duplicates are kept, and getDirCount counts them.
        this.dirs.add(dir);
        return this;
    }

    public final ScanConfigImpl setCloudCacheEnabled(boolean enabled) {
        this.cloudCacheEnabled = enabled;
        return this;
    }

    public final ScanConfigImpl enableAppScan(boolean enable) {
        this.appScan = true;
        return this;
    }

    public final ScanConfigImpl setDownloadOnly(boolean enable) {
        this.downloadOnly = enable;
        return this;
    }

    public final boolean isDownloadOnly() {
        return this.downloadOnly;
    }

    public final boolean hasMsgRequest() {
        // True when either request is present.
        return this.smsRequest != null ? true : this.mmsRequest != null;
    }

    public final boolean isSmsRequested() {
        return this.smsRequest != null;
    }

    public final boolean isMmsRequested() {
        return this.mmsRequest != null;
    }

    public final void addPkgName(String pkgName) {
        this.pkgNames.add(pkgName);
    }

    public final List getPkgNames() {
        // Returns the internal list itself, so caller changes affect this config, unlike getDirs,
        // which returns a copy.
        return (List) this.pkgNames;
    }

    public final boolean isAppScan() {
        return this.appScan;
    }

    public final MsgRequest getSmsRequest() {
        return this.smsRequest;
    }

    public final MsgRequest getMmsRequest() {
        return this.mmsRequest;
    }

    public final int getFileIndex() {
        return this.fileIndex;
    }

    /**
     * True when the scan covers files: a file index other than 0 (none) or -1 (unset).
     */
    public final boolean needsFullFileScan() {
        // For example the default index 3 gives true.
        return this.fileIndex != -1 && this.fileIndex != 0;
    }

    public final ArrayList getDirs() {
        // A fresh copy each call; changes to it do not reach this config.
        return new ArrayList(this.dirs);
    }

    public final int getDirCount() {
        return this.dirs.size();
    }

    public final boolean isCloudScan() {
        return this.cloudScan;
    }

    public final boolean isLocalScan() {
        return this.localScan;
    }

    public final boolean isCloudScanAvailable() {
        return this.cloudScanAvailable;
    }

    public final ScanPolicy getLocalPolicy() {
        return this.localPolicy;
    }

    public final ScanPolicy getCloudPolicy() {
        return this.cloudPolicy;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[Scan -> App:");
        sb.append(this.appScan).append(", Pkg Name:").append(this.pkgNames);
        // Each message request prints through MsgRequest.toString, or as null when absent.
        sb.append(", SmsMsg:").append(this.smsRequest).append(", MmsMsg:").append(this.mmsRequest);
        sb.append(", FileIndex:").append(this.fileIndex).append(", Dir size:").append(this.dirs.size());
        sb.append(", CloudScan:").append(this.cloudScan).append(", LocalScan:").append(this.localScan);
        sb.append(", DownloadOnly:").append(this.downloadOnly);
        sb.append(", UseCloudCache:").append(this.cloudCacheEnabled);
        sb.append(", CloudScanSupported:");
        return ComposeUtils.appendAndBuild(sb, this.cloudScanSupported, "]");
    }

    @Override
    public boolean useCloudCache() {
        return this.cloudCacheEnabled;
    }
}
